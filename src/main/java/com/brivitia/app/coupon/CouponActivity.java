/*
 * Shows the vouchers that the presenter loads for the account id kept in SPUtils under "mt4id".
 * createHeaderView builds the list and starts the request. showCoupons later refills the shared
 * coupons list and refreshes the adapter, while showCouponsError keeps what is already shown. The
 * "no voucher" text is visible whenever that list is empty, including when no account id is
 * stored. Each row is filled by CouponHolder.bind from one CouponDateBean.
 */
package com.brivitia.app.coupon;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.bean.CouponDateBean;
import com.brivitia.app.bean.UsableCouponDateBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.CouponContract;
import unnamed.CouponPresenterImpl;

/**
 * My vouchers: every voucher of the logged-in account with its kind, amount, state and expiry.
 */
public class CouponActivity extends BaseActivity2 implements CouponContract.CouponView {

    /**
     * Backing list of the adapter. It is cleared and refilled in place rather than replaced, so
     * the adapter's getItemCount and onBindViewHolder always read the current contents.
     */
    private final List<CouponDateBean> coupons = new ArrayList<>();
    private CouponPresenterImpl presenter;
    private RecyclerView.Adapter<CouponHolder> adapter;
    private TextView tvNoCoupon;

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected View createHeaderView(LinearLayout rootLayout) {
        // Not attached here; the inflated view is handed back as this method's result.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_coupon, rootLayout, false);
        tvNoCoupon = view.findViewById(R.id.tv_no_coupon);
        RecyclerView rvCoupons = view.findViewById(R.id.rv_coupons);
        rvCoupons.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<CouponHolder>() {
            @NonNull
            @Override
            public CouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new CouponHolder(LayoutInflater.from(CouponActivity.this).inflate(R.layout.item_coupon, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull CouponHolder holder, int position) {
                holder.bind(coupons.get(position));
            }

            @Override
            public int getItemCount() {
                return coupons.size();
            }
        };
        rvCoupons.setAdapter(adapter);
        presenter = new CouponPresenterImpl(this, this);
        // -1 stands for no stored account id. In that case no request is made and the empty text
        // is shown at once.
        int mt4id = SPUtils.getInstance().getInt("mt4id", -1);
        if (mt4id != -1) {
            presenter.loadCouponDetail(mt4id);
        } else {
            tvNoCoupon.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    protected String translateTitle(String title) {
        return getString(R.string.my_coupon);
    }

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @Override
    public void showCoupons(List<CouponDateBean> dateBeanList) {
        // A null result counts as an empty list, so the empty text appears.
        coupons.clear();
        if (dateBeanList != null) coupons.addAll(dateBeanList);
        adapter.notifyDataSetChanged();
        tvNoCoupon.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCouponsError(String msg) {
        // The rows already shown stay; the empty text only appears if there were none.
        tvNoCoupon.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
        ToastUtil.showShort(msg);
    }

    @Override
    public void showUsableCoupons(List<UsableCouponDateBean> voucherDateList) {
    }

    @Override
    public void showUsableCouponsError(String msg) {
    }

    @Override
    protected void onDestroy() {
        // presenter is only assigned in createHeaderView, hence the null check.
        if (presenter != null) presenter.dispose();
        super.onDestroy();
    }

    private class CouponHolder extends RecyclerView.ViewHolder {
        private final TextView tvAmount;
        private final TextView tvType;
        private final TextView tvStatus;
        private final TextView tvExpire;

        CouponHolder(View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvType = itemView.findViewById(R.id.tv_type);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvExpire = itemView.findViewById(R.id.tv_expire);
        }

        void bind(CouponDateBean bean) {
            // Rounded down to two decimals, so 12.999 shows "$12.99". The same string also fills
            // the type text below as a format argument.
            String amount = NumberUtils.setScale_down(bean.getAmount());
            tvAmount.setText("$" + amount);
            int typeRes;
            // A type matching none of the four constants gets coupon_5.
            if (AppConstans.type_coupon_REGISTER.equals(bean.getType())) typeRes = R.string.coupon_1;
            else if (AppConstans.type_coupon_FIRST.equals(bean.getType())) typeRes = R.string.coupon_2;
            else if (AppConstans.type_coupon_NOTFIRST.equals(bean.getType())) typeRes = R.string.coupon_3;
            else if (AppConstans.type_coupon_MANUAL.equals(bean.getType())) typeRes = R.string.coupon_4;
            else typeRes = R.string.coupon_5;
            tvType.setText(getString(typeRes, amount));
            // "USED" shows as used, "UNUSED" as unused, and any other status, null included, as
            // expired. Only unused vouchers get the red colour.
            boolean unused = "UNUSED".equals(bean.getStatus());
            tvStatus.setText("USED".equals(bean.getStatus()) ? R.string.coupon_used
                    : unused ? R.string.coupon_unused : R.string.expired);
            tvStatus.setTextColor(getResources().getColor(unused ? R.color.c_E74C4C : R.color.color_text_comment));
            tvExpire.setText(getString(R.string.valid_period) + "：" + bean.getExpireTime());
        }
    }
}
