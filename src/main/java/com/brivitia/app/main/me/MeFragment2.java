/*
 * Drives the account ("me") screen. It switches between a logged-out panel and a logged-in panel
 * based on the stored "mt4id", where -1 means no account. When an account is present, loadData
 * loads the user profile through Retrofit and RxJava. It also starts a MeHandler loop that asks
 * the presenter for fund data every 2 seconds, and it may request banners. The presenter answers
 * through the show* callbacks, and EventBus events for login, logout, nickname, avatar, sign state
 * and unread counts update the views. The view binding, the Rx subscriptions, the event
 * registration and the polling loop are all created per view and torn down in onDestroyView.
 */
package com.brivitia.app.main.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.flyco.tablayout.widget.MsgView;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseFragment2;
import com.brivitia.app.base.webview.CommonActivity;
import com.brivitia.app.bean.AllUrlBean;
import com.brivitia.app.bean.BannerDate;
import com.brivitia.app.bean.ChangeImagePersonBean_eventbus;
import com.brivitia.app.bean.ChangeNickNameBean_eventbus;
import com.brivitia.app.bean.FundDataBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MT4Users;
import com.brivitia.app.bean.MessageCountBean;
import com.brivitia.app.bean.SignEvent;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.JumpDistributionUtils;
import com.brivitia.app.common.LogUtil_;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.common.Utils;
import com.brivitia.app.coupon.CouponActivity;
import com.brivitia.app.login.LoginActivity2;
import com.brivitia.app.login.UserSettingActivity;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.main.me.Message.view.MessageCenterActivity;
import com.brivitia.app.scores.view.MyScoresActivity;
import com.brivitia.app.widget.CircleImageView;
import com.brivitia.app.widget.StrokeButton;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import unnamed.AccountContract;
import unnamed.ErrorMessages;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AccountPresenter;
import io.reactivex.schedulers.Schedulers;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import unnamed.DealNavigator;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoginEvent;
import unnamed.LogoutEvent;
import unnamed.RetrofitClient;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UnreadCountEvent;
import unnamed.UserApi;

/**
 * Presenter results come back through the AccountContract.UrlView callbacks: showFund,
 * showBanners, showBannersEmpty, showAllUrl, showError and showProfiles.
 */
public class MeFragment2 extends BaseFragment2 implements AccountContract.UrlView {
    @BindView(R.id.currentVersion)
    TextView currentVersion;
    /**
     * Released in onDestroyView, which nulls the bound view fields; that is why several event
     * handlers null-check views.
     */
    Unbinder unbinder;
    /**
     * Created lazily by loadUserInfo and disposed and nulled in onDestroyView, so the next
     * loadUserInfo after a new view starts with a fresh container.
     */
    CompositeDisposable compositeDisposable;
    /**
     * Application context, used as the Intent source for most screen launches; assigned on each
     * createContentView.
     */
    private Context application;
    /**
     * Built in createContentView; the text_needexp click rebuilds it if it is still null.
     */
    private AccountContract.AccountPresenterContract presenter;
    @BindView(R.id.img_person)
    CircleImageView imgPerson;
    @BindView(R.id.text_uname)
    TextView textUname;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    /**
     * First banner from showBanners; it stays null until then, and taps on iv_img are ignored
     * while it is null.
     */
    private BannerDate banner;
    @BindView(R.id.sbtn_sign)
    StrokeButton sbtnSigned;
    @BindView(R.id.tv_my_balance)
    TextView tvMyBalance;
    @BindView(R.id.tv_net_value)
    TextView tvNetValue;
    @BindView(R.id.tv_available_margin)
    TextView tvAvailableMargin;
    @BindView(R.id.mv_score)
    MsgView mvScore;
    @BindView(R.id.ll_account_manager)
    RelativeLayout llAccountManager;
    @BindView(R.id.mv_qiyu_unread)
    MsgView mvQiyuUnread;
    @BindView(R.id.red_point)
    MsgView redPoint;

    @BindView(R.id.ll_unlogin)
    LinearLayout llUnlogin;
    @BindView(R.id.ll_login)
    RelativeLayout llLogin;
    @BindView(R.id.ll_personal_info)
    LinearLayout llPersonalInfo;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_score)
    RelativeLayout tvScore;
    @BindView(R.id.super_huidashi)
    RelativeLayout superHuidashi;
    @BindView(R.id.super_aboutus)
    RelativeLayout superAboutus;
    @BindView(R.id.super_youhuiquan)
    RelativeLayout superYouhuiquan;
    @BindView(R.id.ll_customer_service)
    RelativeLayout llCustomerService;
    @BindView(R.id.super_version)
    RelativeLayout super_version;
    @BindView(R.id.text_needexp)
    TextView textNeedexp;
    @BindView(R.id.tv_show_score)
    TextView tvShowScore;
    @BindView(R.id.userInfoView)
    LinearLayout userInfoView;
    /**
     * Drives the fund polling loop. onDestroyView nulls it and createContentView recreates it, so
     * loadData has a handler after the view comes back.
     */
    private MeHandler handler = new MeHandler(this);

    @Override
    protected View createContentView(LayoutInflater inflater) {
        LogUtil_.i("MeFragment2", "onCreateView:   addChildInflaterView");
        // Casts the base class context to Activity, so the host must be an Activity.
        application = ((Activity) context).getApplication();
        View view = inflater.inflate(R.layout.fragment_me, null, false);
        unbinder = ButterKnife.bind(this, view);
        // The guard allows this method to run again for a new view without registering the same
        // subscriber twice. onDestroyView unregisters it. Registered once the views are bound, as the
        // sticky events are delivered at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
//        初始化版本号
        String appVersionName = AppUtils.getAppVersionName();
        currentVersion.setText(appVersionName);
        // showDealFragment comes from the base class and decides whether the score, coupon, about,
        // customer service and school entries are shown.
        if (showDealFragment) {
            tvScore.setVisibility(View.VISIBLE);
            superYouhuiquan.setVisibility(View.VISIBLE);
            superAboutus.setVisibility(View.VISIBLE);
            llCustomerService.setVisibility(View.VISIBLE);
            superHuidashi.setVisibility(View.VISIBLE);
        } else {
            tvScore.setVisibility(View.GONE);
            superAboutus.setVisibility(View.GONE);
            superYouhuiquan.setVisibility(View.GONE);
            llCustomerService.setVisibility(View.GONE);
            superHuidashi.setVisibility(View.GONE);
        }
        redPoint.setBackgroundColor(getResources().getColor(R.color.c_E74C4C));
        redPoint.setIsRadiusHalfHeight(true);
        // The "isClicked" flag is written the first time the score entry is opened, so the red dot
        // on it only shows until that first visit.
        if (SPUtils.getInstance().getBoolean("isClicked", false))
            mvScore.setVisibility(View.INVISIBLE);
        else {
            mvScore.setBackgroundColor(getResources().getColor(R.color.c_E74C4C));
            mvScore.setIsRadiusHalfHeight(true);
            mvScore.setVisibility(View.VISIBLE);
        }
        mvQiyuUnread.setBackgroundColor(getResources().getColor(R.color.c_E74C4C));
        mvQiyuUnread.setIsRadiusHalfHeight(true);
        // Stays hidden until an UnreadCountEvent reports a count above 0.
        mvQiyuUnread.setVisibility(View.INVISIBLE);

        // A new presenter is bound to this view each time the content view is created.
        presenter = new AccountPresenter(context, this);
        // Needed after onDestroyView has nulled the handler; without it the sendEmptyMessage call
        // in loadData would throw.
        if (handler == null) {
            handler = new MeHandler(this);
        }
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Enables the drawing cache and leaves it on; openUserSettings turns it off again after the
     * bitmap is used.
     */
    private Bitmap getPersonImageBitmap() {
        imgPerson.setDrawingCacheEnabled(true);
        return imgPerson.getDrawingCache();

    }


    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void loadData() {
        // With -1 as the default, a missing "mt4id" means logged out and only the login panel is
        // shown.
        if (SPUtils.getInstance().getInt("mt4id", -1) == -1) {
            //未登录
            llUnlogin.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            llPersonalInfo.setVisibility(View.GONE);
        } else {
            llUnlogin.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
            if (showDealFragment) {
                llPersonalInfo.setVisibility(View.VISIBLE);
            } else {
                llPersonalInfo.setVisibility(View.GONE);
            }
            // The profile load, the polling start and the banner request only happen on the
            // logged-in path.
            loadUserInfo();
            //开始轮询资金数据
            handler.sendEmptyMessage(0);
            if (showDealFragment)
                presenter.loadBanners("android", "bannerW");
        }
    }

    //可见时开始页面统计，不可见时结束统计并停止轮询
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil_.i("MeFragment2", "setUserVisibleHint: " + isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onPageStart("MeFragment2"); //统计页面
            MobclickAgent.onResume(context);          //统计时长
        } else {
            MobclickAgent.onPageEnd("MeFragment2");
            MobclickAgent.onPause(context);
            // Dropping message 0 breaks the self-reposting chain, so polling stops until loadData
            // sends 0 again.
            if (handler != null) {
                handler.removeMessages(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil_.i("MeFragment2", "onResume: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil_.i("MeFragment2", "onPause: ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing cancels any pending getUserInfo request, so its callback does not run against
        // unbound views.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
            compositeDisposable = null;
        }
        // Removes every sticky event on the default bus, not only this fragment's, so an earlier
        // SignEvent or MessageCountBean is not replayed when a new view registers.
        EventBus.getDefault().removeAllStickyEvents();

        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        LogUtil_.i("MeFragment2", "onDestroyView:   onDestroyView");
        // Stopping the loop here, as well as in setUserVisibleHint, keeps the fund request from
        // running once the view is gone.
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LogoutEvent logoutEvent) {
        // Only the panels change. Polling keeps running, but requestUserStatus skips the fund
        // request once "mt4id" reads -1.
        llUnlogin.setVisibility(View.VISIBLE);
        llLogin.setVisibility(View.GONE);
        llPersonalInfo.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginIn(LoginEvent logoutEvent) {
        // Each LoginEvent reaches both this handler and onLoginSucessEvent; this one also reloads
        // the profile and restarts polling.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeNickName(ChangeNickNameBean_eventbus event) {
        String url = event.getNickName();
        // Guards against a nickname event arriving while the bound views are cleared.
        if (textUname != null) {
            textUname.setText(url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeImagePerson(ChangeImagePersonBean_eventbus event) {
        //修改头像了 刷新这个页面
        loadData();
    }

    @OnClick({R.id.sbtn_sign, R.id.img_person, R.id.iv_img, R.id.ll_account_manager,
            R.id.ll_customer_service, R.id.btn_login, R.id.super_youhuiquan, R.id.super_aboutus, R.id.message_center,
            R.id.super_huidashi, R.id.super_version, R.id.tv_score, R.id.rl_icon, R.id.text_needexp})
    public void onViewClicked(View view) {
        // ButterKnife routes clicks from every id listed in @OnClick here; ids that are not
        // handled fall through to default.
        switch (view.getId()) {
            case R.id.btn_login:
                startActivity(new Intent(application, LoginActivity2.class));
                break;
            case R.id.img_person:
                openUserSettings();
                break;
            case R.id.iv_img:
                // Does nothing until a banner has loaded, or when the banner has no skip value.
                if (banner != null) {
                    MobclickAgent.onEvent(context, "my_banner");
                    String isUrl = banner.getSkip();
                    if (isUrl != null) {
                        openBannerTarget(isUrl, String.valueOf(banner.getOriginal()), banner.getDesc(), banner.getLink());
                    }
                }
                break;
            case R.id.rl_icon:
                startActivity(new Intent(application, LoginActivity2.class));
                break;
            case R.id.ll_account_manager:
                // Logged out goes to login; logged in opens the settings screen with the current
                // avatar.
                if (SPUtils.getInstance().getInt("mt4id", -1) == -1)
                    startActivity(new Intent(application, LoginActivity2.class));
                else {
                    openUserSettings();
                }
                break;
            case R.id.ll_customer_service:
                String kefuUrl = "http://kefu.example/vclient/chat/?websiteid=YOUR_WEBSITE_ID&wc=d1c9c3&robot=1";
                Utils.openKeFu(context, kefuUrl, getString(R.string.zhinengkefu));
                break;
            case R.id.message_center:
                if (SPUtils.getInstance().getInt("mt4id", -1) == -1) {
                    DialogUtils.login_please(getString(R.string.login_hint2), context);
                } else {
                    startActivity(new Intent(context, MessageCenterActivity.class));
                }
                break;
            case R.id.tv_score:
                //跳转本地的
                if (SPUtils.getInstance().getInt("mt4id", -1) == -1) {
                    DialogUtils.login_please(getString(R.string.login_hint2), context);
                } else {
                    // The score screen opens first. Both branches then hide the dot; only the
                    // first visit stores "isClicked" so createContentView keeps the dot hidden
                    // later.
                    Intent intent = new Intent();
                    intent.setClass(context, MyScoresActivity.class);
                    startActivity(intent);
                    SPUtils spUtils = SPUtils.getInstance();
                    if (spUtils.getBoolean("isClicked", false))
                        mvScore.setVisibility(View.INVISIBLE);
                    else {
                        spUtils.put("isClicked", true);
                        mvScore.setVisibility(View.INVISIBLE);
                    }
                    MobclickAgent.onEvent(context, "mine_points_mall");
                }
                break;
            case R.id.super_youhuiquan:
                if (SPUtils.getInstance().getInt("mt4id", -1) == -1) {
                    DialogUtils.login_please(getString(R.string.login_hint2), context);
                } else {
                    startActivity(new Intent(application, CouponActivity.class));
                }
                break;
            case R.id.super_huidashi:
                Utils.goToSchool(application, showDealFragment, getString(R.string.one_minute_understand_Fullydar));
                break;

            case R.id.super_aboutus:
                Intent intent = new Intent(application, CommonActivity.class);
                // "title" is put as the int resource id, not as resolved text.
                intent.putExtra("type_key", 3);
                //h5页面跳转
                intent.putExtra("title", R.string.aboutus);
                intent.putExtra("url", AppConstans.aboutUs);
                startActivity(intent);
                break;
            case R.id.super_version:
                MobclickAgent.onEvent(context, "test_multiple_param","多参数类型");
                break;
            case R.id.text_needexp:
                //进入完善资料界面
                int userId = SPUtils.getInstance().getInt("mt4id", -1);
                if (presenter == null)
                    presenter = new AccountPresenter(context, this);
                // The result comes back through showAllUrl, or through showError, which falls back
                // to local information.
                presenter.loadAllUrl("improvedInformation", userId);
                break;
            case R.id.sbtn_sign:
                // The sign request only goes out when the host is MainActivity2 and an account is
                // stored; the analytics event is logged either way.
                if (context instanceof MainActivity2 && SPUtils.getInstance().getInt("mt4id", -1) != -1)
                    ((MainActivity2) context).presenter.requestSign(SPUtils.getInstance().getInt("mt4id"));
                MobclickAgent.onEvent(context, "my_check_in");
                break;
            default:
                break;
        }
    }

    private void openBannerTarget(String webUrl, String original, String title, String link) {
        // An empty origin means the banner tap leads nowhere.
        if (!TextUtils.isEmpty(original)) {
            // Casts the context to MainActivity2. The built jump is told to check login before
            // navigating.
            JumpDistributionUtils.Builder builder = new JumpDistributionUtils.Builder((MainActivity2) context)
                    .setNeedCheckLogin(true)
                    .setWebUrl(webUrl)
                    .setOrigin(original);
            // For example, skip "1" with origin "5" sends three params that all hold the home
            // string. Skip "0" or "2" sends the banner title and link. Any other pair builds with
            // no params.
            if ("1".equalsIgnoreCase(webUrl) && "5".equalsIgnoreCase(original)) {
                Map<String, String> map = new HashMap<>();
                map.put("flag_title", context.getString(R.string.home));
                map.put("flag_source_url", context.getString(R.string.home));
                map.put("flag_source_title", context.getString(R.string.home));

                builder.setParams(map);
            } else if ("0".equalsIgnoreCase(webUrl) || "2".equalsIgnoreCase(webUrl)) {
                Map<String, String> map = new HashMap<>();
                map.put("title", title);
                map.put("url", link);
                builder.setParams(map);
            }
            builder.build();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void isSigned(SignEvent event) {
        if (sbtnSigned != null)
            if (event.isSign()) {
                sbtnSigned.setVisibility(View.GONE);
                tvShowScore.setVisibility(View.VISIBLE);
                // The reload fills tvShowScore, because handleUserInfo only writes the score while
                // that view is visible.
                loadUserInfo();
            } else {
                sbtnSigned.setVisibility(View.VISIBLE);
                tvShowScore.setVisibility(View.GONE);
            }
    }

    private void openUserSettings() {
        Intent intent = new Intent(application, UserSettingActivity.class);
        //需要传递一个图片
        Bitmap bitmap = getPersonImageBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        intent.putExtra("bitmap", baos.toByteArray());
        startActivity(intent);
        // Turning the cache off releases it; the next call to getPersonImageBitmap rebuilds it
        // from the current avatar.
        imgPerson.setDrawingCacheEnabled(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSucessEvent(LoginEvent event) {
        // Switches the panels without loading data; the loginIn subscriber does the loading for
        // the same event.
        llUnlogin.setVisibility(View.GONE);
        llLogin.setVisibility(View.VISIBLE);
        if (showDealFragment)
            llPersonalInfo.setVisibility(View.VISIBLE);
        else llPersonalInfo.setVisibility(View.GONE);
        ((MainActivity2) context).presenter.onLoginSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageCountChanged(MessageCountBean messageCountBean) {
        if (redPoint != null) {
            // The dot is made visible first and hidden again only when there is nothing unread.
            if (redPoint.getVisibility() != View.VISIBLE) redPoint.setVisibility(View.VISIBLE);
            // A null bean or an All count of 0 hides the dot. A positive count shows it, with 0
            // passed so it appears as a plain dot rather than a number.
            if (messageCountBean != null && messageCountBean.All > 0) {
                UnreadMsgUtils.show(redPoint, 0);
            } else {
                redPoint.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void loadUserInfo() {
        // A fresh service proxy is created on every call; the request runs on the io scheduler and
        // its results are delivered on the main thread.
        UserApi accountS = RetrofitClient.getInstance().create(UserApi.class);
        // onDestroyView nulls the container, so it is rebuilt here for each new view.
        if (null == compositeDisposable) {
            compositeDisposable = new CompositeDisposable();
        }
        accountS.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object res) {
                        // Observer delivers an untyped Object. getUserInfo is expected to emit
                        // a Retrofit Response wrapping HttpResult<MT4Users>.
                        Response<HttpResult<MT4Users>> response = (Response<HttpResult<MT4Users>>) res;
                        handleUserInfo(response);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Adding the subscription lets onDestroyView cancel a request that is
                        // still pending.
                        compositeDisposable.add(disposable);
                    }

                    public void handleUserInfo(Response<HttpResult<MT4Users>> response) {
                        // Only HTTP 200 is read, and within it only a result code of 0 counts as
                        // success. Other codes show the error text from ErrorMessages.
                        if (response.code() == 200) {
                            HttpResult<MT4Users> result = response.body();
                            if (result.getCode() == 0) {
                                MT4Users users1 = result.getDataObject();
                                if (users1 == null) {
                                    ToastUtil.showShort(getString(R.string.statusUpdateFailed));
                                } else {
                                    // Kept in the shared AppConstans.mt4Users so other code can
                                    // read the latest profile.
                                    AppConstans.mt4Users = result.getDataObject();
                                    String accountStatus = users1.getAccountStatus();

                                    // With no status, the text stays clickable and prompts the
                                    // user to complete their information, which leads to the
                                    // text_needexp click.
                                    if (TextUtils.isEmpty(accountStatus)) {
                                        textNeedexp.setClickable(true);
                                        textNeedexp.setText(R.string.please_improve_information);
                                        setStatusIcon(textNeedexp, 0);
                                    } else {
                                        if (textNeedexp != null) {
                                            // Status "3" shows the review-done text and icon 1.
                                            // "2" or "7" shows the submitted text and icon 2. Any
                                            // other value prompts again with the existing icon.
                                            // Making the text not clickable stops its click from
                                            // loading the information link.
                                            if (accountStatus.equals("3")) {
                                                textNeedexp.setClickable(false);
                                                textNeedexp.setText(R.string.data_review_completed);
                                                setStatusIcon(textNeedexp, 1);
                                            } else if (accountStatus.equals("2") || accountStatus.equals("7")) {
                                                textNeedexp.setClickable(false);
                                                textNeedexp.setText(R.string.successful_submission_information);
                                                setStatusIcon(textNeedexp, 2);
                                            } else {
                                                textNeedexp.setClickable(true);
                                                textNeedexp.setText(R.string.please_improve_information);
                                                setStatusIcon(textNeedexp, 0);
                                            }
                                        }
                                    }
                                    //用户昵称和用户头像
                                    MT4Users.CircleUserInfoBean circleUserInfo = users1.getCircleUserInfo();
                                    // Shows the circle avatar and nickname, falling back to the
                                    // full name when there is no circle info or the nickname is
                                    // empty.
                                    if (circleUserInfo != null) {
                                        String image = circleUserInfo.getImage();
                                        Utils.loadCircleImage(MeFragment2.this, image, R.mipmap.img_me_headimage_default, R.mipmap.img_me_headimage_default, imgPerson);
                                        String nickName = circleUserInfo.getNickName();
                                        //昵称为空时显示全名
                                        if (TextUtils.isEmpty(nickName)) {
                                            String fullname = users1.getFullname();
                                            textUname.setText(fullname);
                                        } else textUname.setText(nickName);
                                    } else {
                                        String fullname = users1.getFullname();
                                        textUname.setText(fullname);
                                    }
                                    // Only filled while the score view is visible, which happens
                                    // after a signed SignEvent.
                                    if (tvShowScore.getVisibility() == View.VISIBLE)
                                        tvShowScore.setText(new SpanUtils()
                                                .append(getString(R.string.Integral_value)).setForegroundColor(Color.parseColor("#B0B0B0"))
                                                .append(NumberUtils.setScale_down(users1.getScore())).setForegroundColor(Color.WHITE)
                                                .create());
                                    //保存到sp
                                    SPUtils.getInstance().put("accountStatus", accountStatus);
                                    SPUtils.getInstance().put("infoFillStep", users1.getInfoFillStep());
                                }
                            } else {
                                String message = ErrorMessages.resultErrorMessage(result);
                                ToastUtil.showShort(getString(R.string.status_update_failed_str, message));
                            }
                        } else {
                            ToastUtil.showShort(ErrorMessages.httpErrorMessage(response.code()));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any transport or conversion error ends in this single toast, and the
                        // views keep their previous state.
                        ToastUtil.showShort(R.string.avatar_status_update_failed);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setStatusIcon(TextView textNeedexp, int state) {
        // State 0 reuses the left drawable already on the view; state 1 and any other value load a
        // fixed icon.
        Drawable drawable;
        if (state == 0)
            drawable = textNeedexp.getCompoundDrawables()[0];
        else if (state == 1) {
            drawable = getResources().getDrawable(R.mipmap.wd_zlshwc);
        } else {
            drawable = getResources().getDrawable(R.mipmap.wd_zjtjcg);
        }
        // setCompoundDrawables does not size drawables itself, so bounds are set from the minimum
        // size. The other three sides are kept as they are.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textNeedexp.setCompoundDrawables(drawable, textNeedexp.getCompoundDrawables()[1], textNeedexp.getCompoundDrawables()[2], textNeedexp.getCompoundDrawables()[3]);
    }

    @Override
    public void showAllUrl(AllUrlBean allUrl) {
        // A null bean or an empty link falls back to local information; otherwise the server link
        // is opened.
        if (allUrl == null) Utils.getInformationFromLocal(context);
        else {
            String link = allUrl.getImprovedInformation();
            if (TextUtils.isEmpty(link)) {
                Utils.getInformationFromLocal(context);
            } else Utils.goToinformationActivity(context, link);
        }
    }

    @Override
    public void showError(String message) {
        Utils.getInformationFromLocal(context);
    }

    @Override
    public void showProgress() {
        //显示loading状态
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    /**
     * Holds the fragment through a WeakReference so queued messages do not keep it alive. The
     * handler uses the looper of the thread that creates it, which is the main thread for the
     * field initializer.
     */
    static class MeHandler extends Handler {
        private final WeakReference<MeFragment2> fragmentRef;

        MeHandler(MeFragment2 meFragment2) {
            fragmentRef = new WeakReference<>(meFragment2);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MeFragment2 meFragment2 = fragmentRef.get();
            // Only message 0 is handled, and it reposts itself every 2000 ms. The chain ends when
            // removeMessages(0) runs or when the fragment has been collected.
            if (meFragment2 != null && msg.what == 0) {
                //请求资金信息
                meFragment2.requestUserStatus();
                sendEmptyMessageDelayed(0, 2000L);
            }
        }
    }

    private void requestUserStatus() {
        // SPUtils.getInt without a default returns -1 for a missing key, so a logged-out user
        // sends no fund request.
        int accountId = SPUtils.getInstance().getInt("mt4id");
        if (accountId != -1)
            presenter.loadFundData(accountId);
    }

    @Override
    public void showFund(FundDataBean fundData) {
        //设置净值 可用资金 余额
        String equity = NumberUtils.setScale2(fundData.getEquity());
        // Null checks cover presenter replies that arrive after the view has been unbound.
        if (tvNetValue != null) {
            tvNetValue.setText(new SpanUtils()
                    .append(getString(R.string.net_worth_dollar)).setForegroundColor(Color.parseColor("#9A9A9A"))
                    .append(equity).setForegroundColor(Color.parseColor("#24273C"))
                    .create());
        }
        String margin_free = NumberUtils.setScale2(fundData.getMargin_free());
        if (tvAvailableMargin != null) {
            tvAvailableMargin.setText(margin_free);
        }
        String balance = NumberUtils.setScale_down(fundData.getBalance().doubleValue());
        if (tvMyBalance != null) {
            tvMyBalance.setText(new SpanUtils()
                    .append(getString(R.string.balance_dollar)).setForegroundColor(Color.parseColor("#9A9A9A"))
                    .append(balance).setForegroundColor(Color.parseColor("#24273C"))
                    .create());
        }
    }

    @Override
    public void showBanners(List<BannerDate> banners) {
        // Only the first banner is used; the empty case is handled by showBannersEmpty.
        banner = banners.get(0);
        if (banner != null) {
            Utils.loadFixRatioRounder(this, banner.getImage(), ivImg, 3);
        } else {
            ivImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBannersEmpty() {
        ivImg.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCustomerMsgCount(UnreadCountEvent unreadCountEvent) {
        // Any positive unread count shows the badge; 0 or less hides it but keeps its space.
        mvQiyuUnread.setVisibility(unreadCountEvent.getCount() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showProfiles(List profiles) {
        // Handing the profiles to DealNavigator with this fragment as the source.
        DealNavigator.showProfiles(this, profiles);
    }

}
