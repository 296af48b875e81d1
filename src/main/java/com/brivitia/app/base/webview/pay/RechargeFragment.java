/*
 * Shows a recharge screen with a grid of preset amounts, a radio group of payment gateways and
 * tips text, all filled from one response that the presenter passes to showRecharge. Picking an
 * amount asks the presenter for an exchange-rate hint and filters the gateways again: only those
 * whose quota and limit cover the amount are enabled, and the first of them is checked. Checking a
 * radio stores that gateway's code. The recharge button checks the amount, the stored login id,
 * the gateway and, for one gateway code, that Alipay is installed, then hands the payment to the
 * presenter.
 */
package com.brivitia.app.base.webview.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseFragment2;
import com.brivitia.app.bean.RechargeBean;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.GlideApp;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.qiyucustomer.view.CustomerActivity;
import com.brivitia.app.recharge.adapter.RechargeAdapter;
import com.brivitia.app.recharge.view.LoadingDialog;
import com.brivitia.app.recharge.view.RechargeSuccessDialog;
import com.brivitia.app.widget.ExpandRadioGroup;
import com.brivitia.app.widget.ExpandRadioLayout;
import com.brivitia.app.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorLogger;
import unnamed.RechargeContract;
import unnamed.RechargePresenter;

/**
 * 充值相关
 */
public class RechargeFragment extends BaseFragment2 implements RechargeContract.RechargeView, RechargeAdapter.OnItemClickListener, RechargeSuccessDialog.ButtonClickListener, ExpandRadioGroup.OnCheckedChangeListener {


    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_exchange_rate_des)
    TextView tvExchangeRateDes;
    @BindView(R.id.tv_recharge_tip)
    TextView tvRechargeTip;
    @BindView(R.id.rv_amount)
    RecyclerView rvAmount;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.tv_recharge_tips)
    TextView tvRechargeTips;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mrg_recharge)
    ExpandRadioGroup mrgRecharge;
    /**
     * Receives the fragment as its item click listener, so a tapped amount comes back through
     * onItemClick.
     */
    private RechargeAdapter rechargeAdapter;
    private RechargePresenter presenter;
    /**
     * Holds the list index of the checked gateway; it is -1 after a checked id failed to map to a
     * gateway.
     */
    private int selectedIndex;
    /**
     * Kept from the last response; radio ids equal indices into this list.
     */
    private List<RechargeBean.PayGatewaysBean> payGateways;
    private String gateway;
    /**
     * Kept as the raw text of the chosen amount and parsed again wherever a number is needed.
     */
    private String amount;
    private RechargeBean.BannerBean banner;
    /**
     * Indices of gateways that accept the current amount; it is created in showRecharge, before
     * payGateways is first set.
     */
    private List<Integer> availableIndices;
    /**
     * Taken from the response; 0 is sent to the server as "1", and any other value as "0".
     */
    private int rechargeType;

    public static RechargeFragment newInstance() {
        return new RechargeFragment();
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_recharge, null, false);
        ButterKnife.bind(this, view);
        setupToolbar();
        rechargeAdapter = new RechargeAdapter(context);
        // Five amount cells per row.
        rvAmount.setLayoutManager(new GridLayoutManager(context, 5));
        rvAmount.addItemDecoration(new GridItemDecoration.Builder(context)
                .setHorizontalSpacing(getResources().getDimension(R.dimen.dp_10))
                .setVerticalSpacing(getResources().getDimension(R.dimen.dp_10))
                .setIncludeEdge(false)
                .build()
        );
        rechargeAdapter.setOnItemClickListener(this);
        presenter = new RechargePresenter(this, context);
        // Requests the recharge configuration for the stored "mt4id"; the result arrives later in
        // showRecharge.
        presenter.loadRecharge(SPUtils.getInstance().getInt("mt4id"));
        // Uses the checked radio id as the index, or 0 when nothing is checked yet.
        selectedIndex = mrgRecharge.getCheckedRadioButtonId() != -1 ? mrgRecharge.getCheckedRadioButtonId() : 0;
        // Registered last, so setting up the views above fires no gateway change.
        mrgRecharge.setOnCheckedChangeListener(this);
        return view;
    }

    private void setupToolbar() {
        toolbar.setTitle("");
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        ((AppCompatActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) context).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) context).getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> ((AppCompatActivity) context).finish());
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected void loadData() {

    }


    @OnClick({R.id.btn_recharge,
            R.id.iv_banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_banner:
                presenter.jumpToBanner(banner);
                break;
            case R.id.btn_recharge:
                // With no gateways the button opens a dialog instead of paying: Cancel closes the
                // activity and the other button opens the customer service screen.
                if (payGateways == null || payGateways.size() == 0) {
                    RechargeSuccessDialog dialog = RechargeSuccessDialog.newInstance(
                            getString(R.string.no_channel_available),
                            getString(R.string.contact_service),
                            getString(R.string.cancel),
                            getString(R.string.service)
                    );
                    dialog.setListener(new RechargeSuccessDialog.ButtonClickListener() {
                        @Override
                        public void onNegationClick() {
                            finishActivitySafely();
                        }

                        @Override
                        public void onPositiveClick() {
                            CustomerActivity.start(context, getString(R.string.me), getString(R.string.me), "");
                        }
                    });
                    dialog.show(((FragmentActivity) context).getSupportFragmentManager(), RechargeSuccessDialog.class.getSimpleName());
                    break;
                }
                if (TextUtils.isEmpty(amount)) {
                    ToastUtil.showShort(R.string.input_amount);
                    return;
                }
                // Text that fails to parse leaves money at 0, so it gets the same hint as a zero
                // or negative amount.
                double money = 0;
                try {
                    money = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    ErrorLogger.postCatchedException(e);
                }
                if (money <= 0) {
                    ToastUtil.showShort(R.string.input_amount);
                } else {
                    int currentId = SPUtils.getInstance().getInt("mt4id");
                    // A stored id of -1 is treated as logged out and prompts a login.
                    if (currentId == -1) {
                        DialogUtils.login_please(getString(R.string.login_hint), context);
                        return;
                    }
                    if (TextUtils.isEmpty(gateway)) {
                        ToastUtil.showShort(R.string.no_channel_available);
                        return;
                    }
                    // This gateway code is matched ignoring case and needs the Alipay app on the
                    // device.
                    if ("ALIPAY_TRANS_N".equalsIgnoreCase(gateway)) {
                        if (!presenter.isAlipayInstalled()) {
                            ToastUtil.showShort(R.string.install_alipay);
                            return;
                        }
                    }
                    // Maps the response type to the submitted flag, e.g. rechargeType 0 sends "1"
                    // and rechargeType 2 sends "0".
                    String stringType = rechargeType == 0 ? "1" : "0";
                    presenter.submitPayment(currentId, amount, gateway, String.valueOf(stringType));
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position, String amount) {
        // An empty custom amount is sent as "0" for the rate hint, but the empty text is stored,
        // so the recharge button will still ask for an amount.
        presenter.loadExchangeRate(TextUtils.isEmpty(amount) ? "0" : amount);
        this.amount = amount;
        if (payGateways != null) {
            // Enables again only the gateways that cover the new amount, which can move the check
            // to another gateway.
            updateAvailableGateways(payGateways);
        }
    }

    @Override
    public void showRecharge(RechargeBean bean) {
        // Created once and kept across responses; updateAvailableGateways needs it to be non-null.
        if (availableIndices == null) {
            availableIndices = new ArrayList<>();
        }
        // The banner is saved only while the image view is bound, so a banner click before that
        // passes null to the presenter.
        if (ivBanner != null) {
            banner = bean.getBanner();
            GlideApp.with(this)
                    .load(bean.getBannerUrl())
                    .into(ivBanner);
        }
        tvRechargeTip.setText(bean.getButtonTip());
        // Turns literal backslash-n sequences in the text into real line breaks.
        String tips = bean.getBottomReminder().replace("\\n", "\n");
        rechargeType = bean.getType();
        // Type 0 shows the tips in grey, any other type in red.
        tvRechargeTips.setTextColor(rechargeType == 0 ? getResources().getColor(R.color.b_666) : getResources().getColor(R.color.red_E04939));
        // Builds a bold 12sp "Tips" heading, a line break, then the reminder text at 10sp.
        tvRechargeTips.setText(new SpanUtils().append(getString(R.string.Tips)).setFontSize(12, true).setBold()
                .append("\n").append(tips).setFontSize(10, true).create());
        List<RechargeBean.PayGroupsBean> list = bean.getPayGroups();
        if (list != null && list.size() > 0) {
            // keep the hot index inside the list
            if (list.size() - 1 < bean.getHot()) bean.setHot(Math.min(1, list.size() - 1));
            // hotIndex is taken from every response, so the highlighted item follows the new hot one.
            hotIndex = bean.getHot();
            // The amount starts as the hot group's amount, which is the item marked selected.
            amount = bean.getPayGroups().get(bean.getHot()).getAmount();
            // Exactly one group is marked selected, e.g. with three groups and hot 1 only the
            // second is selected.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(i == hotIndex);
            }
            // The extra custom-amount cell is hidden when the response's custom flag is 0.
            rechargeAdapter.setExtraItemHidden(bean.getCustom() == 0);
            rechargeAdapter.setPayGroups(list, bean.getHot(), hotIndex);
            rvAmount.setAdapter(rechargeAdapter);
        }
        // Runs after amount has been set to the hot group's amount, so the gateway filter tests
        // that amount.
        payGateways = bean.getPayGateways();
        if (payGateways != null && payGateways.size() > 0) {
            setupPayGateways(payGateways);
        }
        // This runs only when the group list has items.
        if (list != null && list.size() > 0) {
            presenter.loadExchangeRate(bean.getPayGroups().get(bean.getHot()).getAmount());
        }
    }

    /**
     * Starts at -1 and is overwritten by each response that has groups.
     */
    private int hotIndex = -1;

    private void setupPayGateways(List<RechargeBean.PayGatewaysBean> pays) {
        // Clears any radios from an earlier response before rebuilding.
        if (mrgRecharge.getChildCount() > 0) mrgRecharge.removeAllViews();
        if (pays != null && pays.size() > 0) {
            for (int i = 0; i < pays.size(); i++) {
                ExpandRadioLayout radio = new ExpandRadioLayout(context);
                // Each radio's id is its list index, which onCheckedChanged and
                // updateAvailableGateways rely on.
                radio.setId(i);
                radio.setTitle(pays.get(i).getName());
                radio.setLogo(pays.get(i).getImage());
                radio.setSubtitle(pays.get(i).getLabel());
                mrgRecharge.addView(radio);
            }
            // Needs the radios above in place, because the filter reaches them by child index.
            updateAvailableGateways(pays);
        }
    }

    /**
     * Enables only the gateways whose quota and limit cover the current amount and checks the first of them.
     */
    private void updateAvailableGateways(List<RechargeBean.PayGatewaysBean> pays) {
        // A null or unparsable amount stays 0, which every gateway with a quota and limit of zero
        // or more accepts.
        double money = 0;
        try {
            if (amount != null) money = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
        }
        if (availableIndices.size() > 0) availableIndices.clear();
        for (int i = 0; i < pays.size(); i++) {
            // Both bounds must hold, e.g. amount 500 with quota 1000 and limit 300 disables that
            // gateway.
            if ((money <= pays.get(i).getQuota()) && (money <= pays.get(i).getLimit())) {
                availableIndices.add(i);
                ((ExpandRadioLayout) mrgRecharge.getChildAt(i)).setLogoEnable(true);
            } else {
                ((ExpandRadioLayout) mrgRecharge.getChildAt(i)).setLogoEnable(false);
            }
        }
        if (availableIndices.size() > 0) {
            selectedIndex = availableIndices.get(0);
            // Checking by id works because ids equal indices, and it updates the gateway through
            // onCheckedChanged.
            mrgRecharge.check(selectedIndex);
        } else {
            if (pays.size() > 0) {
                // Shows a toast when gateways exist but none covers the amount; the check is then
                // cleared.
                Toast.makeText(context, R.string.reply_channel, Toast.LENGTH_SHORT).show();
            }
            mrgRecharge.clearCheck();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showHint(SpannableStringBuilder content) {
        tvExchangeRateDes.setText(content);
    }

    @Override
    public void hideLoading() {
        // Dismisses the shared loading dialog only while it is showing.
        if (LoadingDialog.getInstance().getDialog().isShowing()) LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onNegationClick() {
        // Reached from the dialog opened in onActivityResult; it closes the activity unless it is
        // already finishing.
        finishActivitySafely();
    }

    private void finishActivitySafely() {
        if (!((FragmentActivity) context).isFinishing()) {
            ((FragmentActivity) context).finish();
        }
    }

    @Override
    public void onPositiveClick() {
        // Submits the current amount again with a fixed gateway code, using the same type mapping
        // as the recharge button.
        if (presenter != null && amount != null) {
            String stringType = rechargeType == 0 ? "1" : "0";
            presenter.submitPayment(SPUtils.getInstance().getInt("mt4id"), amount, "UPOP", String.valueOf(stringType));
        }
    }

    @Override
    public void onCheckedChanged(ExpandRadioGroup group, int checkedId) {
        if (payGateways != null && payGateways.size() > 0) {
            try {
                // The checked id is used as a list index; an id that is not a valid index, such as
                // -1, throws, and the catch clears both gateway and selectedIndex.
                gateway = payGateways.get(checkedId).getGateway();
            } catch (Exception e) {
                gateway = null;
                selectedIndex = -1;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 opens the dialog that asks whether the recharge succeeded; this
        // fragment handles its buttons.
        if (requestCode == 100) {
            RechargeSuccessDialog dialog = RechargeSuccessDialog.newInstance(
                    getString(R.string.Tips),
                    getString(R.string.is_recharge_success),
                    getString(R.string.recharged),
                    getString(R.string.try_union_pay)
            );
            dialog.setListener(this);
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), RechargeSuccessDialog.class.getSimpleName());
        }
    }
}
