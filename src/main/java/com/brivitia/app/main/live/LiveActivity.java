/*
 * Plays a live stream from the pull URL passed in the launching Intent into a SurfaceView, with a
 * TipsView overlay for loading and error states. In portrait it also shows a timed notice, a
 * horizontal quote strip and a chat room. Loading the sensitive words (success or failure) builds
 * the quote strip and the chat pager and registers the IM online-status observer, whose events
 * drive registration, IM login, entering the chat room and then polling until the chat fragment
 * can be initialised. Quotes arrive over EventBus between onStart and onStop, are written into the
 * shared AppConstans.marketDataBeanList and redrawn through partial adapter updates. A Timer plus
 * Handler slides the title bar out 3 seconds after each resume, and onDestroy stops the player,
 * leaves the room and logs out.
 */
package com.brivitia.app.main.live;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.chatroom.fragment.ChatRoomMessageFragment;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.brivitia.app.R;
import com.brivitia.app.bean.BannerDate;
import com.brivitia.app.bean.DealChanceDate;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.MessageCountBean;
import com.brivitia.app.bean.NickNameBean;
import com.brivitia.app.bean.Quotation;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.LogUtil_;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.login.DialogFragment_ChangeNickName;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.main.live.dialogfragment.DialogFragment_live_order;
import com.brivitia.app.main.live.dialogfragment.DialogFragment_live_symbol;
import com.brivitia.app.qiyucustomer.view.CustomerActivity;
import com.brivitia.app.widget.RoundProgressBar;
import com.brivitia.app.widget.SwitchSlidingViewPager;
import com.brivitia.app.widget.aliyun.tipsview.TipsView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChatContract;
import unnamed.ChatPresenter;
import unnamed.HomeContract;
import unnamed.HomePresenter;
import unnamed.MainViewUtils;
import unnamed.NickNameContract;
import unnamed.NickNamePresenterImpl;
import unnamed.TextContract;
import unnamed.YunXinPresenter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements several presenter view contracts; many of their callbacks are left empty here, and
 * the live ones are showWords/showError, showNickName, showUpdateResult/showUpdateError,
 * showMarketSymbols and renderTitle.
 */
public class LiveActivity extends UI implements View.OnLayoutChangeListener, NickNameContract.NickNameView, HomeContract.MainView, ChatContract.View2, TextContract.Renderer {
    /**
     * Created only when the online-status observer reports value 11, and disposed in
     * releasePresenter from onDestroy; it stays null if that value never arrives.
     */
    private TextContract.Navigator loginPresenter;

    @BindView(R.id.framelayout_video)
    RelativeLayout framelayoutVideo;
    @BindView(R.id.iv_gofullscreen)
    ImageView ivGofullscreen;
    @BindView(R.id.ic_online)
    ImageView icOnline;
    @BindView(R.id.tv_onlineCount)
    TextView tvOnlineCount;
    @BindView(R.id.ll_chatroom)
    LinearLayout llChatroom;
    @BindView(R.id.tab1)
    RelativeLayout tab1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tab2)
    RelativeLayout tab2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.recycler_live_symbol)
    RecyclerView recyclerLiveSymbol;
    @BindView(R.id.viewpager)
    SwitchSlidingViewPager viewpager;
    @BindView(R.id.rel_chatroom_notice)
    RelativeLayout relChatroomNotice;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.pro_time)
    RoundProgressBar proTime;
    @BindView(R.id.rel_time)
    RelativeLayout relTime;
    @BindView(R.id.rl_closevideo)
    RelativeLayout rlClosevideo;
    @BindView(R.id.tv_hangqing)
    TextView tvHangqing;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_pingcang)
    TextView tvPingcang;
    @BindView(R.id.tv_jiancang)
    TextView tvJiancang;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.btn_exit)
    TextView btnExit;
    @BindView(R.id.rl_vedio_parent)
    RelativeLayout rlVedioParent;
    private View rootView;
    private List<Fragment> fragments;

    private SurfaceView surfaceView;
    private TipsView tipsView;

    /**
     * Filled from the Intent extra with a default of true when the extra is absent.
     */
    private boolean isNoTalk;//是否禁言
    /**
     * Stays null until showWords runs, so after a word-load failure the chat fragment is created
     * without arguments.
     */
    private ArrayList<String> sensitiveWords;

    private AliyunVodPlayer vodPlayer;
    private Unbinder unbinder;

    /**
     * Read from preferences when the activity is constructed; the empty string stands for "no
     * nickname stored" and makes onCreate open the nickname dialog.
     */
    private String nickName = SPUtils.getInstance().getString("nickName", "");
    private ChatRoomMessageFragment messageFragment;

    /**
     * Defaults to 0 when the extra is missing, and is turned into the chat-room id string with
     * roomId + "".
     */
    private long roomId;

    /**
     * 是否显示标题栏
     */
    private boolean isTitleShown;

    /**
     * 隐藏标题栏
     */
    private static final int MSG_HIDE = 0;
    /**
     * Replaced by a new HideHandler on every showControls call, so the handler in use is always
     * the one from the latest resume.
     */
    private HideHandler hideHandler;

    /**
     * 隐藏定时器
     */
    private Timer hideTimer;
    private HideTask hideTask;
    /**
     * -9999 is the initial value, meaning no player error has been recorded; onError overwrites it
     * and nothing in this class sets it back, so after the first error onLoadEnd no longer hides
     * the error view.
     */
    private int errorCode = -9999;
    private int onlineCount;

    private NickNameContract.NickNamePresenter nickNamePresenter;
    private String userName;
    private ObjectAnimator titleAnimator;
    private ObjectAnimator fullscreenAnimator;
    /**
     * Timestamp in milliseconds of the last accepted open-position click, used for the 800 ms
     * double-click guard.
     */
    private long lastClickTime;
    /**
     * Tracks whether the video area is expanded, and is flipped only by the close-video button in
     * portrait.
     */
    private boolean isVideoShown = true;
    /**
     * These three heights are captured once, on the first global layout, and adjustLayoutHeights
     * uses them to restore the layout after the video is hidden and shown again.
     */
    private int videoHeight;
    private int chatRoomHeight;
    private int titleHeight;
    private ChatContract.Presenter noticePresenter;
    private String imageUrl;
    private HomeContract.TradePresenter symbolPresenter;
    private MyHorizontalRecyclerAdapter symbolAdapter;
    /**
     * Fallback duration in seconds that showNotice uses when it is passed 0.
     */
    int noticeSeconds = 10;
    private String pullUrl;
    /**
     * These price fields are scratch state shared by every adapter bind; each bind overwrites
     * them, so their values are only meaningful within one bind call.
     */
    private double closePrice;
    private int lightColor = 0;
    private double priceDiff = 0.0;
    private int textColor = 0;
    private boolean isPriceUp;
    private double changeRate;
    private String changeText;
    private String changeRateText;
    /**
     * Cover view stacked above the surface; the prepared, error and time-expired callbacks set it
     * to GONE so the video or tips show through.
     */
    private ImageView coverImage;


    /**
     * Registered only after the sensitive-word request finishes, and unregistered in onDestroy. It
     * branches on the raw StatusCode value: 11 registers through YunXinPresenter, whose
     * renderTitle then logs in; 1 and 7 log in; 6 enters the room; 3 and 4 show progress toasts; 9
     * does nothing; any other value shows the reload-failure toast.
     */
    Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode statusCode) {
            Log.i("LiveActivity", "onEvent: 用户在线状态   ：" + statusCode.getValue());
            if (statusCode.getValue() == 11) {
                loginPresenter = new YunXinPresenter(LiveActivity.this);
                String userName = SPUtils.getInstance().getString("userName");
                loginPresenter.navigate(userName);
            } else if (statusCode.getValue() == 1) {
                loginIM();
            } else if (statusCode.getValue() == 6) {
                enterChatRoom();
            } else if (statusCode.getValue() == 3) {
                ToastUtil.showShort(R.string.connecting);
            } else if (statusCode.getValue() == 4) {
                ToastUtil.showShort(R.string.loging_chat_room);
            } else if (statusCode.getValue() == 7) {
                loginIM();
            } else if (statusCode.getValue() == 9) {

            } else {
                ToastUtil.showShort(R.string.chat_room_load_failed_reenter);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is added here and cleared again in onDestroy.
        isNoTalk = this.getIntent().getBooleanExtra("isNoTalk", true);
        //保持屏幕常亮状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        Log.i("LiveActivity生命周期","onCreate: ");
        // Inflated with a null parent and kept in a field so that onResume can attach the
        // layout-change listener to this root.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_live, null, false);
        setContentView(rootView);
        // Binding must follow setContentView and come before initVideoView, which adds children to
        // framelayoutVideo.
        unbinder = ButterKnife.bind(this);
        KeyboardUtils.clickBlankArea2HideSoftInput();

        roomId = getIntent().getLongExtra(AppConstans.roomId, 0);
        onlineCount = getIntent().getIntExtra("count", 0);
        if (tvOnlineCount != null)
            tvOnlineCount.setText("" + onlineCount);
        String liveName = getIntent().getStringExtra("liveName");
        if (tvTitle != null && liveName != null)
            tvTitle.setText(liveName);
        imageUrl = getIntent().getStringExtra("image_url");
        // pullUrl must be read before initVideoView, because initPlayer hands it to the player at
        // the end of that call.
        pullUrl = getIntent().getStringExtra("pullUrl");

        // The order sets the stacking inside the video frame: surface first, cover image above it,
        // then the tips view added last so it draws on top.
        initVideoView();//视频播放器初始化
        initTipsView();

        // Only the portrait branch starts the notice and both presenters; nothing later in this
        // class starts them after a rotation, so an activity created in landscape never loads the
        // words, the quote strip or the chat room.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            llChatroom.setVisibility(View.GONE);
            ivGofullscreen.setImageResource(R.mipmap.icon_video_to_small);
        } else {
            ivGofullscreen.setImageResource(R.mipmap.img_product_fullscreen);
            llChatroom.setVisibility(View.VISIBLE);
            //显示公告
            showNotice("", 10);
            //初始化聊天室敏感词presenter
            initNoticePresenter();
            initSymbolPresenter();
        }
        observeTitleHeight();//观察标题栏高度
        observeVideoHeight();//观察视频控件高度
        observeChatRoomHeight();//观察聊天室高度

        // nickNamePresenter is created only in this branch, and onEditNickName depends on it. The
        // server nickname is fetched even when a local one exists, and showNickName replaces the
        // local copy if the two differ.
        if (SPUtils.getInstance().getInt("mt4id", -1) != -1) {
            //等于登录了，没有登录不弹窗
            if (nickName.equals("")) {
                showNicknameDialog();
            }
            if (nickNamePresenter == null) {
                nickNamePresenter = new NickNamePresenterImpl(this, this);
            }
            String userName = SPUtils.getInstance().getString("userName", "");
            nickNamePresenter.findNickName(userName);
        }
    }

    //初始化 noticePresenter
    private void initNoticePresenter() {
        // The null guard means the words are requested at most once per activity.
        if (noticePresenter == null) {
            noticePresenter = new ChatPresenter(this, this);
            noticePresenter.loadWords();//加载敏感词
        }
    }

    //初始化 symbolPresenter
    private void initSymbolPresenter() {
        // Symbols are fetched only when no other screen has filled the shared list yet; if a
        // cached list exists, symbolPresenter stays null and the strip shows the cached entries.
        if (AppConstans.marketDataBeanList == null) {
            symbolPresenter = new HomePresenter(this, this);
            // The market type comes from preferences, falling back to "LIVE".
            String type = SPUtils.getInstance().getString("type", "LIVE");
            symbolPresenter.getMarketSymbols(type, "");//获取品种
        }
    }

    //抽离的初始化视频视图方法
    private void initVideoView() {
        // Surface and cover both fill the frame. The surface callbacks below call vodPlayer, which
        // initPlayer assigns synchronously at the end of this method, before the surface is
        // created on a later layout pass.
        surfaceView = new SurfaceView(getApplicationContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        framelayoutVideo.addView(surfaceView, layoutParams);
        coverImage = new ImageView(LiveActivity.this);
        framelayoutVideo.addView(coverImage, layoutParams);

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                VcPlayerLog.d("LiveActivity", " surfaceCreated = surfaceHolder = " + surfaceHolder);
                // The display is set again here because the holder is only usable once its surface
                // exists; initPlayer's earlier setDisplay may come before that.
                vodPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
                VcPlayerLog.d("LiveActivity", " surfaceChanged surfaceHolder = " + surfaceHolder + " ,  width = " + width + " , height = " + height);
                vodPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                VcPlayerLog.d("LiveActivity", " surfaceDestroyed = surfaceHolder = " + surfaceHolder);
            }
        });

        initPlayer();
    }

    //抽取的初始化TipsView方法
    private void initTipsView() {
        tipsView = new TipsView(this);
        /**
         * 指定重试按钮响应事件。
         */
        tipsView.setOnTipClickListener(new TipsView.OnTipClickListener() {
            @Override
            public void onContinuePlay() {
            }

            @Override
            public void onStopPlay() {
                // Stop-play hides every tip, stops the player and closes the screen.
                tipsView.hideAll();
                stopPlayer();
                if (LiveActivity.this instanceof Activity) {
                    LiveActivity.this.finish();
                }
            }

            @Override
            public void onRetryPlay() {
                // Retry goes through replayVideo, which is the only path shown that restarts
                // playback after showErrorTip has stopped the player.
                replayVideo();
            }

            @Override
            public void onReplay() {

            }
        });
        addTipsView(tipsView);
    }

    //添加TipsView
    private void addTipsView(View v) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Centering has no visible effect on a MATCH_PARENT child, but the tips view inside it
        // lays itself out over the full frame.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        framelayoutVideo.addView(v, params);
    }

    //播放
    private void replayVideo() {
        // All tips are cleared first, so the error view from the failed attempt disappears. The
        // loading tip is shown only when there is a player to replay, and onReplaySuccess or
        // onPrepared hides it again.
        if (tipsView != null) {
            tipsView.hideAll();
        }
        if (vodPlayer != null) {
            if (tipsView != null)
                tipsView.showNetLoadingTipView();
            vodPlayer.replay();
        }
    }

    /**
     * Every listener is attached before prepareAsync, so no prepared or error callback can fire
     * before its listener is registered. With a null pullUrl the player is never prepared and only
     * a toast is shown.
     */
    private void initPlayer() {
        //阿里云视频播放器初始化
        vodPlayer = new AliyunVodPlayer(LiveActivity.this);
        // Scale-to-fit-with-cropping fills the frame and crops overflow instead of letterboxing.
        vodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        //设置准备成功监听器
        vodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Log.i("LiveActivity", "onPrepared: ");
                // Playback starts only when media info is available; otherwise the player stays in
                // Prepared, and resumePlayback in onStart can start it from that state.
                if (vodPlayer != null) {
                    coverImage.setVisibility(View.GONE);
                    if (vodPlayer.getMediaInfo() != null) {
                        if (tipsView != null) {
                            tipsView.hideNetLoadingTipView();
                        }
                        vodPlayer.start();
                    }
                }
            }
        });
        //设置文件播放失败监听器
        vodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            // The parameter shadows the field, hence the LiveActivity.this.errorCode assignment.
            // For the invalid-input code the message is replaced with the no-network text before
            // it is shown.
            @Override
            public void onError(int errorCode, int EventID, String errorMsg) {
                Log.i("LiveActivity", "onError: errorMsg   " + errorMsg);
                Log.i("LiveActivity", "onError  errorCode:   " + errorCode);
                coverImage.setVisibility(View.GONE);
                LiveActivity.this.errorCode = errorCode;
                if (errorCode == AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getCode()) {
                    // 没有网络
                    errorMsg = getString(R.string.invalid_play_link_no_network);
                }
                // hideAll runs before showErrorTip so the error view is the only tip left visible.
                if (tipsView != null) {
                    tipsView.hideAll();
                }
                showErrorTip(errorCode, EventID, errorMsg);
            }
        });
        vodPlayer.setOnTimeExpiredErrorListener(new IAliyunVodPlayer.OnTimeExpiredErrorListener() {
            @Override
            public void onTimeExpiredError() {
                coverImage.setVisibility(View.GONE);
                Log.i("LiveActivity", "onTimeExpiredError: ");
            }
        });
        //设置视频缓冲状态监听器
        vodPlayer.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
                Log.i("LiveActivity", "onLoadStart: ");
                if (tipsView != null) {
                    tipsView.showBufferLoadingTipView();
                }
            }

            @Override
            public void onLoadEnd() {
                Log.i("LiveActivity", "onLoadEnd: ");
                if (tipsView != null) {
                    tipsView.hideBufferLoadingTipView();
                    // The inner reassignment keeps the value unchanged; the condition alone
                    // decides, and it hides the error view only while no error has ever been
                    // recorded.
                    if (errorCode == -9999) {
                        tipsView.hideErrorTipView();
                        errorCode = -9999;
                    }
                }
            }

            @Override
            public void onLoadProgress(int i) {
                Log.i("LiveActivity", "onLoadProgress: " + i);
                if (tipsView != null) {
                    tipsView.updateLoadingPercent(i);
                }
            }
        });
        //设置视频播放完成监听器
        vodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Log.i("LiveActivity", "onCompletion: ");
            }
        });
        vodPlayer.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int i) {
                Log.i("LiveActivity", "onBufferingUpdate: " + i);
            }
        });
        vodPlayer.setOnInfoListener(new IAliyunVodPlayer.OnInfoListener() {
            @Override
            public void onInfo(int i, int i1) {
                Log.i("LiveActivity", "onInfo: ");
            }
        });
        vodPlayer.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
            @Override
            public void onChangeQualitySuccess(String s) {
                Log.i("LiveActivity", "onChangeQualitySuccess: ");
            }

            @Override
            public void onChangeQualityFail(int i, String s) {
                Log.i("LiveActivity", "onChangeQualityFail: ");
            }
        });
        vodPlayer.setOnRePlayListener(new IAliyunVodPlayer.OnRePlayListener() {
            @Override
            public void onReplaySuccess() {
                Log.i("LiveActivity", "onReplaySuccess: ");
                if (tipsView != null) {
                    tipsView.hideNetLoadingTipView();
                }
            }
        });
        vodPlayer.setOnAutoPlayListener(new IAliyunVodPlayer.OnAutoPlayListener() {
            @Override
            public void onAutoPlayStarted() {
                Log.i("LiveActivity", "onAutoPlayStarted: ");
            }
        });
        vodPlayer.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                Log.i("LiveActivity", "onSeekComplete: ");
            }
        });
        vodPlayer.setOnPcmDataListener(new IAliyunVodPlayer.OnPcmDataListener() {
            @Override
            public void onPcmData(byte[] bytes, int i) {
                Log.i("LiveActivity", "onPcmData: ");
            }
        });
        vodPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                Log.i("LiveActivity", "onFirstFrameStart: ");

            }
        });
        vodPlayer.setOnUrlTimeExpiredListener(new IAliyunVodPlayer.OnUrlTimeExpiredListener() {
            @Override
            public void onUrlTimeExpired(String s, String s1) {
                Log.i("LiveActivity", "onUrlTimeExpired: ");
            }
        });

        // This early setDisplay may come before the surface exists, and surfaceCreated sets the
        // display again once it does.
        vodPlayer.setDisplay(surfaceView.getHolder());
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        // A missing stream address leaves the player unprepared, so onPrepared never fires and the
        // cover image stays up.
        if (pullUrl == null) {
            ToastUtil.showShort(R.string.live_address_abnormal);
        } else {
            asb.setSource(pullUrl);
            AliyunLocalSource source = asb.build();
            vodPlayer.prepareAsync(source);
        }
    }

    /**
     * Created in showControls on the main thread, so handleMessage runs there even though the
     * message comes from the Timer's background thread. It reads the outer activity's fields
     * directly; activityRef is not read anywhere in this class.
     */
    class HideHandler extends Handler {
        WeakReference<Activity> activityRef;

        public HideHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The shown-check keeps a late message from animating an already hidden bar a second
            // time.
            if (isTitleShown) {
                hideTitleBar();
            }
            // After one hide the timer is cancelled and purged, so each showControls call produces
            // at most one auto-hide.
            if (hideTask != null) {
                hideTask.cancel();
            }
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer.purge();
                hideTimer = null;
            }
        }
    }

    /**
     * 观察标题栏来获取高度
     */
    private void observeTitleHeight() {
        // The listener removes itself on the first callback, so titleHeight records the height
        // from the first layout only and never updates later.
        ViewTreeObserver viewTreeObserver = rlTitle.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rlTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                titleHeight = rlTitle.getHeight();
                Log.i("LiveActivity", "titleHeight: " + titleHeight);
            }
        });
    }

    /**
     * 观察视频控件高度
     */
    private void observeVideoHeight() {
        // Same one-shot pattern; the width is only logged.
        ViewTreeObserver viewTreeObserver = framelayoutVideo.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                framelayoutVideo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                videoHeight = framelayoutVideo.getHeight();
                int vedioWidth = framelayoutVideo.getWidth();
                Log.i("LiveActivity", "vedioHeight: " + videoHeight);
                Log.i("LiveActivity", "vedioWidth: " + vedioWidth);
            }
        });
    }

    /**
     * 观察聊天室高度
     */
    private void observeChatRoomHeight() {
        // One-shot capture; adjustLayoutHeights restores the chat room to this height when the
        // video is shown again.
        ViewTreeObserver viewTreeObserver = llChatroom.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llChatroom.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                chatRoomHeight = llChatroom.getHeight();
                Log.i("LiveActivity", "llChatroomHeight: " + chatRoomHeight);
            }
        });
    }

    /**
     * The list is copied, so later changes to the presenter's list do not reach the fragment
     * arguments. Success and failure run the same three steps; failure only leaves sensitiveWords
     * null.
     */
    @Override
    public void showWords(List<String> list) {
        sensitiveWords = new ArrayList<>(list);
        LogUtil_.i("LiveActivity", getString(R.string.get_sensitive_vocabulary_successfully) + sensitiveWords.toString());

        // initViewPager creates messageFragment, which initMessageFragment later dereferences once
        // the room is entered, so it has to run on this path before any room-entry success
        // arrives.
        initSymbolList();
        registerOnlineObserver(true);//注册用户在线状态观察者
        //初始化viewpager
        initViewPager();
    }

    /**
     * A word-load failure does not block the chat: the strip, observer and pager are still set up,
     * without the word list.
     */
    @Override
    public void showError(String errorMsg) {
        LogUtil_.i("LiveActivity", getString(R.string.failed_get_sensitive_words) + errorMsg);
        initSymbolList();
        registerOnlineObserver(true);//注册用户在线状态观察者
        //初始化viewpager
        initViewPager();
    }

    @Override
    public void showNickName(HttpResult<NickNameBean> data) {
        NickNameBean dataObject = data.getDataObject();
        if (dataObject != null) {
            String nickName = dataObject.getNickName();
            // The local copy and the preference are updated only when the server value differs; a
            // null data object leaves both unchanged.
            if (!this.nickName.equals(nickName)) {
                //如果读取的昵称和自己显示的昵称不一致，则更新到本地
                this.nickName = nickName;
                SPUtils.getInstance().put("nickName", nickName);
            }
        }
    }

    @Override
    public void showNickNameError(String errorMsg) {

    }

    /**
     * Saves the nickName field that onEditNickName assigned before sending the update request.
     */
    @Override
    public void showUpdateResult(HttpResult<String> body) {
        ToastUtil.showShort(getString(R.string.nickname_set_success));
        //更新昵称到本地
        SPUtils.getInstance().put("nickName", nickName);
    }

    @Override
    public void showUpdateError(String errorMsg) {
        ToastUtil.showShort(getString(R.string.nickname_set_fail_str, errorMsg));
        // Clearing both copies means the next onCreate, when the user is logged in, sees an empty
        // nickname and opens the dialog again.
        nickName = "";
        //置空本地昵称
        SPUtils.getInstance().put("nickName", "");
    }

    /**
     * 显示复位按钮
     */
    private void showControls() {

        // The null check covers a call after unbind has cleared the bound views. Every call shows
        // the bar and schedules a new 3-second hide, restarting the countdown.
        if (rlTitle != null) {
            hideHandler = new HideHandler(this);
            //显示标题栏
            showTitleBar();
            //开启定时消失器
            scheduleHide();
        }
    }

    /**
     * 启动延时任务隐藏
     */
    private void scheduleHide() {
        // Timer runs the task on its own background thread after 3000 ms; the task only posts
        // MSG_HIDE, so the animation itself runs on hideHandler's thread.
        hideTimer = new Timer();
        hideTask = new HideTask();
        hideTimer.schedule(hideTask, 3000);
    }

    class HideTask extends TimerTask {
        @Override
        public void run() {
            // Uses whichever handler is in the field when the task fires, which is the one created
            // by the most recent showControls.
            hideHandler.sendEmptyMessage(MSG_HIDE);
        }
    }

    /**
     * 显示TitleBar
     */
    private void showTitleBar() {
        isTitleShown = true;
        Log.i("LiveActivity", "anim_in_title: ");
        // The bar slides down from one layout-params height above its place to 0; for example, a
        // 120 px bar animates translationY from -120 to 0 over 300 ms.
        titleAnimator = ObjectAnimator.ofFloat(rlTitle,
                "translationY", -rlTitle.getLayoutParams().height, 0);
        titleAnimator.setDuration(300);
        titleAnimator.start();

        // The fullscreen button mirrors the title bar, sliding up from one height below its place.
        fullscreenAnimator = ObjectAnimator.ofFloat(ivGofullscreen,
                "translationY", ivGofullscreen.getLayoutParams().height, 0);
        fullscreenAnimator.setDuration(300);
        fullscreenAnimator.start();
    }

    /**
     * 隐藏TitleBar
     */
    private void hideTitleBar() {
        isTitleShown = false;
        // Hiding uses the measured height rather than the layout-params height, sliding the bar
        // fully out of view above.
        titleAnimator = ObjectAnimator.ofFloat(rlTitle,
                "translationY", 0, -rlTitle.getHeight());
        titleAnimator.setDuration(300);
        titleAnimator.start();

        fullscreenAnimator = ObjectAnimator.ofFloat(ivGofullscreen,
                "translationY", 0, ivGofullscreen.getHeight());
        fullscreenAnimator.setDuration(300);
        fullscreenAnimator.start();
    }

    /**
     * Handles every bound button. The title toggle on a video tap does not schedule an auto-hide,
     * and the close, back and fullscreen buttons all behave differently in landscape and portrait.
     */
    @OnClick({R.id.tab1, R.id.tab2, R.id.rl_closevideo, R.id.tv_hangqing, R.id.tv_kefu, R.id.tv_pingcang,
            R.id.tv_jiancang, R.id.framelayout_video, R.id.rl_back, R.id.iv_gofullscreen, R.id.rel_chatroom_notice})
    public void onViewClicked(View view) {
        Log.i("LiveActivity", "onViewClicked: view.getId()   : " + view.getId());
        switch (view.getId()) {
            // Portrait requests landscape; any other orientation, including undefined, requests
            // portrait.
            case R.id.iv_gofullscreen:
                Log.i("LiveActivity", "onViewClicked: iv_gofullscreen");
                // 全屏/半屏切换
                switch (getResources().getConfiguration().orientation) {
                    default:
                        /**
                         * 当前不是竖屏，想切换到竖屏
                         */
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case Configuration.ORIENTATION_PORTRAIT:
                        /**
                         * 当前为竖屏，想切换到横屏。注意有些设备会禁止横屏。
                         */
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                }
                break;
            // A tap toggles the bar directly; a bar shown this way stays until the next tap or the
            // next showControls cycle.
            case R.id.framelayout_video:
                Log.i("LiveActivity", "onViewClicked: framelayout_video" + isTitleShown);
                if (isTitleShown) {
                    hideTitleBar();
                } else {
                    showTitleBar();
                }
                break;
            // In landscape, back only returns to portrait; the activity finishes only from
            // portrait.
            case R.id.rl_back:
                if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
                break;
            case R.id.tab1:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tab2:
                // initViewPager adds a single page, so ViewPager clamps this index to that page.
                viewpager.setCurrentItem(1);
                break;
            // In landscape this button only returns to portrait and leaves isVideoShown untouched;
            // the collapse and expand logic runs only in portrait.
            case R.id.rl_closevideo:
                Log.i("LiveActivity", "onViewClicked: rl_closevideo");
                if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
                } else {
                    // Pending auto-hide is cancelled so the bar cannot slide away while the video
                    // area is collapsed.
                    if (hideTask != null) {
                        hideTask.cancel();
                    }
                    if (hideTimer != null) {
                        hideTimer.cancel();
                    }
                    // Hiding pauses first and forces the title bar visible, because the collapsed
                    // header is just the status bar plus the title.
                    if (isVideoShown) {
                        //如果视频可见，则如下隐藏
                        pausePlayback();
                        //如果标题未显示，则显示
                        if (!isTitleShown) {
                            showTitleBar();
                        }
                        framelayoutVideo.setVisibility(View.GONE);
                        ivGofullscreen.setVisibility(View.GONE);
                        btnExit.setBackground(getResources().getDrawable(R.mipmap.live_btn_openlive));
                        // Collapses the video parent to status-bar-plus-title height and lets the
                        // chat room take the rest of the screen.
                        adjustLayoutHeights(false);
                    } else {
                        // Resume only restarts a player in a paused, prepared or playing state;
                        // the layout heights recorded at first layout are then restored.
                        resumePlayback();
                        btnExit.setBackground(getResources().getDrawable(R.mipmap.live_btn_closelive));
                        framelayoutVideo.setVisibility(View.VISIBLE);
                        ivGofullscreen.setVisibility(View.VISIBLE);
                        adjustLayoutHeights(true);
                    }
                    isVideoShown = !isVideoShown;
                }

                break;
            case R.id.rel_chatroom_notice:
                relChatroomNotice.setVisibility(View.GONE);
                break;
            case R.id.tv_hangqing:
                //跳转到首页行情
                finish();
                // The activity finishes before the launch, and item 1 is passed so the main screen
                // opens on that tab.
                Intent it = new Intent(AppConstans.context, MainActivity2.class);
                it.putExtra("item", 1);
                startActivity(it);
                break;
            case R.id.tv_kefu:
                CustomerActivity.start(LiveActivity.this, "", getString(R.string.live_page), getString(R.string.live_page));
                break;
            case R.id.tv_pingcang:
                // commitAllowingStateLoss lets the dialog be added even after the state has been
                // saved, at the cost of not restoring it.
                DialogFragment_live_order dialogFragment_live_order = new DialogFragment_live_order();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(dialogFragment_live_order, "dialogFragment_live_order");
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case R.id.tv_jiancang:
                long newTime = TimeUtils.getNowMills();
                // 800 ms double-click guard. From lastClickTime 0, a click at 1000 opens the
                // dialog and stores 1000; a click at 1500 gives 500 and is ignored; a click at
                // 1900 gives 900 and opens it again.
                if (newTime - lastClickTime > 800) {
                    lastClickTime = newTime;
                    DialogFragment_live_symbol symbol = new DialogFragment_live_symbol();//------下单
                    FragmentManager fragmentManager2 = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager2.beginTransaction();
                    transaction.add(symbol, "order");
                    transaction.commitAllowingStateLoss();
                }
                break;
        }
    }

    /**
     * screenHeight and navBarHeight are only logged. Both LayoutParams casts assume the chat room
     * and the video parent sit directly in a LinearLayout.
     */
    private void adjustLayoutHeights(boolean isVideoShown) {
        int screenHeight = ScreenUtils.getScreenHeight();
        int statusBarHeight = BarUtils.getStatusBarHeight();
        int navBarHeight = 0;
        if (BarUtils.isNavBarVisible(this)) {
            navBarHeight = BarUtils.getNavBarHeight();
        }
        Log.i("LiveActivity", "navBarHeight: " + navBarHeight);
        Log.i("LiveActivity", "screenHeight: " + screenHeight);
        Log.i("LiveActivity", "statusBarHeight: " + statusBarHeight);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llChatroom.getLayoutParams();
        LinearLayout.LayoutParams layoutParamsVedio = (LinearLayout.LayoutParams) rlVedioParent.getLayoutParams();
        // Showing restores the heights recorded on first layout, so if the video or chat room
        // measured 0 at that time, 0 is restored.
        if (isVideoShown) {
            layoutParamsVedio.height = videoHeight;
            layoutParams.height = chatRoomHeight;
        } else {
            // With a 60 px status bar and a 120 px title, the collapsed video parent becomes 180
            // px tall.
            layoutParamsVedio.height = statusBarHeight + titleHeight;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        Log.i("LiveActivity", "layoutParams.height: " + layoutParams.height);
        llChatroom.setLayoutParams(layoutParams);
        rlVedioParent.setLayoutParams(layoutParamsVedio);
    }

    /**
     * 编辑昵称完成回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditNickName(NickNameBean nickNameBean) {
        //接收编辑完成的昵称
        nickName = nickNameBean.getNickName();
        //获取用户名
        userName = SPUtils.getInstance().getString("userName", "");
        // EventBus delivers this only between onStart and onStop. The call needs
        // nickNamePresenter, which onCreate creates only when the user is logged in; the result
        // comes back through showUpdateResult or showUpdateError.
        nickNamePresenter.updateNickName(userName, nickName);
    }

    /**
     * 获取品种实时行情数据回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNettyData(Quotation quotation) {
        // Quotes are ignored in landscape, so the shared list keeps stale prices until a tick
        // arrives in portrait.
        if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
        } else {
            if (AppConstans.marketDataBeanList == null || AppConstans.marketDataBeanList.size() == 0)
                return;
            for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
                MarketDataBean marketDataBean = AppConstans.marketDataBeanList.get(i);
                // Every entry with a matching symbol is updated, so duplicates in the list all
                // receive the tick.
                if (marketDataBean.getSymbol().equals(quotation.getSymbol())) {
                    marketDataBean.setBid(quotation.getBid());
                    marketDataBean.setAsk(quotation.getAsk());
                    marketDataBean.setTime(quotation.getTime());
                    // The bean is changed in place, and set writes it back to the same index
                    // without changing the list's size or order.
                    AppConstans.marketDataBeanList.set(i, marketDataBean);
                    // Passing a payload makes RecyclerView call the three-argument
                    // onBindViewHolder with non-empty payloads, so only the price text is
                    // recomputed.
                    if (symbolAdapter != null)
                        symbolAdapter.notifyItemChanged(i, i);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("LiveActivity生命周期","onStart: ");
        // Registration here pairs with unregister in onStop, so quote and nickname events arrive
        // only while the activity is visible.
        EventBus.getDefault().register(this);
        // Restarts a paused or prepared player; after showErrorTip has stopped the player, its
        // state matches none of these and nothing restarts.
        resumePlayback();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("LiveActivity生命周期","onRestart: ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("LiveActivity生命周期","onStop: ");
        // Unregistering before pausing stops quote events from reaching the adapter while the
        // screen is hidden.
        EventBus.getDefault().unregister(this);
        pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume shows the title and schedules its hide, which is why the bar reappears when
        // returning to this screen.
        showControls();
        MobclickAgent.onPageStart("LiveActivity");
        MobclickAgent.onResume(this);
        Log.i("LiveActivity生命周期","onResume: ");
        // The root is listened to so onLayoutChange can toggle the right-hand column as the layout
        // height jumps.
        rootView.addOnLayoutChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LiveActivity");
        MobclickAgent.onPause(this);
        Log.i("LiveActivity生命周期","onPause: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("LiveActivity生命周期","onDestroy: ");
        // Pairs with the flag added in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // unbind nulls the bound views, so the pending hide message and timer are removed right
        // after, and no later callback reaches the cleared fields.
        unbinder.unbind();
        // hideHandler is assigned in showControls, which runs from onResume before any destroy.
        hideHandler.removeMessages(MSG_HIDE);
        if (hideTask != null) {
            hideTask.cancel();
        }
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (fullscreenAnimator != null) {
            fullscreenAnimator.cancel();
        }
        if (titleAnimator != null) {
            titleAnimator.cancel();
        }
        // The player is stopped and nulled here, and later player callbacks check vodPlayer
        // against null.
        if (vodPlayer != null) {
            vodPlayer.stop();
            vodPlayer = null;
        }
        //退出聊天室
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId + "");
        // Leaves the room, then unregisters the same observer instance registered earlier, then
        // logs out of IM, and finally disposes the login presenter.
        registerOnlineObserver(false);
        NIMClient.getService(AuthService.class).logout();//退出登录
        releasePresenter();
    }

    /**
     * Rebuilds the single-page pager each call, with a fresh chat fragment and fresh list. Each
     * call also adds another PageChangeListener to the ViewPager.
     */
    private void initViewPager() {
        Log.i("LiveActivity", "initViewPager: ");
        //创建Fragment数组
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        // MyFragmentPagerAdapter reads this field live, so it must be assigned before the adapter
        // is set.
        fragments = new ArrayList<>();
        if (messageFragment != null) {
            messageFragment = null;
        }
        messageFragment = new ChatRoomMessageFragment();
        // Arguments are attached only when the word list loaded, and isNoTalk is passed as true
        // rather than the value read from the Intent.
        if (sensitiveWords != null) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("listSensitiveWords", sensitiveWords);
            bundle.putBoolean("isNoTalk", true);
            messageFragment.setArguments(bundle);
        }
        fragments.add(messageFragment);
        //创建Adapter
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        // The adapter uses the activity's support FragmentManager, so the chat fragment is
        // attached to this activity.
        viewpager.setAdapter(myFragmentPagerAdapter);
        viewpager.addOnPageChangeListener(new PageChangeListener());
        viewpager.setCurrentItem(0);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);

        // The right-hand column is hidden 200 ms after the fragment reports open and shown again
        // 100 ms after it reports closed.
        messageFragment.setOnToggleClick(new ChatRoomMessageFragment.OnToggleClick() {
            @Override
            public void onClick(boolean isOpen) {
                if (isOpen) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llRight.setVisibility(View.GONE);
                        }
                    }, 200L);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llRight.setVisibility(View.VISIBLE);
                        }
                    }, 100L);
                }
            }
        });
    }

    /**
     * The adapter reads the shared list directly, so it reports 0 items until showMarketSymbols or
     * another screen fills AppConstans.marketDataBeanList.
     */
    private void initSymbolList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerLiveSymbol.setLayoutManager(linearLayoutManager);
        symbolAdapter = new MyHorizontalRecyclerAdapter();
        recyclerLiveSymbol.setAdapter(symbolAdapter);
    }

    /**
     * @param content     显示内容
     * @param showSeconds 显示时间
     */
    private void showNotice(String content, int showSeconds) {
        // An empty content keeps the notice's current text. For the default 10 seconds the first
        // countdown argument is 100, and the callback hides the notice when the countdown ends.
        if (relChatroomNotice != null) {
            relChatroomNotice.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(content))
            tvNotify.setText(content);
        if (showSeconds == 0) {
            showSeconds = noticeSeconds;//未指定时间时使用默认显示时间
        }
        proTime.setMax(100);
        proTime.startCountdown(showSeconds * 10, 100, 1, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Returning false tells the progress bar the message was not consumed.
                if (relChatroomNotice != null) {
                    relChatroomNotice.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    @Override
    public void showMarketSymbols(List<MarketDataBean> data) {
        // Only the first result is stored, as a copy; a list already filled elsewhere is never
        // replaced by this call.
        if (AppConstans.marketDataBeanList == null) {
            AppConstans.marketDataBeanList = new ArrayList<>(data);
            if (symbolAdapter != null)
                symbolAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMarketSymbolsError(String msg) {

    }

    @Override
    public void showBanners(List<BannerDate> data, String msg) {
    }

    @Override
    public void showBannersError(String msg) {
    }

    @Override
    public void showDealChances(List<DealChanceDate> data) {
    }

    @Override
    public void showDealChancesError(String msg) {
    }

    @Override
    public void showTradeSymbols(List<MarketDataBean> data) {
    }

    @Override
    public void showMessageCount(MessageCountBean messageCountBean) {
    }

    @Override
    public void showUnreadCount(MessageCountBean messageCountBean) {
    }

    /**
     * Pauses, then stops, so a later resumePlayback finds the player stopped and does nothing;
     * only onRetryPlay's replay restarts it.
     */
    public void showErrorTip(final int errorValue, final int errorType, final String errorMsg) {
        //1、停止播放； 2、显示对应错误提示界面；
        pausePlayback();
        stopPlayer();
        if (tipsView != null) {
            Log.i("LiveActivity", "showErrorTipView: mTipsView != null");
            tipsView.showErrorTipView(errorValue, errorType, errorMsg);
        }
    }

    public void pausePlayback() {
        // Pauses only from a started or playing state, and does nothing in any other state or when
        // there is no player.
        if (vodPlayer != null && (vodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started || vodPlayer.isPlaying())) {
            vodPlayer.pause();
        }
    }

    public void resumePlayback() {
        if (vodPlayer != null) {
            IAliyunVodPlayer.PlayerState playerState = vodPlayer.getPlayerState();
            // Also restarts from Prepared, which covers a stream that was prepared while no media
            // info was available yet.
            if (playerState == IAliyunVodPlayer.PlayerState.Paused || playerState == IAliyunVodPlayer.PlayerState.Prepared || vodPlayer.isPlaying()) {
                vodPlayer.start();
                // tipsView has no null check here; onCreate creates it before the first onStart.
                tipsView.hideErrorTipView();
            }
        }
    }

    //停止播放
    private void stopPlayer() {
        if (vodPlayer != null) {
            vodPlayer.stop();
        }
    }

    /**
     * Success callback of the registration started by the observer for status 11; it goes on to
     * log in.
     */
    @Override
    public void renderTitle(String title) {
        //通过注册
        Log.i("LiveActivity", "registerIMSucessed: IM注册成功 ");
        // After registration succeeds, the flow continues exactly like a login triggered by the
        // observer.
        loginIM();
    }

    @Override
    public void renderContent(String content) {
        Log.i("LiveActivity", "registerIMFailed IM注册失败: " + content);
    }

    /**
     * The presenter exists only if status 11 was observed; otherwise this does nothing.
     */
    public void releasePresenter() {
        if (loginPresenter != null) {
            loginPresenter.dispose();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    //登录IM
    private void loginIM() {
        // 先从SP获取存储的账号密码信息
        String userName = SPUtils.getInstance().getString("userName", "");
        // Without a stored account name no login is attempted. Login failures and exceptions are
        // only logged, and a retry happens only if the online-status observer fires again.
        if (!userName.equals("")) {//存储了IM的账号信息
            //登录liveRoom
            Log.i("LiveActivity", "loginLiveRoom: IM 登录的账号为： " + userName);
            LoginInfo info = new LoginInfo(userName, "IM_PASSWORD_PLACEHOLDER");
            RequestCallback<LoginInfo> callback =
                    new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo param) {
                            Log.i("LiveActivity", "onSuccess: IM 登录成功：  " + param);
                            // A successful login leads straight into the chat room.
                            enterChatRoom(); //登录成功，进入聊天室
                        }

                        @Override
                        public void onFailed(int code) {
                            Log.i("LiveActivity", "onFailed: IM 登录失败  ：" + code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Log.i("LiveActivity", "onException: IM 登录异常信息 ：" + exception.getMessage());
                        }
                    };
            NIMClient.getService(AuthService.class).login(info)
                    .setCallback(callback);
        }
    }

    //进入直播间
    private void enterChatRoom() {
        // The room id is the decimal string of roomId, for example 0 when the extra was missing.
        final EnterChatRoomData data = new EnterChatRoomData(roomId + "");
        // On success the UIKit is told about the room first, and only then is the chat fragment
        // initialised; failures and exceptions show the retry toast.
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1)
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(final EnterChatRoomResultData result) {
                        Log.i("LiveActivity", "onSuccess: 登录聊天室成功: " + result);
                        //登录成功后，初始化聊天室 view
                        NimUIKit.enterChatRoomSuccess(result, false);
                        //初始化聊天fragment
                        initMessageFragment();
                        ToastUtil.showShort(R.string.login_chat_room_success);
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.i("LiveActivity", "onFailed: 登录聊天室失败 :" + code);
                        ToastUtil.showShort(R.string.login_failed_try_again);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.i("LiveActivity", "onException: 登录聊天室的异常信息  ：" + exception.getMessage());
                        ToastUtil.showShort(R.string.login_failed_try_again);
                    }
                });
    }

    /**
     * 注册用户在线状态观察者
     */
    private void registerOnlineObserver(boolean register) {
        // true subscribes and false unsubscribes the same onlineStatusObserver instance, which
        // keeps the two calls paired.
        Log.i("LiveActivity", "registerObservers: ");
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
    }

    private void initMessageFragment() {
        Log.i("LiveActivity", "initMessageFragment: " + messageFragment.isViewCreated);
        // Retries every 50 ms on the activity handler until the fragment reports its view created,
        // with no limit on attempts. It needs messageFragment already set by initViewPager.
        if (messageFragment.isViewCreated) {
            Log.i("LiveActivity", "initMessageFragment: messageFragment != null");
            messageFragment.init(roomId + "");
        } else {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("LiveActivity", "initMessageFragment:messageFragment = null ");
                    initMessageFragment();
                }
            }, 50);
        }
    }

    /**
     * Treats a jump in the root's bottom edge of more than a tenth of the screen height as the
     * keyboard opening or closing. With screenHeight 1920 the threshold is 192, so a bottom going
     * from 1800 to 1000 hides the right-hand column, and going back from 1000 to 1800 shows it
     * again.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The zero checks skip the first layout, when there is no previous bottom to compare with.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > ScreenUtil.screenHeight / 10)) {
            if (llRight != null) {
                llRight.setVisibility(View.GONE);
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > ScreenUtil.screenHeight / 10)) {
            if (llRight != null) {
                llRight.setVisibility(View.VISIBLE);
            }
        }
        // In landscape both branches call showControls, so any layout change there shows the title
        // bar and restarts the 3-second hide.
        if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
            //获得屏幕的宽
            int screenWidth = ScreenUtils.getScreenWidth();
            if (screenWidth == right) {
                Log.i("LiveActivity", "onLayoutChange: 导航栏隐藏");
                //导航栏隐藏
                showControls();
            } else {
                Log.i("LiveActivity", "onLayoutChange: 导航栏显示");
                //导航栏显示
                showControls();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After super returns, the resources already report the new orientation; only chat
        // visibility and the fullscreen icon change here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            llChatroom.setVisibility(View.GONE);
            ivGofullscreen.setImageResource(R.mipmap.icon_video_to_small);
        } else {
            llChatroom.setVisibility(View.VISIBLE);
            ivGofullscreen.setImageResource(R.mipmap.img_product_fullscreen);
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass handling runs before the orientation check below.
        super.onBackPressed();
        Log.i("LiveActivity", "onBackPressed: ");
        //横竖屏切换
        if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    //自己处理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Back is handled here without calling super, and the method returns false for it; other
        // keys fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i("LiveActivity", "onKeyDown: 按下返回键");
            //横竖屏切换
            if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                finish();
            }
            ret = false;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * 创建修改昵称弹窗
     */
    private void showNicknameDialog() {
        DialogFragment_ChangeNickName dialogFragment_changeNickName = new DialogFragment_ChangeNickName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialogFragment_changeNickName, "dialogFragment_changeNickName");
        // Allowing state loss lets the dialog be added from onCreate without an exception even if
        // the state was already saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * These four display callbacks delegate to MainViewUtils with this activity as context.
     */
    @Override
    public void showMessageWithCode(int code, String msg) {
        MainViewUtils.showMessageWithCode(this, code, msg);
    }

    @Override
    public void showEmpty() {
        MainViewUtils.showEmpty(this);
    }

    @Override
    public void showProfitHistory(List list) {
        MainViewUtils.showList(this, list);
    }

    @Override
    public void showMessage(String msg) {
        MainViewUtils.showMessage(this, msg);
    }


    class PageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Page 0 hides both indicator lines, and page 1 shows only the second; other indexes
            // leave them unchanged.
            switch (i) {
                case 0:
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    break;
                case 1:
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                    break;
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Reads the activity's fragments list at call time, so initViewPager must assign it
            // before the pager asks for items.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * Item count and data come straight from AppConstans.marketDataBeanList, shared with other
     * screens, and binds write their results back into that list.
     */
    public class MyHorizontalRecyclerAdapter extends RecyclerView.Adapter<MyHorizontalRecyclerAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createItemView(viewGroup, i);
        }

        public ViewHolder createItemView(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.live_horizontalrecyclerview_item, viewGroup, false);
            // Each item is fixed at one third of the screen width, so three items fill the screen.
            view.getLayoutParams().width = ScreenUtils.getScreenWidth() / 3;
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            bindItem(viewHolder, i);
        }

        public void bindItem(ViewHolder viewHolder, int i) {
            // Returns without binding when the shared list is null.
            if (AppConstans.marketDataBeanList == null) {
                return;
            }
            final MarketDataBean marketDataBean = AppConstans.marketDataBeanList.get(i);
            // The removal checks the list for null again because the runnable runs later, after
            // the list may have changed.
            if (!marketDataBean.isVisible()) {
                // Removes the item from the shared list after binding has finished, then
                // notifies the adapter so that the count and the positions stay in step.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (AppConstans.marketDataBeanList != null
                                && AppConstans.marketDataBeanList.remove(marketDataBean)) {
                            notifyDataSetChanged();
                        }
                    }
                });
                return;
            }
            // Full bind: shows the Chinese symbol name and the ask price formatted with the
            // symbol's digit count.
            String symbol = marketDataBean.getSymbol_cn();
            viewHolder.tvName.setText(symbol);
            // closePrice is the shared field, so its value is only valid within this bind.
            closePrice = marketDataBean.getClose();
            double ask = marketDataBean.getAsk();
            String valueText = NumberUtils.setScale(ask, marketDataBean.getDigit());
            // An ask equal to the close falls through to the rising case with a change of 0.
            int whatTag = NumberUtils.compare(ask, closePrice);//ask 大于 close返回1，否则返回-1或0
            switch (whatTag) {
                case -1://跌
                    isPriceUp = false;
                    // For close 100 and ask 98.5 this branch passes (100, 98.5) to subtract, then
                    // the difference, 100 and scale 4 to divide, and multiplies the rate by 100
                    // for the percentage text.
                    priceDiff = NumberUtils.subtract(closePrice, ask);
                    textColor = getResources().getColor(R.color.trade_down);
                    changeText = "-" + NumberUtils.doubleToString(priceDiff);
                    changeRate = NumberUtils.divide(priceDiff, closePrice, 4);
                    String rateReal = NumberUtils.setScale2(changeRate * 100);
                    changeRateText = "- " + rateReal + "%";
                    viewHolder.tvvalueAndRate.setText(valueText + "   " + changeText);
                    break;
                case 0://不变
                default://涨
                    isPriceUp = true;
                    priceDiff = NumberUtils.subtract(ask, closePrice);
                    textColor = getResources().getColor(R.color.color_opt_gt);
                    changeText = "+" + NumberUtils.doubleToString(priceDiff);
                    // For equal prices the division is skipped, so the rate is exactly 0 and the
                    // text shows a plus sign.
                    changeRate = whatTag == 0 ? 0 : NumberUtils.divide(priceDiff, closePrice, 4);
                    String rateReal2 = NumberUtils.setScale2(changeRate * 100);
                    changeRateText = "+ " + rateReal2 + "%";
                    viewHolder.tvvalueAndRate.setText(valueText + "   " + changeText);
                    break;
            }
            viewHolder.tvvalueAndRate.setTextColor(textColor);
            // The colour flag, percentage text and change text are written into every list entry
            // with the same symbol, so other screens reading the shared list see what was computed
            // here.
            marketDataBean.setWhatColor(isPriceUp);
            if (AppConstans.marketDataBeanList == null)
                return;
            for (int j = 0; j < AppConstans.marketDataBeanList.size(); j++) {
                MarketDataBean marketDataBean1 = AppConstans.marketDataBeanList.get(j);
                if (marketDataBean1.getSymbol().equals(marketDataBean.getSymbol())) {
                    marketDataBean1.setWhatColor(isPriceUp);
                    marketDataBean1.setRang_(changeRateText);
                    marketDataBean1.setValue(changeText);
                }
            }
        }

        /**
         * Non-empty payloads come from onGetNettyData's notifyItemChanged(i, i). This path
         * recomputes only the price line and also picks a lighter colour.
         */
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i, List<Object> payloads) {
            if (payloads.isEmpty()) {
                bindItem(viewHolder, i);
            } else {//----局部刷新
                //区域更新时会调用这个带payloads参数的方法，然后我们可以使用payloads这个object对象
                MarketDataBean marketDataBean = AppConstans.marketDataBeanList.get(i);
                String symbol = marketDataBean.getSymbol();
                if (marketDataBean != null) {
                    closePrice = marketDataBean.getClose();
                    double ask = marketDataBean.getAsk();
                    String valueText = NumberUtils.setScale(ask, marketDataBean.getDigit());
                    int whatTag = NumberUtils.compare(ask, closePrice);//ask 大于 close返回1，否则返回-1或0
                    switch (whatTag) {
                        case -1://跌
                            isPriceUp = false;
                            textColor = getResources().getColor(R.color.trade_down);
                            // lightColor is set in this partial path only, to the 25-variant of
                            // the falling or rising colour.
                            lightColor = getResources().getColor(R.color.color_opt_lt_25);
                            priceDiff = NumberUtils.subtract(closePrice, ask);
                            changeText = "-" + NumberUtils.doubleToString(priceDiff);
                            changeRate = NumberUtils.divide(priceDiff, closePrice, 4);
                            String rateReal = NumberUtils.setScale2(changeRate * 100);
                            changeRateText = "-" + rateReal + "%";
                            viewHolder.tvvalueAndRate.setText(valueText + "   " + changeText);
                            break;
                        case 0://不变
                        default://涨
                            isPriceUp = true;
                            textColor = getResources().getColor(R.color.color_opt_gt);
                            lightColor = getResources().getColor(R.color.color_opt_gt_25);
                            priceDiff = NumberUtils.subtract(ask, closePrice);
                            changeText = "+" + NumberUtils.doubleToString(priceDiff);
                            changeRate = whatTag == 0 ? 0 : NumberUtils.divide(priceDiff, closePrice, 4);
                            String rateReal2 = NumberUtils.setScale2(changeRate * 100);
                            // Unlike the full bind, the percentage text here has no space after
                            // the sign.
                            changeRateText = "+" + rateReal2 + "%";
                            viewHolder.tvvalueAndRate.setText(valueText + "   " + changeText);
                            break;
                    }
                    viewHolder.tvvalueAndRate.setTextColor(textColor);
                }
                marketDataBean.setWhatColor(isPriceUp);
                if (AppConstans.marketDataBeanList == null)
                    return;
                // Matches on the symbol read before the branch, so duplicates of this symbol in
                // the list all get the new values.
                for (int j = 0; j < AppConstans.marketDataBeanList.size(); j++) {
                    MarketDataBean marketDataBean2 = AppConstans.marketDataBeanList.get(j);
                    if (marketDataBean2.getSymbol().equals(symbol)) {
                        marketDataBean2.setWhatColor(isPriceUp);
                        marketDataBean2.setRang_(changeRateText);
                        marketDataBean2.setValue(changeText);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return AppConstans.marketDataBeanList == null ? 0 : AppConstans.marketDataBeanList.size();
        }

        /**
         * Returning the position gives every position its own view type, so RecyclerView only
         * reuses a holder at the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_valueAndRate)
            TextView tvvalueAndRate;
            @BindView(R.id.relative_root)
            RelativeLayout relativeRoot;

            public ViewHolder(View itemView) {
                super(itemView);
                // ButterKnife finds the generated ViewHolder_ViewBinding class for this holder,
                // which fills the three fields.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
