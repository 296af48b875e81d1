/*
 * Runs the splash screen: shows the launcher image and version name, asks for storage permission,
 * then starts two loads and moves on once both report done. startRequests either reuses a saved
 * guide flag or asks the server through checkDealFragment, and has a presenter fetch market
 * symbols. The market callbacks set marketLoaded and the guide decision sets configLoaded. Each of
 * them calls navigateIfReady, which proceeds only when both are true, so whichever finishes last
 * triggers the move. The chosen screen receives any push_body extra, and this activity finishes.
 */
package com.brivitia.app.guide;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.transition.Fade;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.BannerDate;
import com.brivitia.app.bean.DealChanceDate;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.MessageCountBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.LogUtil_;
import com.brivitia.app.common.Utils;
import com.brivitia.app.main.MainActivity2;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import unnamed.ErrorLogger;
import unnamed.HomeContract;
import unnamed.HomePresenter;
import unnamed.LauncherPermissions;
import com.google.gson.Gson;
import unnamed.MainViewUtils;
import okhttp3.OkHttpClient;
import permissions.dispatcher.PermissionRequest;
import okhttp3.Request;
import okhttp3.Response;

public class LauncherActivity extends AppCompatActivity implements HomeContract.MainView {

    private String tag = LauncherActivity.class.getSimpleName();
    /**
     * Built early with push_body, but navigateIfReady replaces it in every branch with a fresh
     * intent for the chosen screen and re-adds the extra.
     */
    private Intent launchIntent;
    private HomeContract.TradePresenter presenter;
    /**
     * Set true by both showMarketSymbols and showMarketSymbolsError, so a failed market fetch
     * still lets navigation go ahead.
     */
    private boolean marketLoaded;
    /**
     * Set true once the guide decision is known: at once in startRequests when a saved true flag
     * exists, otherwise in the HTTP callbacks of checkDealFragment.
     */
    private boolean configLoaded;
    /**
     * When true, navigateIfReady opens GuideActivity, unless the saved preference under key flag
     * is true.
     */
    private boolean showDealFragment;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {// 应用已在运行、被带到前台时直接结束启动页
            finish();
        } else {
            /***
             * 加载视图
             */
            setContentView(R.layout.activity_launcher);
            /***
             * ButterKnife
             */
            ButterKnife.bind(this);
            launchIntent = new Intent(getApplication(), MainActivity2.class);
            loadLauncherUi();
            //消息推送
            pushBody = getIntent().getStringExtra("push_body");
            if (null != pushBody) {
                launchIntent.putExtra("push_body", pushBody);
            }
            // Nothing in onCreate starts the loads; within this class they begin only from
            // startLoading or the rationale dialog.
            LauncherPermissions.requestStoragePermission(this);

        }

    }

    private String pushBody;

    /**
     * The one public path into startRequests, which begins both the guide check and the market
     * fetch.
     */
    public void startLoading() {
        startRequests();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
        LogUtil_.i(tag, "onResume: ");
    }

    /***
     * 权限请求
     *
     * @param refreshable
     */
    public void runRefreshable(PermissionRequest refreshable) {
        // Continues the pending permission request without showing any explanation first.
        refreshable.proceed();
    }

    /***
     * 权限说明
     */
    public void showPermissionRationale() {
        // startRequests runs whether the user taps the button or cancels the dialog, so loading
        // starts either way.
        new AlertDialog.Builder(this)
                .setTitle(R.string.remind)
                .setMessage(R.string.permission_hint)
                .setPositiveButton(getString(R.string.know), (dialog, which) -> {
                    startRequests();
                    dialog.dismiss();
                })
                .setOnCancelListener(dialog -> startRequests())
                .show();
    }

    /**
     * Offers to open this app's system details page; the dialog cannot be dismissed with Back, and
     * neither button calls startRequests.
     */
    public void showPermissionDeniedDialog() {
        //弹窗授权
        new AlertDialog.Builder(this)
                .setTitle(R.string.caveat)
                .setMessage(R.string.caveat_hint)
                .setPositiveButton(getString(R.string.deauthorize), (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory("android.intent.category.DEFAULT");
                    // The package: URI selects this app's own details page.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    // Starts settings in its own task that is not kept in history once left and is
                    // not listed in recents.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .setCancelable(false)
                .show();
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
        LogUtil_.i(tag, "onPause: ");

    }



    /**
     * Fade exists from API 19, but Window.setExitTransition needs API 21, hence the inner version
     * check.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void applyExitFade() {// 显示Activity之间重定向效果
        Fade fade = new Fade();
        fade.setDuration(1000);//1000毫秒
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setExitTransition(fade);//从当前activity退出时的动画，例如将当前activity变为透明，实现淡出。
        }
    }

    @BindView(R.id.iv_launcher)
    ImageView ivLauncher;
    @BindView(R.id.tv_versionname)
    TextView tvVersionName;


    private void loadLauncherUi() {
        Utils.loadImage(this, R.mipmap.launcher, ivLauncher);//加载图片
        String versionName = AppUtils.getAppVersionName();
        tvVersionName.setText(versionName);
    }

    @Override
    protected void onDestroy() {
        // Disposes the presenter before teardown; releasePresenter does nothing if startRequests
        // never created one.
        releasePresenter();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }


    @Override
    public void showBanners(List<BannerDate> list, String msg) {
        //轮播图片获取成功

    }

    @Override
    public void showBannersError(String msg) {
        //轮播图片获取失败

    }

    @Override
    public void showDealChances(List<DealChanceDate> list) {
        //交易机会数据获取成功

    }

    @Override
    public void showDealChancesError(String msg) {
        //交易机会数据获取失败

    }

    @Override
    public void showMarketSymbols(List<MarketDataBean> list) {
        // Set before the null check, so a null result still counts as loaded.
        marketLoaded = true;
        if (null != list) {
            // A copy is stored so later changes to the caller's list do not alter the shared list;
            // on null the previous shared list stays as it was.
            AppConstans.marketDataBeanList = new ArrayList<>(list);
        }
        /**
         * 行情数据已加载，条件满足时跳转
         */
        navigateIfReady();
    }

    @Override
    public void showMarketSymbolsError(String msg) {
        marketLoaded = true;
        navigateIfReady();
        LogUtil_.i(tag, "getMarketListFailed: ");
    }

    @Override
    public void showTradeSymbols(List<MarketDataBean> list) {
        // Stores the list as JSON under allMarket in the allMarket preferences file; Gson writes a
        // null list as the text null.
        Gson serializer = new Gson();
        String allmarkets = serializer.toJson(list);
        SPUtils.getInstance("allMarket").put("allMarket", allmarkets);
        LogUtil_.i(tag, "doOnNext:    " + allmarkets);
    }

    @Override
    public void showMessageCount(MessageCountBean messageCountBean) {
        //消息数量获取成功

    }

    @Override
    public void showUnreadCount(MessageCountBean messageCountBean) {
        //消息数量获取失败
    }


    @Override
    public void showLoading() {
        //交易模式切换成功

    }

    @Override
    public void hideLoading() {
        //交易模式切换失败

    }


    /**
     * Does nothing when startRequests has not yet created a presenter.
     */
    public void releasePresenter() {
        if (this.presenter != null) {
            this.presenter.dispose();
        }
    }

    /**
     * SharedPreferences
     */
    private SPUtils spUtils;

    private void checkDealFragment() {
        // The host comes from the app.host system property, with a fixed default; the query
        // carries the app version name and a client type built from AppConstans.ccode.
        String url = System.getProperty("app.host", "https://api.broker.example") + "/trading/IOSTest2?versionCode=" + AppUtils.getAppVersionName() + "&clientType=Android_" + AppConstans.ccode;

        //请求服务端判断显示引导页还是直接进入主页面
        LogUtil_.i(tag, "isShowDealFragment: url : " + url);
        // Connect, read and write are each capped at 3000 ms, so an unreachable server ends in
        // onFailure instead of holding the splash screen; retryOnConnectionFailure may add
        // attempts first.
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .retryOnConnectionFailure(true)
                .connectTimeout(3000, TimeUnit.MILLISECONDS)
                .readTimeout(3000, TimeUnit.MILLISECONDS)
                .writeTimeout(3000, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        // Handling is asynchronous; navigateIfReady cannot proceed until one of these callbacks
        // sets configLoaded.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil_.i(tag, "onFailure: ");
                // A network failure shows the guide and saves true, so later launches skip this
                // request in startRequests.
                SPUtils.getInstance("isShowDealFragment").put("isShowDealFragment", true);
                showDealFragment = true;
                configLoaded = true;
                navigateIfReady();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil_.i(tag, "onResponse:  " + response.code());
                // Any non-200 status goes to the last else: no guide, and false is saved, so the
                // next launch asks again.
                if (response.code() == 200) {
                    String msg = response.body().string();
                    String dataObject = "";
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        // optString returns an empty string when the key is missing, which the
                        // check below treats like null.
                        dataObject = jsonObject.optString("dataObject");
                        Log.i(tag, "onResponse: dataObject   " + dataObject);
                        // A missing, empty or literal "null" dataObject means the guide is shown
                        // and saved as true; navigateIfReady runs before the early return.
                        if (dataObject == null || dataObject.equals("null") || dataObject.equals("")) {
                            showDealFragment = true;
                            configLoaded = true;

                            SPUtils.getInstance("isShowDealFragment").put("isShowDealFragment", true);
                            navigateIfReady();
                            return;
                        }
                    } catch (JSONException e) {
                        // For a body that is not JSON, dataObject is still empty here, so flow
                        // reaches the last else below, which sets showDealFragment and the saved
                        // value to false.
                        configLoaded = true;
                        SPUtils.getInstance("isShowDealFragment").put("isShowDealFragment", true);
                        ErrorLogger.log(e);
                    }
                    LogUtil_.i(tag, "onResponse: dataObject   :  " + dataObject);
                    // Worked cases: dataObject 0 shows the guide and saves true; 1, or any other
                    // text such as 2, hides it and saves false.
                    if (dataObject.equals("0")) {
                        showDealFragment = true;
                        SPUtils.getInstance("isShowDealFragment").put("isShowDealFragment", true);
                    } else if (dataObject.equals("1")) {
                        showDealFragment = false;
                        SPUtils.getInstance("isShowDealFragment").put("isShowDealFragment", false);
                    } else {
                        showDealFragment = false;
                        SPUtils.getInstance("isShowDealFragment").put("isShowDealFragment", false);
                    }
                } else {
                    showDealFragment = false;
                    SPUtils.getInstance("isShowDealFragment").put("isShowDealFragment", false);
                }
                configLoaded = true;
                navigateIfReady();//跳转, 只有在行情数据请求完成且引导页标识请求完成之后才会真正跳转
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the request code and grant results to LauncherPermissions after the framework's
        // own handling.
        LauncherPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void navigateIfReady() {
        // Example: market data arrives first, so marketLoaded is true but configLoaded false and
        // nothing happens; the HTTP response later sets configLoaded, calls this again, and the
        // block runs.
        if (marketLoaded && configLoaded) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                applyExitFade();
            }
            spUtils = SPUtils.getInstance("flag");
            // The saved value under key flag overrides the rest: when true, MainActivity2 opens
            // even if showDealFragment is true; otherwise showDealFragment picks GuideActivity
            // (true) or MainActivity2 (false).
            boolean flag = spUtils.getBoolean("flag", false);

            if (flag) {
                launchIntent = new Intent(getApplication(), MainActivity2.class);
            } else if (showDealFragment) {
                launchIntent = new Intent(getApplication(), GuideActivity.class);//引导页
            } else {
                launchIntent = new Intent(getApplication(), MainActivity2.class);
            }
            if (null != pushBody) {
                launchIntent.putExtra("push_body", pushBody);
            }
            startActivity(launchIntent);
            // Finishing keeps the splash screen out of the back stack.
            finish();
        }
    }


    private void startRequests() {
        //1.读取Sharedpreferences,判断showDealFragment是否保存为false
        showDealFragment = SPUtils.getInstance("isShowDealFragment").getBoolean("isShowDealFragment", false);
        // A saved true needs no server check, so configLoaded is set at once; a saved false, or no
        // value (default false), sends the request on every launch.
        if (!showDealFragment) {
            checkDealFragment();//2.检查是否需要显示引导页
        } else {
            configLoaded = true;
        }
        // Created here rather than in onCreate, so no market request goes out before
        // startRequests; marketLoaded changes only in showMarketSymbols or showMarketSymbolsError.
        presenter = new HomePresenter(this, this);//3.获取行情数据
        // The market type comes from the default preferences, LIVE when nothing is saved.
        String type = SPUtils.getInstance().getString("type", "LIVE");
        presenter.getMarketSymbols(type,"");
    }
    @Override
    public void showMessage(String msg) {
        // This and the view callbacks below pass this activity and their arguments to
        // MainViewUtils.
        MainViewUtils.showMessage(this, msg);

    }

    @Override
    public void showEmpty() {
        MainViewUtils.showEmpty(this);

    }

    @Override
    public void showMessageWithCode(int code, String msg) {
        MainViewUtils.showMessageWithCode(this, code, msg);

    }

    @Override
    public void showProfitHistory(List list) {
        MainViewUtils.showList(this, list);

    }


}
