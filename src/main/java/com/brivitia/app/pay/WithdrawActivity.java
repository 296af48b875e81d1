/*
 * Collects a bank-card withdrawal form and sends it through WithdrawPresenterImpl, whose answer
 * arrives in showWithdraw or showError. The two picker rows fill bankName and address from
 * string-array resources, and submit checks the fields in a fixed order, showing only the first
 * failing hint. Alongside, AccountPresenter loads server profiles: showProfiles stores them in the
 * local profile table and re-reads the arrival-time and help prompts, which showPrompts has
 * already shown from what the table held when the view was built. Both presenters are created in
 * createHeaderView and disposed in onDestroy.
 */
package com.brivitia.app.pay;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.bean.AllUrlBean;
import com.brivitia.app.bean.BannerDate;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.ProfileBean;
import com.brivitia.app.common.DBManager;
import com.brivitia.app.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

import unnamed.AccountContract;
import unnamed.AccountPresenter;
import unnamed.BankCardUtils;
import unnamed.WithdrawContract;
import unnamed.WithdrawPresenterImpl;

/**
 * Withdrawal to a bank card: amount, card holder, bank and area (pickers), branch, card number (in
 * groups of four) and phone. Every field must be filled and the card number must be one; then
 * withdraw/applyNew is sent. The arrival time and the help text are the server's withdrawal prompts,
 * kept in the profile table (built-in defaults until the server has answered).
 */
public class WithdrawActivity extends BaseActivity2 implements WithdrawContract.WithdrawView, AccountContract.UrlView {

    @BindView(R.id.ed_inputMoney)
    EditText edInputMoney;
    @BindView(R.id.tv_daozhangshijian)
    TextView tvDaozhangshijian;
    @BindView(R.id.image_help)
    ImageView imageHelp;
    @BindView(R.id.ed_inputBankNumber)
    EditText edInputBankNumber;
    @BindView(R.id.ed_inputUserName)
    EditText edInputUserName;
    @BindView(R.id.tv_selectBank)
    TextView tvSelectBank;
    @BindView(R.id.tv_selectAddress)
    TextView tvSelectAddress;
    @BindView(R.id.ed_bankBranch)
    EditText edBankBranch;
    @BindView(R.id.ed_mobile)
    EditText edMobile;
    @BindView(R.id.rl_selectBank)
    RelativeLayout rlSelectBank;
    @BindView(R.id.rl_selectAddress)
    RelativeLayout rlSelectAddress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Created in createHeaderView together with promptPresenter; onDestroy disposes both without a
     * null check, so it relies on the header view having been built.
     */
    private WithdrawPresenterImpl presenter;
    private AccountPresenter promptPresenter;
    /**
     * Null until picked, and submit treats null and empty alike through TextUtils.isEmpty. Each
     * holds the same text that pick writes into the matching TextView.
     */
    private String bankName;
    private String address;
    /**
     * Message of the help dialog, set by showPrompts; it is "" when the table has no EXPLAIN
     * entry.
     */
    private String explain;

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @Override
    protected String translateTitle(String title) {
        return getString(R.string.withdraw);
    }

    @Override
    protected View createHeaderView(LinearLayout rootLayout) {
        // Inflated with no parent, so the layout root's layout_ attributes are not applied at
        // inflation.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_withdraw, null, false);
        // Binding has to come before showPrompts, which writes into tvDaozhangshijian.
        ButterKnife.bind(this, view);
        presenter = new WithdrawPresenterImpl(this, this);
        // Prompts come from the local table first, so the screen has text before loadProfiles
        // answers.
        showPrompts();
        promptPresenter = new AccountPresenter(this, this);
        promptPresenter.loadProfiles();
        return view;
    }

    @OnClick({R.id.image_help, R.id.rl_selectBank, R.id.rl_selectAddress, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_help:
                new AlertDialog.Builder(this).setMessage(explain).setPositiveButton(R.string.determine, null).show();
                break;
            case R.id.rl_selectBank:
                pick(R.array.withdraw_banks, R.string.please_select_bank, tvSelectBank);
                break;
            case R.id.rl_selectAddress:
                pick(R.array.withdraw_areas, R.string.please_select_area, tvSelectAddress);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * Opens a one-column picker over a string-array resource. On confirm, options1 indexes the
     * same list, and the item is written into target and also into bankName when target is
     * tvSelectBank. Any other TextView passed in sets address instead.
     */
    private void pick(int arrayRes, int titleRes, final TextView target) {
        final List<String> items = Arrays.asList(getResources().getStringArray(arrayRes));
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (target == tvSelectBank) bankName = items.get(options1);
                else address = items.get(options1);
                target.setText(items.get(options1));
            }
        }).setTitleText(getString(titleRes)).setSubmitText(getString(R.string.determine)).setCancelText(getString(R.string.cancel)).build();
        picker.setPicker(items);
        picker.show();
    }

    private void submit() {
        // Stays 0 when parsing throws. For example, "" or "abc" leaves 0 and "-5" parses to -5;
        // both fail amount <= 0 and show hint_withdraw_amount, while "12.5" passes.
        double amount = 0;
        try {
            amount = Double.parseDouble(edInputMoney.getText().toString().trim());
        } catch (NumberFormatException e) {
            // an empty or unreadable amount counts as none
        }
        String userName = edInputUserName.getText().toString().trim();
        String branch = edBankBranch.getText().toString().trim();
        // The value BankCardUtils returns here is the one the format check uses and the one that
        // is sent.
        String card = BankCardUtils.getCardNumber(edInputBankNumber);
        String mobile = edMobile.getText().toString().trim();
        // The checks stop at the first failure, so one tap shows one hint. The card is checked for
        // emptiness before its format, so an empty field gets hint_bank_card and not
        // bank_card_error.
        if (amount <= 0) {
            ToastUtil.showShort(R.string.hint_withdraw_amount);
        } else if (TextUtils.isEmpty(userName)) {
            ToastUtil.showShort(R.string.hint_cardholder);
        } else if (TextUtils.isEmpty(bankName)) {
            ToastUtil.showShort(R.string.please_select_bank);
        } else if (TextUtils.isEmpty(address)) {
            ToastUtil.showShort(R.string.please_select_area);
        } else if (TextUtils.isEmpty(branch)) {
            ToastUtil.showShort(R.string.hint_bank_branch);
        } else if (TextUtils.isEmpty(card)) {
            ToastUtil.showShort(R.string.hint_bank_card);
        } else if (!BankCardUtils.isBankCardNumber(card)) {
            ToastUtil.showShort(R.string.bank_card_error);
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort(R.string.hint_phone);
        } else {
            // By the form keys: type (the bank-card channel), amount, accountNumber, accountName,
            // bankName, bankAddress, mobile, address; the parameter names are shifted against them.
            presenter.withdraw(SPUtils.getInstance().getInt("mt4id", -1), "UNIONPAY", amount, card, userName,
                    bankName, branch, mobile, address);
        }
    }

    /**
     * Shows the stored prompts, storing the built-in ones first when there are none.
     */
    private void showPrompts() {
        // A null ACDATE is taken to mean the table holds no withdrawal prompts, so the built-in
        // rows are inserted and ACDATE is read again. Every read and the insert go through the
        // writable database.
        String arrival = DBManager.queryProfileData(DBManager.getInstance().getWritableDatabase(), "WITHDRAWAL", "ACDATE");
        if (arrival == null) {
            DBManager.insertDefaultProfileData(DBManager.getInstance().getWritableDatabase());
            arrival = DBManager.queryProfileData(DBManager.getInstance().getWritableDatabase(), "WITHDRAWAL", "ACDATE");
        }
        tvDaozhangshijian.setText(promptText(arrival));
        explain = promptText(DBManager.queryProfileData(DBManager.getInstance().getWritableDatabase(), "WITHDRAWAL", "EXPLAIN"));
    }

    /**
     * A prompt's content is JSON {"text": ...}; other content is shown as it is.
     */
    private static String promptText(String content) {
        // Null becomes "", so setText and the dialog never get null. Example: {"text":"abc"} gives
        // abc, a JSON object without text gives "", and plain words fail to parse and come back
        // unchanged.
        if (content == null) return "";
        try {
            return new JSONObject(content).optString("text");
        } catch (JSONException e) {
            return content;
        }
    }

    @Override
    public void showProfiles(List<ProfileBean> list) {
        // Storing comes first so that showPrompts reads the server's prompts; if ACDATE is still
        // missing afterwards, showPrompts inserts the defaults.
        DBManager.insertProfileData(DBManager.getInstance().getWritableDatabase(), list);
        showPrompts();
    }

    @Override
    public void showWithdraw(Object object) {
        // Success closes the screen; the object passed in is not read.
        ToastUtil.showShort(R.string.withdraw_submitted);
        finish();
    }

    @Override
    public void showError(String error) {
        ToastUtil.showShort(error);
    }

    @Override
    public void showAllUrl(AllUrlBean allUrlBean) {
    }

    @Override
    public void showBanners(List<BannerDate> list) {
    }

    @Override
    public void showBannersEmpty() {
    }

    @Override
    public void showFund(FundDataBean data) {
    }

    @Override
    protected void onDestroy() {
        // Both presenters are disposed before super.onDestroy; each was created once in
        // createHeaderView.
        presenter.dispose();
        promptPresenter.dispose();
        super.onDestroy();
    }
}
