/*
 * Shows the ticket list for the mt4 id saved in SPUtils, lets the user submit all listed tickets
 * at once, and shows the user's head image in the header. onResume builds or reuses the adapter,
 * makes a fresh TicketPresenterImpl and starts both the ticket load and loadUserInfo; the
 * presenter answers through showTicketList or showTicketError. The header button sends every
 * ticket number through PurchasePresenterImpl, whose showSubmitResult empties the list and loads
 * it again. The ticketList field is shared by these callbacks and the adapter, and the views bound
 * in createHeaderView must exist before onResume touches them.
 */
package com.brivitia.app.ProfitList;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MT4Users;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.Message_TicketListDismis;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.common.Utils;
import com.brivitia.app.main.deal.Deal_DetailsActivity;
import com.brivitia.app.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import unnamed.ErrorMessages;
import unnamed.RetrofitClient;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import unnamed.PurchaseContract;
import unnamed.PurchasePresenterImpl;
import unnamed.TicketPresenterImpl;
import unnamed.TicketContract;
import unnamed.UserApi;

public class TicketListActivity extends BaseActivity2 implements PurchaseContract.PurchaseView,TicketContract.TicketView {
    @BindView(R.id.tv_basknumber)
    TextView tvBasknumber;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.ll_baskbtn)
    LinearLayout llBaskbtn;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    /**
     * Tag passed to the MobclickAgent page start and end calls in onResume and onPause; it is the
     * runtime simple class name, so a subclass reports under its own name.
     */
    private String pageTag = getClass().getSimpleName();

    @Override
    protected void hideMenuItems(Menu menu) {
        MenuItem action_search = menu.findItem(R.id.action_search);
        action_search.setVisible(false);
        MenuItem action_setting = menu.findItem(R.id.action_setting);
        action_setting.setVisible(false);
        MenuItem action_msg = menu.findItem(R.id.action_msg);
        action_msg.setVisible(false);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected View createHeaderView(LinearLayout headerContainer) {
        // Inflates the list layout with no parent and binds the activity's @BindView fields and
        // the ll_baskbtn click handler to it, so tvBasknumber, recyclerview, rlError and ivHead
        // are only usable after this runs.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_profit_bask_list, null, false);
        // The Unbinder is kept so onDestroy can clear these bindings.
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        return view;
    }

    private Unbinder unbinder;

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }
    private TicketContract.TicketPresenter presenter;
    private PurchaseContract.PurchasePresenter closePresenter;
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageTag);
        MobclickAgent.onResume(this);
        // The adapter is created once and survives pause and resume, while the presenter below is
        // replaced on each resume.
        if (adapter==null){
            adapter = new MyRecyclerAdapter();
        }

        recyclerview.setAdapter(adapter);
        presenter = new TicketPresenterImpl(this, this);
        // The mt4 id comes from the SPUtils key mt4id; the result arrives later through
        // showTicketList or showTicketError.
        presenter.loadTicketList(SPUtils.getInstance().getInt("mt4id"));
        loadUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageTag);
        MobclickAgent.onPause(this);
    }

    @Override
    protected boolean shouldFinishOnNavigate(View activeId) {
        EventBus.getDefault().post(new Message_TicketListDismis());
        return true;
    }

    @Override
    protected String translateTitle(String originTitle) {
        return getString(R.string.today_order);
    }

    @Override
    public void showTicketList(List<ChiCangDateBean> list) {
        if (list == null) {
            rlError.setVisibility(View.VISIBLE);
            return;
        }
        // The count label is set before the empty check, so an empty list shows 0.
        tvBasknumber.setText(list.size() + "");
        if(list.size() == 0){
            rlError.setVisibility(View.VISIBLE);
        }else{
            rlError.setVisibility(View.GONE);
            // Copies into a new ArrayList, but the elements are the same bean objects the
            // presenter passed, so setting the digit below changes those objects as well.
            ticketList = new ArrayList<>(list);
            if(AppConstans.marketDataBeanList != null){
                // For each market entry, every ticket with the same symbol takes that entry's
                // digit; e.g. a market entry for symbol X with digit 3 gives every X ticket digit
                // 3. If several market entries share a symbol, the last one wins.
                for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
                    MarketDataBean marketDataBean = AppConstans.marketDataBeanList.get(i);
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        ChiCangDateBean chiCangDateBean = list.get(i1);
                        if(marketDataBean.getSymbol().equals(chiCangDateBean.getSymbol())){
                            chiCangDateBean.setDigit(marketDataBean.getDigit());
                            ticketList.set(i1,chiCangDateBean);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTicketError(String error) {
        // Shows the error view and a failure dialog; ticketList and the adapter are left as they
        // were.
        rlError.setVisibility(View.VISIBLE);
        DialogUtils.message_failed(error,this);
    }

    public void disposePresenter() {
        // Called from onDestroy to release whatever the current presenter holds.
        if (presenter != null) presenter.dispose();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the header bindings, then disposes the presenter and the CompositeDisposable
        // holding the loadUserInfo request, so that request's callbacks are no longer delivered.
        unbinder.unbind();
        disposePresenter();
        if (disposables != null) disposables.dispose();
    }


    /**
     * Binds rows from the activity's ticketList field and holds no data of its own, so any change
     * to ticketList needs notifyDataSetChanged.
     */
    public class MyRecyclerAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
            bindItemViewHolder((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent for layout params but without attaching, as RecyclerView
            // requires.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_deal_tab3_tab1, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        public void bindItemViewHolder(final ViewHolder holder, int position) {
            // ticketList is null before the first non-empty load and after a successful submit.
            if (ticketList == null) {
                return;
            }
            final ChiCangDateBean bean = ticketList.get(position);
            String symbolCn = null;
            // The symbol map is used only when the market list is null; if both are null no name
            // is found.
            if(AppConstans.marketDataBeanList == null && AppConstans.map!=null){
                symbolCn = AppConstans.map.get(bean.getSymbol());
            }else if (AppConstans.marketDataBeanList != null){
                for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
                    if(bean.getSymbol().equals(AppConstans.marketDataBeanList.get(i).getSymbol())){
                        symbolCn = AppConstans.marketDataBeanList.get(i).getSymbol_cn();
                        break;
                    }
                }
            }

            // Without a display name the row is left unfilled: none of the texts, colors,
            // visibility changes or the click listener below are set.
            if (symbolCn == null) {
                return;
            }
            if (symbolCn.equals("")) {
                return;
            }
            holder.tvSymbolCn.setText(symbolCn);


            String cmd = bean.getCmd();
            // Any command starting with BUY, including BUY_LIMIT and BUY_STOP, gets color_opt_gt
            // and every other non-null command gets color_opt_lt; a null command keeps 0, which as
            // an ARGB color is fully transparent.
            int color = 0;
            if (cmd != null) {
                if (cmd.startsWith("BUY")) {
                    color = getResources().getColor(R.color.color_opt_gt);
                } else {
                    color = getResources().getColor(R.color.color_opt_lt);
                }
            }
            //类型
            String tv_type_txt = getCmdLabel(cmd);
            holder.tvType.setText(tv_type_txt);
            holder.tvType.setTextColor(color);
            // tvGuoQi is hidden only for plain BUY and SELL; pending orders, unknown commands and
            // null show it.
            if (isBuyOrSell(cmd)) {
                holder.tvGuoQi.setVisibility(View.GONE);
            } else {
                holder.tvGuoQi.setVisibility(View.VISIBLE);
            }
            // getComment is used without a null check; any comment containing COUPON shows the
            // coupon icon.
            if (bean.getComment().contains("COUPON")) {
                holder.ivCoupon.setVisibility(View.VISIBLE);
            } else {
                holder.ivCoupon.setVisibility(View.GONE);
            }
            //手数
            String volumeStr = NumberUtils.setScale2(bean.getVolume());
            holder.tvShoushu.setText(volumeStr + getString(R.string.hand));
            holder.tvShoushu.setTextColor(color);

            //利润
            String profit;
            double profitFloat = bean.getProfit();
            // The sign and dollar mark are added around the formatted absolute value, e.g. -12.5
            // becomes -$ followed by the formatted 12.5; zero counts as positive and gets +$ and
            // the gain color.
            String netpInStr = NumberUtils.setScale_down(Math.abs(profitFloat));
            if (profitFloat >= 0) {
                profit = "+$" + netpInStr;
            } else {
                profit = "-$" + netpInStr;
            }
            holder.tvProfit.setTextColor(profitFloat >= 0 ? getResources().getColor(R.color.color_opt_gt) : getResources().getColor(R.color.color_opt_lt));
            holder.tvProfit.setText(profit);
            //时间
            String openTimeStr = TimeUtils.millis2String(bean.getClose_time());
            holder.tvTime.setText(openTimeStr);

            //持仓跳转详细界面
            holder.rl_deal_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplication(), Deal_DetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("deal", bean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }


        @Override
        public int getItemCount() {
            // Zero rows while ticketList is null.
            return ticketList==null?0:ticketList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes each row its own view type, so a holder is only reused
            // for the same position and onCreateViewHolder runs once per position.
            return position;
        }

        /**
         * Its constructor binds the fields through ButterKnife, which fills them via the
         * ViewHolder_ViewBinding class.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_type)
            TextView tvType;//类型
            @BindView(R.id.tv_shoushu)
            TextView tvShoushu;//手数
            @BindView(R.id.tv_symbol_cn)
            TextView tvSymbolCn;//品种
            @BindView(R.id.tv_rofit)
            TextView tvProfit;//利润
            @BindView(R.id.tv_time)
            TextView tvTime;//平仓时间
            @BindView(R.id.tv_guoqi)
            TextView tvGuoQi;//过期时间
            @BindView(R.id.rl_deal_record)
            RelativeLayout rl_deal_record;//持仓记录
            @BindView(R.id.iv_coupon)
            ImageView ivCoupon;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }
    }
    @OnClick(R.id.ll_baskbtn)
    public void onViewClicked() {
        if(ticketList == null || ticketList.size() == 0){
            ToastUtil.showShort(getString(R.string.NoProfitableBills));
            return;
        }
        // The purchase presenter is created on first use and kept for later clicks.
        if (closePresenter==null){
            closePresenter = new PurchasePresenterImpl(this,this);
        }
        int mt4_id = SPUtils.getInstance().getInt("mt4id");
        ArrayList<Integer> indexs = new ArrayList<Integer>();
        // Collects ticket numbers in list order, e.g. rows with tickets 101 and 102 send [101,
        // 102] together with the stored mt4 id.
        for (int i = 0; i < ticketList.size(); i++) {
            indexs.add(ticketList.get(i).getTicket());
        }
        closePresenter.submitProfit(mt4_id,indexs);
    }

    /**
     * Rows shown by the adapter; null until a non-empty load and set back to null after a
     * successful submit.
     */
    private ArrayList<ChiCangDateBean> ticketList;

    private MyRecyclerAdapter adapter;
    @Override
    public void showSubmitResult(List<Integer> ticketList) {
        if (this.ticketList != null) {
            this.ticketList.clear();
            this.ticketList = null;
        }
        adapter.notifyDataSetChanged();
        rlError.setVisibility(View.VISIBLE);
        ToastUtil.showShort(getString(R.string.listSuccess));
        closeSucceeded = true;
        // presenter is null if onResume has not run yet; it is then created here before the
        // reload.
        if (presenter==null){
            presenter = new TicketPresenterImpl(this,this);
        }
        presenter.loadTicketList(SPUtils.getInstance().getInt("mt4id"));
    }


    /**
     * Records whether the last submit succeeded; set by showSubmitResult and showSubmitError.
     */
    private boolean closeSucceeded;

    @Override
    public void showSubmitError(String error) {
        // Hides the error view and shows a failure dialog; the list stays, so the user can submit
        // again.
        rlError.setVisibility(View.GONE);
        DialogUtils.message_failed(error,this);
        closeSucceeded = false;
    }

    private boolean isBuyOrSell(String tv_type_txt) {
        // A null command counts as neither; callers pass getCmd without checking.
        return "BUY".equals(tv_type_txt) || "SELL".equals(tv_type_txt);
    }

    private String getCmdLabel(String tv_type_txt) {
        String cmdLabel = "";
        // A null command is mapped to the empty string because switching on a null String throws
        // NullPointerException; it and any unlisted command give an empty label.
        switch (tv_type_txt == null ? "" : tv_type_txt) {
            case "BUY":
                cmdLabel = getString(R.string.trade_buy_up);
                break;
            case "BUY_LIMIT":
                cmdLabel = getString(R.string.Buyuplimit);
                break;
            case "BUY_STOP":
                cmdLabel = getString(R.string.Buyupstoploss);
                break;
            case "SELL":
                cmdLabel = getString(R.string.trade_buy_down);
                break;
            case "SELL_LIMIT":
                cmdLabel = getString(R.string.Buylimitprice);
                break;
            case "SELL_STOP":
                cmdLabel = getString(R.string.Buystoploss);
                break;
        }
        return cmdLabel;
    }

    /**
     * Created lazily by loadUserInfo and disposed in onDestroy; each request's Disposable is added
     * to it in onSubscribe.
     */
    CompositeDisposable disposables;

    public void loadUserInfo() {
        //获取头像
        UserApi userApi = RetrofitClient.getInstance().create(UserApi.class);
        // The same CompositeDisposable is reused on every resume, so onDestroy can cancel all
        // pending requests at once.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // The request runs on the io scheduler and its results arrive on the main thread, where
        // the toasts and ivHead may be touched.
        userApi.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<HttpResult<MT4Users>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<HttpResult<MT4Users>> response) {
                        handleResponse(response);
                    }

                    private void handleResponse(Response<HttpResult<MT4Users>> response) {
                        // Three checks run in order, each stopping with a toast: an HTTP status
                        // other than 200, a result code other than 0 in the body, then a missing
                        // data object.
                        int code = response.code();
                        if (code != 200) {
                            String httpErrorMessage = ErrorMessages.httpErrorMessage(code);
                            ToastUtil.showShort(httpErrorMessage);

                            return;
                        }
                        HttpResult result = response.body();
                        int resultCode = result.getCode();

                        if (resultCode != 0) {
                            String errorText = ErrorMessages.resultErrorMessage(result);
                            String message = getString(R.string.statusUpdateFailed)
                                    + ":" + errorText;
                            ToastUtil.showShort(message);

                            return;
                        }
                        Object dataObject = result.getDataObject();

                        if (dataObject == null) {


                            String message = getString(R.string.statusUpdateFailed);
                            ToastUtil.showShort(message);
                            return;
                        }

                        // The user is stored in AppConstans.mt4Users for the rest of the app
                        // before the head image is loaded.
                        AppConstans.mt4Users = (MT4Users) result.getDataObject();
                        MT4Users user = (MT4Users) dataObject;

                        MT4Users.CircleUserInfoBean circle_user_info = user.getCircleUserInfo();
                        // Without circle user info the head image is left unchanged and no message
                        // is shown.
                        if (circle_user_info == null) {



                            return;
                        }
                        String image = circle_user_info.getImage();
                        // Loads the image into ivHead, passing img_me_headimage_default for both
                        // of the resource arguments.
                        Utils.loadImage_noAnimation(TicketListActivity.this, image, R.mipmap.img_me_headimage_default, R.mipmap.img_me_headimage_default, ivHead);


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the request only shows the avatar failure toast.
                        ToastUtil.showShort(getString(R.string.AvatarUpdateFailed));
                    }

                    @Override
                    public void onComplete() {


                    }

                });
    }
}
