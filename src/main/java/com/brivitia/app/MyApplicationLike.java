/*
 * Carries the app's startup and memory work as the Tinker application delegate.
 * onBaseContextAttached installs MultiDex and then Tinker through Beta. onCreate fills the shared
 * AppConstans state, such as the context and the symbol map, and then starts the utilities,
 * networking, Bugly, Umeng push, the Unicorn SDK and the NIM client, whose UIKit is set up in the
 * main process only. Push clicks that carry custom actions are parsed from JSON and routed to the
 * home, coupon, payment or web screen. Low-memory and trim callbacks are forwarded to Glide so its
 * caches shrink with the app.
 */
package com.brivitia.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.brivitia.app.base.webview.CommonActivity;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.GlideApp;
import com.brivitia.app.common.GlideImageLoader;
import com.brivitia.app.common.LogUtil_;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.coupon.CouponActivity;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.service.UmengNotificationService;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import unnamed.CacheDirHelper;
import unnamed.GuessChatConfig;
import com.google.gson.Gson;
import unnamed.PushMessage;
import unnamed.RetrofitClient;

public class MyApplicationLike extends DefaultApplicationLike {
    private static final String TAG = "MyApplication";

    /**
     * Only forwards the Tinker start-up arguments to the base delegate.
     */
    public MyApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        // MultiDex is installed here, when the base context is attached, so classes from secondary
        // dex files can load later in onCreate; Beta.installTinker runs after it.
        super.onBaseContextAttached(base);
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    /**
     * Lets code that holds only this delegate register lifecycle callbacks on the real
     * Application, because the delegate itself is not an Application.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other init steps so that anything reading AppConstans.context during them
        // sees the application.
        AppConstans.context  = getApplication();

        // The symbol map is built before any SDK starts, so it is already present whenever later
        // code looks up display names.
        initLocalSymbolsData();
        // 初始化工具类
        Utils.init(getApplication());
        // The calls from here on run after Utils.init because initBugly and loginInfo read
        // SPUtils, which relies on the application registered there.
        initLogUtils();
        RetrofitClient.init(getApplication());
        initBugly();
        initUmeng();
        // Unicorn takes its notification and UI settings from options() and loads its images
        // through GlideImageLoader.
        Unicorn.init(getApplication(), "YOUR_UNICORN_APP_KEY", options(),
                new GlideImageLoader(getApplication()));
        initNIMClient();
    }

    /**
     * NIM is initialized in every process with the stored login and default SDK options; pinyin
     * resources and UIKit are set up only in the main process, so other processes skip that work.
     */
    private void initNIMClient() {
        // SDK初始化
        NIMClient.init(getApplication(), loginInfo(), options2());
        if (NIMUtil.isMainProcess(getApplication())) {
            // 以下操作在主进程中进行

            // 初始化汉字转拼音资源
            PinYin.init(getApplication());
            PinYin.validate();

            // 初始化UIKit模块
            initUIKit();
        }
    }


    /**
     * Called only from the main-process branch of initNIMClient; UIKit gets its options first, and
     * GuessChatConfig.setup then applies the session customization.
     */
    private void initUIKit() {
        // 初始化UIKit
        NimUIKit.init(getApplication(), buildUIKitOptions());

        // IM 会话窗口的定制初始化。
        GuessChatConfig.setup();
    }
    /**
     * 配置 APP 保存图片/语音/文件/log等数据的目录
     */
    private UIKitOptions buildUIKitOptions() {
        // Example: if the cache dir path is /cache, appCacheDir becomes /cache/app; the path is
        // logged so it can be checked.
        UIKitOptions options = new UIKitOptions();
        String cacheDir = CacheDirHelper.getCacheDirPath(getApplication());
        options.appCacheDir = cacheDir + "/" +  "app";
        LogUtil_.i(TAG, options.appCacheDir);
        return options;
    }

    /**
     * Picks one of two Bugly app IDs depending on whether an mt4id is stored. A value of -1, the
     * default when the key is absent, selects the first ID and turns off auto-init and automatic
     * upgrade checks. Any stored id selects the second ID and keeps those defaults. Both branches
     * stop restart prompts, set the channel from AppConstans.referer and mark the device as
     * non-development.
     */
    private void initBugly() {
        String appId;
          if(SPUtils.getInstance().getInt("mt4id",-1) == -1){
             appId = "YOUR_BUGLY_APP_ID_1";
             Beta.autoInit = false;
             //设置true，会导致自动检查升级
              Beta.autoCheckUpgrade = false;

            //不提示用户重启
              Beta.canNotifyUserRestart = false;
              BuglyStrategy strategy = new BuglyStrategy();

              //设置渠道号
              strategy.setAppChannel(AppConstans.referer);
              //不设为开发设备
              Bugly.setIsDevelopmentDevice(getApplication(), false);
              // The false argument is Bugly's debug flag, so the SDK runs in release mode.
              Bugly.init(getApplication(), appId, false, strategy);
          }else {
              appId = "YOUR_BUGLY_APP_ID_2";
              Beta.canNotifyUserRestart = false;
              BuglyStrategy strategy = new BuglyStrategy();
              //设置渠道号
              strategy.setAppChannel(AppConstans.referer);
              //不设为开发设备
              Bugly.setIsDevelopmentDevice(getApplication(), false);
              Bugly.init(getApplication(), appId, false, strategy);
          }
    }
    // 如果返回值为 null，则全部使用默认参数。
    private SDKOptions options2() {
        return null;
    }
    /**
     * The NIM account comes from the userName saved in SPUtils, read once at start-up.
     */
    private LoginInfo loginInfo() {
        String userName = SPUtils.getInstance().getString("userName");
        return new LoginInfo(userName, "123456");
    }
    /**
     * Status-bar notifications from Unicorn open MainActivity2, and the top tip bar text is white;
     * all other options keep their defaults.
     */
    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig.notificationEntrance = MainActivity2.class;
        UICustomization uiCustomization = new UICustomization();
        uiCustomization.topTipBarTextColor = Color.WHITE;//头部文字颜色
        options.uiCustomization = uiCustomization;

        return options;
    }
    private void initLocalSymbolsData() {
        // Replaces AppConstans.map with a new map from trading symbol code to Chinese display
        // name, grouped as forex, mini contracts, indices and commodities. Each _Min key is the
        // mini form of the same base code, for example XAUUSD_Min next to XAUUSD.
        AppConstans.map = new HashMap<String, String>();
        //外汇
        AppConstans.map.put("EURUSD", "欧元/美元");
        AppConstans.map.put("GBPUSD", "英镑/美元");
        AppConstans.map.put("USDJPY", "美元/日元");
        AppConstans.map.put("AUDUSD", "澳元/美元");
        AppConstans.map.put("USDCAD", "美元/加拿大元");
        AppConstans.map.put("NZDUSD", "新西兰元/美元");
        AppConstans.map.put("USDCHF", "美元/瑞士法郎");
        //迷你
        AppConstans.map.put("EURUSD_Min", "欧美迷你");
        AppConstans.map.put("GBPUSD_Min", "英美迷你");
        AppConstans.map.put("USDJPY_Min", "美日迷你");
        AppConstans.map.put("AUDUSD_Min", "澳美迷你");
        AppConstans.map.put("USDCAD_Min", "美加迷你");
        AppConstans.map.put("NZDUSD_Min", "纽美迷你");
        AppConstans.map.put("USDCHF_Min", "美瑞迷你");
        AppConstans.map.put("XAUUSD_Min", "黄金迷你");
        AppConstans.map.put("XAGUSD_Min", "白银迷你");
        AppConstans.map.put("WTI_Min", "原油迷你");
        //指数
        AppConstans.map.put("HSI43", "恒生指数");
        AppConstans.map.put("DJI30", "道琼斯指数");
        AppConstans.map.put("CHINA300", "沪深300");
        AppConstans.map.put("USDX", "美元指数");
        //商品
        AppConstans.map.put("XAUUSD", "黄金");
        AppConstans.map.put("XAGUSD", "白银");
        AppConstans.map.put("WTI", "原油");

    }
    /**
     * Sets up Umeng common, analytics and push in order. The click handler is installed and the
     * agent registered, then the intent service and log flags are set, and the vendor push
     * channels are registered last.
     */
    private void initUmeng() {
        /**
         * 初始化common库
         * 参数1:上下文
         * 参数2:设备类型，1表示手机
         * 参数3:Push推送业务的secret
         */
        UMConfigure.init(getApplication().getApplicationContext(),1,"YOUR_UMENG_PUSH_SECRET");
        // 场景类型设置接口
        MobclickAgent.setScenarioType(getApplication().getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        //关闭Activity页面的自动统计
        MobclickAgent.openActivityDurationTrack(false);
        PushAgent mPushAgent = PushAgent.getInstance(getApplication().getApplicationContext());
        /**
         * 该Handler是在BroadcastReceiver中被调用，故
         * 如果需启动Activity，需添加Intent.FLAG_ACTIVITY_NEW_TASK
         * */
        //自定义消息处理方法
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            // These three overrides keep the default behavior and only log the message field each
            // one uses.
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                LogUtil_.i(TAG,"launchApp: " + msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
                LogUtil_.i(TAG,"openUrl: " + msg.url);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                LogUtil_.i(TAG,"openActivity: " + msg.activity);
            }

            // Custom actions carry JSON in msg.custom, which is mapped onto PushMessage. A
            // non-empty url takes priority and opens CommonActivity with the title and url.
            // Otherwise the template chooses the target: "0" opens home, "1" opens the coupon
            // page, and "2" opens payment only when an mt4id is stored, or else shows a login
            // toast. Any other template does nothing.
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                LogUtil_.i(TAG,"dealWithCustomAction: " + msg.custom);
                PushMessage pushMsgBean = new Gson().fromJson(msg.custom, PushMessage.class);
                String template = pushMsgBean.getTemplate();//消息类型
                String webUrl = pushMsgBean.getUrl();
                if (null == webUrl || webUrl.isEmpty()) {
                    if (template.equals("0")) {//回到首页
                        Intent intent = new Intent(context, MainActivity2.class);
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the application context, not from an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplication().startActivity(intent);
                    }
                    if (template.equals("1")) {//回到积分页
                        Intent intent = new Intent(context, CouponActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplication().startActivity(intent);
                    }
                    if (template.equals("2")) {//回到充值页
                        TimeUtils.getNowMills();

                        // Uses the same -1 default as initBugly: no saved mt4id is treated as not
                        // logged in.
                        int mt4Id = SPUtils.getInstance().getInt("mt4id", -1);
                        LogUtil_.i(TAG,"mt4id  : " + mt4Id);
                        if (mt4Id == -1) {
                            ToastUtil.showLong("请先登录，再充值");
                        } else {
                            com.brivitia.app.common.Utils.getPaymentFromLocal(context);
                        }
                    }
                } else {
                    //点击跳转到网页
                    Intent intent = new Intent(getApplication().getApplicationContext(), CommonActivity.class);
                    // Title and url are passed as extras for CommonActivity to show the page.
                    intent.putExtra("title", pushMsgBean.getTitle());
                    intent.putExtra("url", webUrl);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplication().startActivity(intent);
                }
            }
        };

        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                LogUtil_.i(TAG, "onSuccess: " + deviceToken);
                // Set only on success, so code that reads this token must allow for registration
                // not having finished yet.
                AppConstans.deviceToken_UM = deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
        // Incoming push messages are delivered to UmengNotificationService.
        mPushAgent.setPushIntentServiceClass(UmengNotificationService.class);
        UMConfigure.setLogEnabled(true);
        //设置日志加密
        UMConfigure.setEncryptEnabled(false);
        HuaWeiRegister.register(getApplication());
        MiPushRegistar.register(getApplication(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        MeizuRegister.register(getApplication(), "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
    }
    private void initLogUtils() {
        LogUtils.getConfig()
                .setLogSwitch(true) // 设置log总开关，包括输出到控制台和文件，默认开
                .setBorderSwitch(false); // 输出日志是否带边框开关，默认开
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Glide drops its memory caches when the system reports low memory.
        GlideApp.get(getApplication()).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        getApplication();
        // TRIM_MEMORY_UI_HIDDEN means the UI is no longer visible, so the whole Glide memory cache
        // is cleared; every level, this one included, is then passed to Glide's own trim handling.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            GlideApp.get(getApplication()).clearMemory();
        }
        GlideApp.get(getApplication()).onTrimMemory(level);
    }
}
