/*
 * Shows a non-cancelable dialog, anchored to the bottom of the screen, where the user picks how
 * many units of one goods item to exchange for points, then reports the outcome to a listener.
 * newInstance packs the balance and the goods bean into arguments, and onCreate unpacks them.
 * onCreateView derives isVoucher from the bean's type, and onViewCreated fills either the voucher
 * card or the goods form with its contact fields. The quantity lives only as the text of tvNum,
 * which getNum parses on each click; the add, subtract and confirm handlers check it against the
 * balance. Confirm calls the listener at most once and then dismisses, except when a contact field
 * is empty.
 */
package com.brivitia.app.scores.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SpanUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.UserGoodsListBean;
import com.brivitia.app.common.GlideApp;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.ToastUtil;

public class ExchangeVoucherDialog extends DialogFragment {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_voucher_name)
    TextView tvVoucherName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_need_score)
    TextView tvNeedScore;
    @BindView(R.id.tv_exchange_score)
    TextView tvExchangeScore;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_recipient)
    TextView tvRecipient;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.rl_type_voucher)
    FrameLayout rlTypeVoucher;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the binding
     * throws if unbind is called a second time.
     */
    Unbinder unbinder;
    /**
     * Null until setOnExchangeButtonClickListener runs; every call site checks for null, so
     * confirm still dismisses without a listener.
     */
    private OnExchangeClickListener exchangeListener;
    /**
     * True when the bean's type is 1; it decides which half of the layout is shown and whether
     * name, phone and address are required.
     */
    private boolean isVoucher;
    private UserGoodsListBean goodsBean;
    /**
     * Points balance passed in by the caller; every quantity limit compares against it, and
     * nothing in the dialog changes it.
     */
    private double userScore;
    /**
     * Set in onAttach; markRequired reads colors through it, which works because attach precedes
     * view creation.
     */
    private Context context;

    public ExchangeVoucherDialog() {
    }

    /**
     * The data travels in the arguments bundle under "goods_info" and "user_score" because
     * arguments survive fragment re-creation, while constructor parameters would not; that is also
     * why the public no-arg constructor is kept.
     */
    public static ExchangeVoucherDialog newInstance(double scores, UserGoodsListBean bean) {
        ExchangeVoucherDialog dialogFragment = new ExchangeVoucherDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("goods_info", bean);
        bundle.putDouble("user_score", scores);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses no longer close the dialog; only the close icon or the confirm paths call
        // dismiss.
        this.setCancelable(false);
        Bundle bundle = getArguments();
        // Without arguments goodsBean stays null and the getType call in onCreateView throws, so
        // instances must come from newInstance.
        if (bundle != null) {
            goodsBean = bundle.getParcelable("goods_info");
            userScore = bundle.getDouble("user_score");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A window feature must be requested before content is set, which is why this runs here,
        // before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.popwin_anim_style);
            window.setGravity(Gravity.BOTTOM);
        }
        // Type 1 selects the voucher card; any other value selects the physical goods form.
        isVoucher = goodsBean.getType() == 1;
        View view = inflater.inflate(R.layout.dialog_exchange_score, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llGoods.setVisibility(isVoucher ? View.GONE : View.VISIBLE);
        if (isVoucher) {
            ivGoods.setVisibility(View.GONE);
            rlTypeVoucher.setVisibility(View.VISIBLE);
            // The coupon value is drawn at 30dp, followed by a "$" at 10dp; the second argument of
            // setFontSize makes the size dp.
            tvAmount.setText(new SpanUtils().append(String.valueOf(goodsBean.getCouponValue())).setFontSize(30, true)
                    .append("$").setFontSize(10, true).create());
            tvTypeName.setText(goodsBean.getName());
            tvVoucherName.setText(String.format(getString(R.string.voucher_value), goodsBean.getCouponValue()));
        } else {
            // Only the goods form needs contact data, so only here do the three labels get the red
            // asterisk.
            markRequired(tvRecipient);
            markRequired(tvPhoneNum);
            markRequired(tvAddress);
            ivGoods.setVisibility(View.VISIBLE);
            rlTypeVoucher.setVisibility(View.GONE);
            tvVoucherName.setText(goodsBean.getName());
            loadGoodsImage();
        }
        // Each new view starts at quantity 1, and the total shows the price of one unit.
        tvNum.setText("1");
        tvNeedScore.setText(String.valueOf(userScore));
        tvExchangeScore.setText(NumberUtils.setScale_down(goodsBean.getScore()));
    }

    /**
     * Glide is bound to this fragment's lifecycle, so the request stops with it; the placeholder
     * shows while loading and the error image on failure.
     */
    private void loadGoodsImage() {
        GlideApp.with(this).load(goodsBean.getImage()).error(R.mipmap.jhdh_jzsb).placeholder(R.mipmap.jhdh_zwf).into(ivGoods);
    }

    /**
     * Rebuilds the label as its current text in the title color plus a red "*". A second call on
     * the same view would append a second asterisk, but it runs once per freshly inflated view.
     */
    private void markRequired(TextView textView) {
        CharSequence textContent = textView.getText();
        textView.setText(new SpanUtils().append(textContent).setForegroundColor(context.getResources().getColor(R.color.color_text_title))
                .append("*").setForegroundColor(context.getResources().getColor(R.color.r_EF321F)).create());
    }

    /**
     * The transparent background lets the layout's own shape show. A width of MATCH_PARENT with
     * the bottom gravity set in onCreateView gives a full-width panel along the screen bottom
     * whose height follows the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.tv_add, R.id.tv_sub, R.id.btn_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_add:
                // If the balance cannot cover even one unit, every quantity change is refused.
                if (userScore < goodsBean.getScore()) {
                    ToastUtil.showShort(R.string.insufficient_points);
                } else {
                    // Example: balance 250, price 100, quantity 1 gives num 2, and 200 ≤ 250, so
                    // the total becomes 200. The next tap gives 3, and 300 > 250, so only the
                    // toast appears.
                    int num = getNum() + 1;
                    if (num * goodsBean.getScore() > userScore) {
                        ToastUtil.showShort(R.string.insufficient_points);
                    } else {
                        tvExchangeScore.setText(String.valueOf(num * goodsBean.getScore()));
                        tvNum.setText(String.valueOf(num));
                    }
                }
                break;
            case R.id.tv_sub:
                // Subtracting is refused on the same single-unit check as adding, even though it
                // would lower the total.
                if (userScore < goodsBean.getScore()) {
                    ToastUtil.showShort(R.string.insufficient_points);
                } else {
                    int num = getNum() - 1;
                    // The quantity floor is 1; from 1 a tap only shows the toast.
                    if (num < 1) {
                        ToastUtil.showShort(R.string.num_at_lease_one);
                    } else {
                        tvExchangeScore.setText(String.valueOf(num * goodsBean.getScore()));
                        tvNum.setText(String.valueOf(num));
                    }
                }
                break;
            case R.id.btn_confirm:
                // When one unit is unaffordable, the listener gets a failure report with the
                // current count and no contact data, and the dialog closes.
                if (userScore < goodsBean.getScore()) {
                    if (exchangeListener != null) {
                        exchangeListener.onExchange(false,
                                goodsBean.getType(),
                                goodsBean.getId(),
                                getNum(), null, null, null);
                    }
                    dismiss();
                    return;
                }
                // In the only branch that reads it, getNum() is at least 1, so the value passed on
                // is true.
                boolean isSuccess = getNum() >= 0;
                // getNum returns 0 for unparsable text, so a corrupted count ends here with a
                // toast instead of an exchange.
                if (getNum() <= 0) {
                    ToastUtil.showShort(R.string.num_at_lease_zero);
                } else if (getNum() * goodsBean.getScore() > userScore) {
                    if (exchangeListener != null) {
                        exchangeListener.onExchange(false,
                                goodsBean.getType(),
                                goodsBean.getId(),
                                getNum(), null, null, null);
                    }
                    dismiss();
                } else {
                    // Vouchers need no delivery data, so name, phone and address go out as null.
                    if (isVoucher) {
                        if (exchangeListener != null) {
                            exchangeListener.onExchange(isSuccess,
                                    goodsBean.getType(),
                                    goodsBean.getId(),
                                    getNum(), null, null, null);
                        }
                    } else {
                        // The fields are checked in the order name, phone, address. The first
                        // empty one shows a toast and returns without dismissing, so the user can
                        // correct it.
                        String name = etName.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            ToastUtil.showShort(R.string.name_cannot_empty);
                            return;
                        }

                        String phone = etPhoneNum.getText().toString().trim();
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtil.showShort(R.string.tel_not_empty);
                            return;
                        }

                        String address = etAddress.getText().toString().trim();
                        if (TextUtils.isEmpty(address)) {
                            ToastUtil.showShort(R.string.address_not_empty);
                            return;
                        }

                        if (exchangeListener != null) {
                            exchangeListener.onExchange(isSuccess,
                                    goodsBean.getType(),
                                    goodsBean.getId(),
                                    getNum(), name, phone, address);
                        }
                    }
                    // Reached after any successful callback, voucher or goods; the listener is
                    // expected to run the exchange itself.
                    dismiss();
                }
                break;
        }
    }

    /**
     * tvNum's text is the only record of the quantity; non-numeric text yields 0 instead of
     * throwing.
     */
    private int getNum() {
        String numStr = tvNum.getText().toString().trim();
        int num = 0;
        try {
            num = Integer.parseInt(numStr);
        } catch (NumberFormatException e) {
        }
        return num;
    }

    public void setOnExchangeButtonClickListener(OnExchangeClickListener listener) {
        exchangeListener = listener;
    }

    /**
     * The first argument receives the flag from onViewClicked: false when the balance cannot cover
     * the count, true otherwise. Name, phone and address are null for vouchers and for failures.
     */
    public interface OnExchangeClickListener {
        void onExchange(boolean isVoucher, int type,
                        Long goodsId, int count,
                        String name, String phone, String address);
    }
}
