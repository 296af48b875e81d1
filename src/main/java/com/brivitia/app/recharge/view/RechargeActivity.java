/*
 * Screen for topping up an account. On creation it inflates the layout, sets up the amount grid
 * and asks the presenter to load recharge data for the stored "mt4id". showRecharge fills in the
 * banner, tips, amount grid and payment gateways, then requests an exchange-rate hint for the hot
 * amount. Amount taps from the adapter update the amount and request a new hint, and gateway
 * changes set gatewayCode. The recharge button checks gateway, amount, login and Alipay before
 * calling submitPayment. The chosen amount index and payment method are saved and restored across
 * recreation.
 */
package com.brivitia.app.recharge.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.bean.RechargeBean;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.GlideApp;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.recharge.adapter.RechargeAdapter;
import com.brivitia.app.widget.ExpandRadioGroup;
import com.brivitia.app.widget.ExpandRadioLayout;
import com.brivitia.app.widget.GridItemDecoration;

import java.util.Collections;
import java.util.List;

import unnamed.RechargeContract;
import unnamed.RechargePresenter;

public class RechargeActivity extends BaseActivity2 implements RechargeContract.RechargeView, RechargeAdapter.OnItemClickListener, RechargeSuccessDialog.ButtonClickListener,
        ExpandRadioGroup.OnCheckedChangeListener {

    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.mrg_recharge)
    ExpandRadioGroup mrgRecharge;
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
    private RechargePresenter presenter;
    private RechargeAdapter adapter;
    private RechargeBean.BannerBean banner;
    private List<RechargeBean.PayGatewaysBean> payGateways;
    /**
     * Amount string sent with a payment; it is set from the data and then from every grid
     * selection.
     */
    private String amount;
    /**
     * -1 means no selection yet, in which case showRecharge picks the hot group.
     */
    private int selectedAmountIndex = -1;
    /**
     * Index into payGateways, used as a radio id when the gateway rows are rebuilt.
     */
    private int selectedMethod;
    /**
     * Stays null until a gateway is checked, and the recharge button does nothing while it is
     * empty.
     */
    private String gatewayCode;
    private int rechargeType;

    @Override
    protected void hideMenuItems(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_setting).setVisible(false);
        menu.findItem(R.id.action_msg).setVisible(false);
    }

    @Override
    protected void handleIntent(Intent data) {
    }

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @Override
    protected View createHeaderView(LinearLayout headerView) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_recharge, null, false);
        // Colours this activity's own root container, not the inflated header layout.
        findViewById(R.id.rl_parent).setBackgroundColor(getResources().getColor(R.color.g_F6F6F6));
        ButterKnife.bind(this, view);
        adapter = new RechargeAdapter(this);
        // Starts with 5 columns; the adapter resets the count to 4 or 5 when it is attached.
        rvAmount.setLayoutManager(new GridLayoutManager(this, 5));
        rvAmount.addItemDecoration(new GridItemDecoration.Builder(context)
                .setVerticalSpacing(getResources().getDimension(R.dimen.dp_10))
                .setIncludeEdge(false)
                .build());
        adapter.setOnItemClickListener(this);
        presenter = new RechargePresenter(this, this);
        // A value of -1 for "mt4id" is treated elsewhere as not logged in.
        presenter.loadRecharge(SPUtils.getInstance().getInt("mt4id"));
        // -1 from the group means nothing is checked, which maps to the first gateway.
        selectedMethod = mrgRecharge.getCheckedRadioButtonId() != -1 ?
                mrgRecharge.getCheckedRadioButtonId() : 0;
        mrgRecharge.setOnCheckedChangeListener(this);
        return view;
    }

    @Override
    protected String translateTitle(String title) {
        return getString(R.string.Recharge);
    }


    @OnClick({R.id.iv_banner, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_banner:
                presenter.jumpToBanner(banner);
                break;
            case R.id.btn_recharge:
                // 点击充值
                if (!TextUtils.isEmpty(gatewayCode)) {
                    if (TextUtils.isEmpty(amount)) {
                        ToastUtil.showShort(R.string.input_amount);
                    } else {
                        int mt4id = SPUtils.getInstance().getInt("mt4id");
                        // No stored account id means the user must log in before paying.
                        if (mt4id != -1) {
                            // The Alipay gateway code requires the Alipay app to be installed.
                            if ("ALIPAY_TRANS_N".equalsIgnoreCase(gatewayCode) && !presenter.isAlipayInstalled()) {
                                ToastUtil.showShort(R.string.install_alipay);
                            } else {
                                // A server type of 0 is sent as "1", and any other type as "0".
                                String type = rechargeType == 0 ? "1" : "0";
                                presenter.submitPayment(mt4id, amount, gatewayCode, String.valueOf(type));
                            }
                        } else {
                            DialogUtils.login_please(getString(R.string.login_hint), this);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showRecharge(RechargeBean recharge) {
        if (ivBanner != null) {
            banner = recharge.getBanner();
            GlideApp.with(this).load(recharge.getBannerUrl()).into(ivBanner);
        }

        tvRechargeTip.setText(recharge.getButtonTip());
        // Turns literal backslash-n sequences in the reminder text into real line breaks.
        String bottomRemind = recharge.getBottomReminder().replace("\\n", "\n");
        rechargeType = recharge.getType();

        tvRechargeTips.setText(new SpanUtils().append(getString(R.string.Tips)).setFontSize(12, true).setBold().append("\n").append(bottomRemind).setFontSize(10, true).create());
        List<RechargeBean.PayGroupsBean> groups = recharge.getPayGroups();
        if (groups != null && groups.size() > 0) {
            // An out-of-range hot index is reset to 1 rather than 0, or to 0 when there is only one group.
            if ((groups.size() - 1) < recharge.getHot()) {
                // Example: 3 groups with hot 5 gives min(1, 2) = 1; a single group gives min(1, 0)
                // = 0.
                recharge.setHot(Math.min(1, groups.size() - 1));
            }
            // A restored selection is kept; only a fresh screen takes the hot group.
            if (selectedAmountIndex == -1) {
                selectedAmountIndex = recharge.getHot();
            }
            // The starting amount is taken from the hot group, regardless of selectedAmountIndex.
            amount = recharge.getPayGroups().get(recharge.getHot()).getAmount();
            for (int i = 0; i < groups.size(); i++) {
                groups.get(i).setSelected(i == selectedAmountIndex);
            }
            // A custom value of 0 hides the custom cell. This must come before setAdapter, since
            // the grid's column count is set when the adapter attaches.
            adapter.setExtraItemHidden(recharge.getCustom() == 0);
            adapter.setPayGroups(groups, recharge.getHot(), selectedAmountIndex);
            rvAmount.setAdapter(adapter);
        }

        payGateways = recharge.getPayGateways();
        if (payGateways != null && payGateways.size() > 0) {
            // Sorting uses the gateways' own natural order and runs before rows are built, so each
            // radio id matches a list index.
            Collections.sort(payGateways);
            showPayGateways(payGateways);
        }
        if (groups != null && groups.size() > 0) {
            // The exchange-rate hint is first requested for the hot group's amount.
            presenter.loadExchangeRate(recharge.getPayGroups().get(recharge.getHot()).getAmount());
        }
    }

    private void showPayGateways(List<RechargeBean.PayGatewaysBean> payGateways) {
        // Keeps the group's first child and removes every earlier gateway row, so reloading does
        // not duplicate rows.
        if (mrgRecharge.getChildCount() > 1) {
            mrgRecharge.removeViews(1, mrgRecharge.getChildCount() - 1);
        }
        if (payGateways != null && payGateways.size() > 0) {
            for (int i = 0; i < payGateways.size(); i++) {
                ExpandRadioLayout item = new ExpandRadioLayout(this);
                // The row id is the gateway's list index, which onCheckedChanged uses to look up
                // the gateway.
                item.setId(i);
                item.setTitle(payGateways.get(i).getName());
                item.setLogo(payGateways.get(i).getImage());
                item.setSubtitle(payGateways.get(i).getLabel());
                mrgRecharge.addView(item);
            }
            mrgRecharge.check(selectedMethod);
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showHint(SpannableStringBuilder sb) {
        tvExchangeRateDes.setText(sb);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideLoading() {
        // Dismisses the shared loading dialog only when it is actually showing.
        if (LoadingDialog.getInstance().getDialog().isShowing()) {
            LoadingDialog.getInstance().dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press can close the keyboard, and the press is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideEditText(getCurrentFocus(), ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other events go to the window's views first, then to the activity itself
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the event lies outside its window bounds; any
     * other view, or null, gives false. An outside touch also clears the field's focus.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean touchOutside = false;
        if (v instanceof EditText) {
            int[] coords = {0, 0};
            v.getLocationInWindow(coords);
            int left = coords[0];
            int top = coords[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on the field's edge counts as
            // outside.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
            } else {
                // Leaving the field focusable in touch mode lets a later tap focus it again.
                v.setFocusable(false);
                v.setFocusableInTouchMode(true);
                v.clearFocus();
                touchOutside = true;
            }
        }
        return touchOutside;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter = null;
        }
        KeyboardUtils.fixSoftInputLeaks(this);
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(ExpandRadioGroup group, int checkedId) {
        if (payGateways != null && payGateways.size() > 0) {
            try {
                // -1 selects the first gateway; an id past the list's end throws and is caught
                // below.
                gatewayCode = payGateways.get(checkedId == -1 ? 0 : checkedId).getGateway();
            } catch (Exception e) {
                // Falls back to the first gateway and re-checks its row so the shown choice
                // matches gatewayCode.
                gatewayCode = payGateways.get(0).getGateway();
                mrgRecharge.check(0);
                selectedMethod = 0;
            }
        }
    }

    @Override
    public void onItemClick(int pos, String amount) {
        // An empty amount asks for the rate of "0" but is still stored as empty, which the
        // recharge button rejects.
        presenter.loadExchangeRate(TextUtils.isEmpty(amount) ? "0" : amount);
        this.amount = amount;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same keys are read back in onRestoreInstanceState.
        outState.putInt("selectPos", selectedAmountIndex);
        outState.putInt("selectMethod", selectedMethod);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Defaults match the initial state: no amount selected, first gateway.
            selectedAmountIndex = savedInstanceState.getInt("selectPos", -1);
            selectedMethod = savedInstanceState.getInt("selectMethod", 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNegationClick() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onPositiveClick() {
        // Submits with the "UPOP" gateway instead of the checked one, using the stored account id.
        if (presenter != null && amount != null) {
            String type = rechargeType == 0 ? "1" : "0";
            presenter.submitPayment(SPUtils.getInstance().getInt("mt4id"), amount, "UPOP", String.valueOf(type));
        }
    }
}
