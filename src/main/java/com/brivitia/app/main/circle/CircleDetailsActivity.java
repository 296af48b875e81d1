/*
 * Shows the detail screen of one circle post: the post body, a hot-comments section, an
 * all-comments section and a load-more footer, stacked as four single-item delegate adapters
 * inside one RecyclerView. On creation it binds the views, registers on EventBus, builds the
 * sections and asks a CircleCommentPresenter for the post and the first page of comments. The
 * presenters answer through the view callbacks: showCircles fills the post and hot comments,
 * showDetail adds a page of all comments, and showUserCircles reloads everything after a comment
 * is posted. Shared fields carry state between these paths: page and hasMoreComments drive paging,
 * isReplying and replyToId choose where a typed comment goes, nickName gates sending and marks the
 * user's own likes, and isLoading picks which loading indicator showLoading uses.
 */
package com.brivitia.app.main.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.base.BaseDelegateAdapter;
import com.brivitia.app.bean.CircleListBean;
import com.brivitia.app.bean.CircleMessage;
import com.brivitia.app.bean.CircledDetailsFinishMessage;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.NickNameBean;
import com.brivitia.app.common.DialogUtils;
import com.brivitia.app.common.LogUtil_;
import com.brivitia.app.common.TimeUtil;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.common.Utils;
import com.brivitia.app.login.DialogFragment_ChangeNickName;
import com.brivitia.app.widget.CircleImageView;
import com.brivitia.app.widget.pullrefreshlayout.ClassicHoldLoadView;
import com.umeng.analytics.MobclickAgent;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LoginEvent;
import unnamed.MessageDialogBuilder;
import unnamed.DialogButton;
import unnamed.DialogContentView;
import unnamed.Dialog2;
import unnamed.DialogClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import unnamed.NickNameContract;
import unnamed.NickNamePresenterImpl;
import unnamed.PlaceholderContract;
import unnamed.SingleIdContract;
import unnamed.SingleIdPresenterImpl;
import unnamed.CircleListContract;
import unnamed.CircleCommentPresenter;

/**
 * Implements four presenter view contracts so that the nickname, delete and circle-list presenters
 * can call back into this activity. Each presenter is created lazily where it is first needed and
 * disposed in onDestroy.
 */
public class CircleDetailsActivity extends BaseActivity2 implements NickNameContract.NickNameView, PlaceholderContract.PlaceholderView, SingleIdContract.SingleIdView, CircleListContract.CircleListView {

    /**
     * Taken from the runtime class name; used both as the log tag and as the analytics page name
     * in onResume and onPause.
     */
    private final String       TAG                               = getClass().getSimpleName();
    Context                    context;
    private Unbinder           unbinder;
    /**
     * Set to true by a comment's reply link and back to false by the first tap on the input after
     * that; tv_send reads it to choose between replying to replyToId and commenting on circleId.
     */
    private boolean            isReplying;
    @BindView(R.id.iv_back)
    ImageView                  ivBack;
    @BindView(R.id.iv_more)
    ImageView                  ivMore;
    @BindView(R.id.recycler_circle)
    RecyclerView               recyclerCircle;
    @BindView(R.id.et_revert)
    EditText                   etRevert;
    @BindView(R.id.tv_send)
    TextView                   tvSend;
    @BindView(R.id.tv_delete)
    TextView                   tvDelete;
    @BindView(R.id.ll_title)
    RelativeLayout             llTitle;
    /**
     * First section; it is refreshed by showCircles once the post arrives.
     */
    private BaseDelegateAdapter contentAdapter;
    private View                rootView;
    private BaseDelegateAdapter hotSectionAdapter;
    private long                circleId;
    /**
     * Rebuilt on every bind of the hot section, so the reference always points to the adapter made
     * from the latest hotComments.
     */
    private MyRecyclerAdapter_commentHot hotCommentAdapter;
    private List<CircleListBean.CommentsBean> hotComments;
    private BaseDelegateAdapter     allSectionAdapter;
    /**
     * Rebuilt on every bind of the all-comments section, in the same way as hotCommentAdapter.
     */
    private MyRecyclerAdapter_commentAll allCommentAdapter;
    /**
     * Holds every loaded page in order; page 0 replaces it and later pages append to it in
     * showDetail.
     */
    private List<CircleListBean.CommentsBean> allComments;
    /**
     * The three section view types 1, 2 and 3, plus 4 for the footer, are all distinct, so
     * RecyclerView never reuses one section's holder for another.
     */
    private int                         contentViewType = 1;
    private int                         hotCommentViewType = 2;
    private int                         allCommentViewType = 3;
    CircleListBean      circleDetail;
    SimpleDateFormat    dateFormat      = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    /**
     * Side length in pixels of one picture cell, computed once in createHeaderView.
     */
    private int         imageSize;
    private long        replyToId;//一级回复的id
    private BaseDelegateAdapter loadMoreAdapter;
    private TextView            loadMoreText;
    private CircleListContract.CircleListPresenter detailsPresenter;
    private PlaceholderContract.PlaceholderPresenter commentPresenter;
    private SingleIdContract.SingleIdPresenter     deletePresenter;
    String                   nickName;
    private NickNameContract.NickNamePresenter nickNamePresenter;
    private String                             userName;
    private boolean                            focusOnStart;//是否进来就弹起键盘
    /**
     * Chooses the indicator in showLoading: true shows the base loading view, false triggers the
     * pull-to-refresh animation instead.
     */
    private boolean isLoading;
    /**
     * Starts false and becomes true only after showDetail gets a non-empty page, so the scroll
     * listener cannot ask for more before the first page has loaded.
     */
    private boolean hasMoreComments;
    /**
     * Zero-based comment page sent to loadCircles. It is reset to 0 by a pull refresh or a posted
     * comment and advanced only in showDetail after a non-empty page. Example: page 0 returns 10
     * comments, so page becomes 1 and the next load-more asks for page 1.
     */
    private int                                    page            = 0;
    /**
     * Counts finger lifts on the input. Only a lift while the count is 0 resets the reply state,
     * and the reply link sets the count back to 0.
     */
    private int touchCount = 0;
    @BindView(R.id.pullrefreshLayout)
    PullRefreshLayout pullrefreshLayout;
    /**
     * Order of this list is the on-screen order of the sections: content, hot, all, load more.
     */
    private List<com.alibaba.android.vlayout.DelegateAdapter.Adapter>      adapters;
    private com.alibaba.android.vlayout.DelegateAdapter                      delegateAdapter;

    @Override
    protected void hideMenuItems(Menu menu) {
        // Hides the search, settings and message actions that the base activity's menu provides.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_setting).setVisible(false);
        menu.findItem(R.id.action_msg).setVisible(false);
    }

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected String translateTitle(String title) {
        // Ignores the passed title and always returns the same fixed title.
        return "圈子";
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 3)
    public void onEditNickName(NickNameBean event) {
        KeyboardUtils.hideSoftInput(etRevert);
        String newNickName = event.getNickName();
        this.nickName = newNickName;
        // Here the stored user name falls back to "0", whereas createHeaderView falls back to an
        // empty string.
        userName = SPUtils.getInstance().getString("userName", "0");
        isLoading = true;
        if (nickNamePresenter == null) {
            nickNamePresenter = new NickNamePresenterImpl(this, this);
        }
        nickNamePresenter.updateNickName(userName, nickName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        // After a login the nickname is reloaded from preferences, because the one passed in the
        // intent may belong to no user or to a different user.
        nickName = SPUtils.getInstance().getString("nickName", "");
    }

    @Override
    protected void handleIntent(Intent intent) {
        circleId = intent.getLongExtra("id", 0);
        nickName = intent.getStringExtra("nickName");
        focusOnStart = intent.getBooleanExtra("isgetfocus", false);
        LogUtil_.i(TAG, "initIntentData: circleId   : " + circleId);
    }

    @Override
    protected View createHeaderView(LinearLayout mLayout) {
        context = this;
        page = 0;
        KeyboardUtils.clickBlankArea2HideSoftInput();
        EventBus.getDefault().register(this);
        // Fits three square cells across the screen after four 5dp gaps. Example: a 1080 px screen
        // at 3x density has 5dp = 15 px, so (1080 - 60) / 3 = 340 px per cell.
        imageSize = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(5) * 4) / 3;
        // Inflated without a parent; the returned view is handed back to the base class, which
        // attaches it.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_circle_details, null, false);
        unbinder = ButterKnife.bind(this, rootView);
        initRefreshLayout();
        initRecyclerView();
        initRevertInput();
        //请求网络昵称
        if (nickNamePresenter == null) {
            nickNamePresenter = new NickNamePresenterImpl(this, this);
        }
        // Asks the server for the current nickname of the stored user; the answer is handled in
        // showNickName or showNickNameError.
        String mt4Id = SPUtils.getInstance().getString("userName", "");
        isLoading = true;
        nickNamePresenter.findNickName(mt4Id);
        return rootView;
    }

    /**
     * Sets up the comment box: optional focus on open, a touch handler that drops reply mode, and
     * keyboard detection that moves focus to follow the keyboard.
     */
    private void initRevertInput() {
        if (focusOnStart) {
            etRevert.setFocusable(true);
            etRevert.setFocusableInTouchMode(true);
            etRevert.requestFocus();
            // Asks the window to show the soft keyboard as soon as the screen opens, for callers
            // that passed isgetfocus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        etRevert.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil_.i(TAG, "onFocusChange: " + hasFocus);
            }
        });

        etRevert.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger lift counts, so one tap is counted once rather than on both the
                // down and up events.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (touchCount == 0) {
                        LogUtil_.i(TAG, "onTouch: ");
                        isReplying = false;//被回复者直接等于内容主人:(一级回复)
                        if (!isReplying) {
                            etRevert.setHint(R.string.hint_comment);
                        }
                    }
                    // The count keeps rising past 0, so later taps leave the hint and mode alone
                    // until the reply link resets the count.
                    touchCount++;
                }
                // Returning false lets the EditText still handle the touch itself, so the cursor
                // placement and focus keep working.
                return false;
            }
        });

        // Runs on every layout pass, which includes each time the keyboard opens or closes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {//软键盘隐藏和弹出都会走
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // Height of the window that the visible frame does not cover. Example: a 1920 px
                // root with a 1120 px visible frame gives 800, so the keyboard counts as shown.
                int heightDifference = screenHeight - (r.bottom - r.top);
                // A gap of 200 px or less counts as hidden, so bars smaller than that never read
                // as a keyboard.
                boolean isKeyboardShowing = heightDifference > 200; // 如果高度差超过200的话，就认为状态为显示软键盘了。
                if (isKeyboardShowing) {
                    LogUtil_.i(TAG, "onGlobalLayout: 软键盘弹出啦");
                    etRevert.setFocusable(true);
                    etRevert.setFocusableInTouchMode(true);
                    etRevert.requestFocus();
                } else {
                    LogUtil_.i(TAG, "onGlobalLayout: 软键盘隐藏啦");
                    // Dropping focus when the keyboard hides stops the input from staying focused
                    // with no keyboard on screen.
                    etRevert.clearFocus();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing is keyed by TAG and paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);      //统计时长
        LogUtil_.i(TAG, "onResume: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
        LogUtil_.i(TAG, "onPause: ");
    }

    private void initRefreshLayout() {
        // A pull resets paging to the first page and reloads both the post and the comments. Since
        // page is 0, showDetail will then replace allComments instead of appending to it.
        pullrefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                if (loadMoreText != null)
                    loadMoreText.setText(R.string.Loading);
                if (detailsPresenter == null) {
                    detailsPresenter = new CircleCommentPresenter(CircleDetailsActivity.this, CircleDetailsActivity.this);
                }
                detailsPresenter.loadUserCircles(circleId, nickName);
                detailsPresenter.loadCircles(circleId, 10, page, nickName);
            }

            @Override
            public void onLoading() {
                ((ClassicHoldLoadView) pullrefreshLayout.getFooterView()).setLoading(true);
            }
        });
    }

    private void initRecyclerView() {
        // Every section lives in this one RecyclerView; VirtualLayoutManager lets each delegate
        // adapter supply its own layout helper.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        recyclerCircle.setLayoutManager(layoutManager);
        adapters = new LinkedList<>();
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerCircle.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 3);//viewType为0的ViewHolder最多缓存3个
        // Calling order fixes the section order in adapters, and so the order on screen.
        addContentAdapter();
        addHotCommentsAdapter();
        addAllCommentsAdapter();
        addLoadMoreAdapter();
        // The DelegateAdapter must be built with the same layout manager that the RecyclerView
        // uses.
        delegateAdapter = new com.alibaba.android.vlayout.DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerCircle.setAdapter(delegateAdapter);

        //请求网络
        if (detailsPresenter == null) {
            detailsPresenter = new CircleCommentPresenter(this, this);
        }
        // Initial load with page 0: the post and hot comments arrive in showCircles and the first
        // comment page in showDetail.
        detailsPresenter.loadUserCircles(circleId, nickName);
        detailsPresenter.loadCircles(circleId, 10, page, nickName);

        recyclerCircle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the direction of the most recent scroll step only; a step with dy of 0 counts
            // as not sliding toward the end.
            boolean isSlidingToLast = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
                LogUtil_.i(TAG, "isSlidingToLast:  " + isSlidingToLast);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                VirtualLayoutManager virtualLayoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Counts are taken from the outer list, where each section is one item. With 4
                    // items the condition is met when item 3, the footer, is visible after a
                    // downward scroll.
                    int lastVisibleItem = virtualLayoutManager.findLastVisibleItemPosition();
                    int totalItemCount = virtualLayoutManager.getItemCount();
                    LogUtil_.i(TAG, "lastVisibleItem:   " + lastVisibleItem);
                    LogUtil_.i(TAG, "totalItemCount:   " + totalItemCount);
                    if (lastVisibleItem == totalItemCount - 1 && isSlidingToLast) {
                        LogUtil_.i(TAG, "加载更多: ");
                        //加载更多功能的代码
                        if (hasMoreComments) {//是否有更多评论
                            isLoading = true;
                            if (loadMoreText != null)
                                loadMoreText.setText(R.string.Loading);
                            detailsPresenter.loadCircles(circleId, 10, page, nickName);
                        }
                    }
                }
            }
        });
    }

    private void addLoadMoreAdapter() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        // Single footer item with view type 4. loadMoreText stays null until this item is first
        // bound, which is why every use of it checks for null.
        loadMoreAdapter = new BaseDelegateAdapter(context,
                layoutHelper, R.layout.fragment_circle_loadmore, 1, 4) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // All sections forward the platform bind to bindItemViewHolder, which assumes the
                // holder created by BaseDelegateAdapter is a BaseViewHolder.
                bindItemViewHolder((BaseViewHolder) holder, position);
            }

            @Override
            public void bindItemViewHolder(BaseViewHolder holder, int position) {
                super.bindItemViewHolder(holder, position);
                loadMoreText = holder.getView(R.id.tv_loadmore);
            }
        };
        adapters.add(loadMoreAdapter);
    }

    private void addAllCommentsAdapter() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        // One item that wraps a nested vertical list of all comments and hides itself while that
        // list is empty or null.
        allSectionAdapter = new BaseDelegateAdapter(
                context,
                layoutHelper,
                R.layout.vlayout_circle_details_commentall, 1, allCommentViewType) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItemViewHolder((BaseViewHolder) holder, position);
            }

            @Override
            public void bindItemViewHolder(BaseViewHolder holder, int position) {
                super.bindItemViewHolder(holder, position);
                LinearLayout ll_root = holder.getView(R.id.ll_root);
                if (allComments == null || allComments.size() == 0) {
                    ll_root.setVisibility(View.GONE);
                    return;
                }
                ll_root.setVisibility(View.VISIBLE);
                RecyclerView recyclerview_comment_all = holder.getView(R.id.recyclerview_comment_all);
                // A new layout manager and adapter are made on every bind, so notifyDataSetChanged
                // on allSectionAdapter rebuilds the nested list from the current allComments.
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
                layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerview_comment_all.setLayoutManager(layoutManager2);
                allCommentAdapter = new MyRecyclerAdapter_commentAll();
                recyclerview_comment_all.setAdapter(allCommentAdapter);
            }
        };
        adapters.add(allSectionAdapter);
    }

    private void addHotCommentsAdapter() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        // Same structure as the all-comments section, but fed by hotComments and using the
        // hot-comments layout.
        hotSectionAdapter = new BaseDelegateAdapter(
                context,
                layoutHelper,
                R.layout.vlayout_circle_details_commenthot, 1, hotCommentViewType) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItemViewHolder((BaseViewHolder) holder, position);
            }

            @Override
            public void bindItemViewHolder(BaseViewHolder holder, int position) {
                super.bindItemViewHolder(holder, position);
                LinearLayout ll_root = holder.getView(R.id.ll_root);
                if (hotComments == null || hotComments.size() == 0) {
                    ll_root.setVisibility(View.GONE);
                    return;
                }
                ll_root.setVisibility(View.VISIBLE);
                RecyclerView recyclerview_comment_hot = holder.getView(R.id.recyclerview_comment_hot);
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
                layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerview_comment_hot.setLayoutManager(layoutManager2);
                hotCommentAdapter = new MyRecyclerAdapter_commentHot();
                recyclerview_comment_hot.setAdapter(hotCommentAdapter);
            }
        };
        adapters.add(hotSectionAdapter);
    }

    private void addContentAdapter() {
        LinearLayoutHelper layoutHelperStub = new LinearLayoutHelper();
        // The post body comes first with view type 1; the activity is passed in so the adapter can
        // reach it.
        contentAdapter = new CircleDetailsAdapter(this, context,
                layoutHelperStub, R.layout.vlayout_circle_details_content, 1, contentViewType);
        adapters.add(contentAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // addHeaderView disposes the details, comment and delete presenters; the nickname
        // presenter is disposed below.
        addHeaderView();
        unbinder.unbind();
        // Both lists are cleared and set to null, so the nested adapters report 0 items from then
        // on.
        if (allComments != null) {
            allComments.clear();
            allComments = null;
        }
        if (hotComments != null) {
            hotComments.clear();
            hotComments = null;
        }
        if (nickNamePresenter != null) {
            nickNamePresenter.dispose();
        }
        if (detailsPresenter != null) {
            detailsPresenter.dispose();
        }

        if (commentPresenter != null) {
            commentPresenter.dispose();
        }
        if (deletePresenter != null) {
            deletePresenter.dispose();
        }
    }

    @Override
    public void showCircles(CircleListBean circleListBean) {
        isLoading = false;
        LogUtil_.i(TAG, "getCircleDetailsSucessed:   " + circleListBean);
        if (loadMoreText != null) {
            loadMoreText.setText(R.string.NoMoreData);
        }
        circleDetail = circleListBean;
        if (circleDetail != null) {
            hotComments = circleDetail.getCircleComments();
            if (hotSectionAdapter != null) {
                LogUtil_.i(TAG, "getCircleDetailsSucessed: 刷新热门评论布局");
                hotSectionAdapter.notifyDataSetChanged();
            }
        }
        if (contentAdapter != null)
            contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCirclesError(String errorMsg) {
        isLoading = false;
        LogUtil_.i(TAG, "getCircleDetailsFailed: " + errorMsg);
    }

    @Override
    public void showDetail(CircleListBean circleListDetailBean) {
        isLoading = false;
        LogUtil_.i(TAG, "getCircleCommentsListSucessed: " + circleListDetailBean.getCircleComments());
        if (loadMoreText != null) {
            loadMoreText.setText(R.string.NoMoreData);
        }
        hasMoreComments = true;
        if (circleListDetailBean == null || circleListDetailBean.getCircleComments() == null ||
                circleListDetailBean.getCircleComments().size() == 0) {
            hasMoreComments = false;
            if (loadMoreText != null) {
                loadMoreText.setText(R.string.NoMoreData);
                return;
            }
        }
        // Example: page 0 returns 10 comments, so the list holds 10; page 1 returns 3, so the list
        // holds 13 and page becomes 2; an empty page 2 then ends paging.
        if (page == 0) {
            allComments = circleListDetailBean.getCircleComments();
        } else {
            // Appends into the list object that the first page's bean returned.
            allComments.addAll(circleListDetailBean.getCircleComments());
        }
        if (allSectionAdapter != null) {
            allSectionAdapter.notifyDataSetChanged();
        }
        // Only advanced here, after a page with comments has been handled, so a failed or empty
        // request asks for the same page again next time.
        page++;
    }

    @Override
    public void showDetailError(String errorMsg) {
        isLoading = false;
        // Keeps load-more enabled, so the next scroll to the end retries the same page.
        hasMoreComments = true;
        LogUtil_.i(TAG, "getCircleCommentsListFailed: " + errorMsg);
    }

    @Override
    public void showUserCircles(CircleListBean circleListDetailBean) {
        isLoading = false;
        ToastUtil.showShort(R.string.comment_successful);
        KeyboardUtils.hideSoftInput(etRevert);
        etRevert.setText("");
        etRevert.setHint(R.string.hint_comment);
        //刷新列表
        isLoading = true;
        detailsPresenter.loadUserCircles(circleId, nickName);
        page = 0;
        isLoading = true;
        detailsPresenter.loadCircles(circleId, 10, page, nickName);
        EventBus.getDefault().post(new CircleMessage());//发送最新评论监听
    }

    @Override
    public void showUserCirclesError(String errorMsg) {
        isLoading = false;
        // The server's error text is inserted into the comment-failure message.
        ToastUtil.showShort(getString(R.string.comment_failure_str, errorMsg));
    }

    /**
     * Releases the details, comment and delete presenters; onDestroy calls it.
     */
    public void addHeaderView() {
        if (detailsPresenter != null) {
            detailsPresenter.dispose();
        }
        if (commentPresenter != null) {
            commentPresenter.dispose();
        }
        if (deletePresenter != null) {
            deletePresenter.dispose();
        }
    }

    @Override
    public void showLoading() {
        if (isLoading) {
            super.showLoading();
        } else if (!pullrefreshLayout.isRefreshing()) {
            pullrefreshLayout.autoRefresh(false);
        }
    }

    @Override
    public void hideLoading() {
        // Both indicators are closed here, since either one may have been opened in showLoading.
        super.hideLoading();
        if (pullrefreshLayout != null) {
            // Ends the pull animation, whether showLoading or the user's own pull started it.
            pullrefreshLayout.refreshComplete();//设置刷新完成
        }
    }

    /**
     * 删除或评论
     */
    @OnClick({2131296537, 2131297474, 2131296647, 2131296691, 2131297332})
    public void onViewClicked(View view) {
        // Handles back, the more menu, delete and send; the annotation above lists the view ids
        // this method receives.
        switch (view.getId()) {
            case R.id.iv_back:
                // The finish message is posted before the screen closes, so subscribers hear about
                // it while it still exists.
                EventBus.getDefault().post(new CircledDetailsFinishMessage());
                finish();
                break;
            case R.id.iv_more:
                // The more icon only toggles the delete link; the delete itself waits for the
                // confirmation dialog.
                if (tvDelete.getVisibility() == View.VISIBLE) {
                    tvDelete.setVisibility(View.GONE);
                } else {
                    tvDelete.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_delete:
                // Hides the link and asks for confirmation; only the confirm button sends the
                // delete of circleId, and its result comes back in showResult or showError.
                tvDelete.setVisibility(View.GONE);
                MessageDialogBuilder
                        .create("", getString(R.string.confirm_del_post))
                        .setTextSize(14)
                        .addButtons(new DialogButton[]{
                                new DialogButton(getString(R.string.cancel), Color.GRAY, new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog2 dialogController, DialogContentView buttonView, DialogButton action) {
                                        dialogController.dismiss();
                                    }
                                })
                        })
                        .addButtons(new DialogButton[]{
                                new DialogButton(getString(R.string.determine), new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog2 dialogController, DialogContentView buttonView, DialogButton action) {
                                        dialogController.dismiss();
                                        // The delete presenter is created lazily on the first
                                        // confirmed delete, and onDestroy disposes it.
                                        if (deletePresenter == null) {
                                            deletePresenter = new SingleIdPresenterImpl(CircleDetailsActivity.this,
                                                    CircleDetailsActivity.this);
                                        }
                                        deletePresenter.requestAction(circleId);
                                    }
                                })
                        }).show(context);
                break;
            case R.id.tv_send:
                // Checks run in order: empty text gives a toast, no stored mt4id gives the login
                // dialog, and an empty nickname opens the change-nickname dialog; only after all
                // three is anything sent.
                String content = etRevert.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastUtil.showShort(R.string.enter_content);
                    return;
                } else if (!isLoggedIn()) {
                    DialogUtils.login_please(getString(R.string.login_hint2), context);
                    return;
                }
                if (TextUtils.isEmpty(nickName)) {
                    showChangeNickNameDialog();
                    return;
                }
                isLoading = true;
                // A reply goes to the comment in replyToId with -1 as the circle id; a top-level
                // comment goes to circleId with -1 as the reply id.
                if (isReplying) {
                    detailsPresenter.loadCircleDetail(-1, replyToId, nickName, content);
                } else {
                    detailsPresenter.loadCircleDetail(circleId, -1, nickName, content);
                }
                break;
        }
    }

    @Override
    public void showResult(String data) {
        finish();
        ToastUtil.showShort(R.string.del_success);
        EventBus.getDefault().post(new CircleMessage());
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showShort(errorMsg);
    }

    @Override
    public void showNickName(HttpResult<NickNameBean> tHttpResult) {
        isLoading = false;
        NickNameBean data = tHttpResult.getDataObject();
        if (data!=null){
            String newName = data.getNickName();
            // nickName may arrive null from the intent, so the comparison allows null.
            if (!TextUtils.equals(nickName, newName)) {
                nickName = newName;
                SPUtils.getInstance().put("nickName", newName);
            }
        }
    }

    @Override
    public void showNickNameError(String errorMsg) {
        isLoading = false;
    }

    @Override
    public void showUpdateResult(HttpResult<String> result) {
        // Saves the name that onEditNickName set earlier once the server confirms it.
        hasMoreComments = false;
        ToastUtil.showShort(R.string.nickname_set_success);
        SPUtils.getInstance().put("nickName", nickName);
    }

    @Override
    public void showUpdateError(String errorMsg) {
        hasMoreComments = false;
        ToastUtil.showShort(getString(R.string.nickname_set_fail_str, errorMsg));
        // Clears the name in memory and in preferences, so the next send opens the change-nickname
        // dialog again.
        nickName = "";
        SPUtils.getInstance().put("nickName", "");
    }

    /**
     * Feeds picture URLs to a grid as square thumbnails; a tap opens the full viewer at that
     * picture.
     */
    class PictureGridAdapter extends BaseAdapter {
        private ArrayList<String> imageUrls;

        /**
         * A null pictures list leaves imageUrls null, which getCount reports as 0.
         */
        public PictureGridAdapter(List<CircleListBean.PicturesBean> pictures) {
            if (pictures != null) {
                if (imageUrls != null) {
                    imageUrls = null;
                }
                imageUrls = new ArrayList<>();
                for (int i = 0; i < pictures.size(); i++) {
                    imageUrls.add(pictures.get(i).getUrl());
                }
            }
        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return imageUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GridItemHolder holder;
            if (convertView == null) {
                // A new cell is sized imageSize square once; recycled cells keep that size and
                // only get a new image.
                convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
                holder = new GridItemHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_gridview_item);
                // Requires the image's parent in gridview_item to be a RelativeLayout, otherwise
                // this cast throws.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
                lp.width = imageSize;
                lp.height = imageSize;
                holder.imageView.setLayoutParams(lp);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }
            final String imageUrl = imageUrls.get(position);
            // The image loads with two mipmap fallbacks, one for while it loads and one for a
            // failure.
            Utils.loadImage(context, imageUrl, R.mipmap.icon_jz2, R.mipmap.t_jzsb, holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//打开大图浏览
                    Intent intent = new Intent(context, PictureActivity.class);
                    // The whole URL list goes to the viewer along with the tapped index, so it can
                    // open at that picture.
                    intent.putStringArrayListExtra("pictures", imageUrls);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });

            return convertView;
        }

        public class GridItemHolder {
            ImageView imageView;
        }
    }

    /**
     * Binds each entry of allComments to a comment_hot_item row, which holds its own nested list
     * of child replies.
     */
    public class MyRecyclerAdapter_commentAll extends RecyclerView.Adapter<MyRecyclerAdapter_commentAll.ViewHolder> {
        /**
         * Set again on every bind, so it holds the like state of the row bound most recently, not
         * of any one row.
         */
        boolean canLike;
        final CircleDetailsActivity activity = CircleDetailsActivity.this;

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindCommentViewHolder(holder, position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCommentViewHolder(parent, viewType);
        }

        public ViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
            View commentView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.comment_hot_item, parent, false);
            return new ViewHolder(commentView);
        }

        public void bindCommentViewHolder(final ViewHolder holder, int position) {
            // Reads the shared list directly; getItemCount keeps position within its size.
            final CircleListBean.CommentsBean commentsBean = allComments.get(position);
            // The commenter info is used without a null check, so every comment must carry it.
            CircleListBean.CommentsBean.CircleUserInfoBeanXX circleUserInfo = commentsBean.getCircleUserInfo();
            //评论人昵称
            String nickName = circleUserInfo.getNickName();
            if (nickName != null)
                holder.tvNickname.setText(nickName);
            //评论人头像
            String image = circleUserInfo.getImage();
            Utils.loadImage(context, image, R.mipmap.img_me_headimage_default,
                    R.mipmap.img_me_headimage_default, holder.ivPerson);
            //评论内容
            String comment = commentsBean.getComment();
            if (comment != null)
                holder.tvContent.setText(comment);
            //评论时间
            String newDate = commentsBean.getNewDate();
            // Parses newDate into milliseconds, shifts it one second earlier, and shows the time
            // relative to now.
            String date = TimeUtil.getFriendlyTimeSpanByNow(TimeUtils.string2Millis(newDate) - 1000);
            holder.tvTime.setText(date);
            //点赞数
            List<CircleListBean.CommentsBean.LikesBeanXX> likes = commentsBean.getLikes();
            if (likes == null) {
                // A comment with no likes list shows a count of 0.
                holder.tvZanNumber.setText(0 + "");
            } else {
                holder.tvZanNumber.setText(likes.size() + "");
            }

            // Every row first goes back to the unliked look, because a recycled holder may still
            // show the red state of an earlier comment.
            canLike = true;
            holder.ivZan.setImageResource(R.mipmap.icon_zan);
            holder.tvZanNumber.setTextColor(getResources().getColor(R.color.grey));
            if (likes != null && likes.size() > 0) {
                // Stops at the first like by the current nickname; if none matches, the row stays
                // grey with canLike true.
                for (int k = 0; k < likes.size(); k++) {
                    String nickName1 = likes.get(k).getCircleUserInfo() == null ? null
                            : likes.get(k).getCircleUserInfo().getNickName();
                    // A like counts as the user's own when its nickname matches the current
                    // nickname; CircleDetailsActivity.this.nickName may be null here.
                    if (nickName1 != null && nickName1.equals(CircleDetailsActivity.this.nickName)) {
                        holder.tvZanNumber.setTextColor(getResources().getColor(R.color._red));
                        holder.ivZan.setImageResource(R.mipmap.zan);
                        canLike = false;
                        break;
                    }
                }
            }

            // Reply link: it checks the login and then the nickname, and only then shows the
            // keyboard and switches to reply mode.
            holder.tvRevert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil_.i(TAG, "onClick: 回复");
                    if (SPUtils.getInstance().getInt("mt4id", -1) == -1) {
                        DialogUtils.login_please(getString(R.string.login_hint2), context);
                        return;
                    }
                    if (TextUtils.isEmpty(CircleDetailsActivity.this.nickName)) {
                        showChangeNickNameDialog();
                        return;
                    }
                    KeyboardUtils.showSoftInput(etRevert);
                    // nickName here is the commenter's name from this row, not the activity field,
                    // so the hint names the person being replied to.
                    etRevert.setHint(getString(R.string.reply_str, nickName));
                    isReplying = true;//被回复者不等于内容主人:(多级回复)
                    // A reset count means the next tap on the input switches back to a plain
                    // comment on the post.
                    touchCount = 0;
                    replyToId = commentsBean.getId();
                }

            });
            holder.ivAdd.setVisibility(View.GONE);
            // The like tap is handled by a listener that gets this adapter, the holder and the
            // comment's id.
            holder.ivZan.setOnClickListener(new CommentLikeClickListener(this, holder, commentsBean.getId()));
            // An adapter is made the first time the holder is bound, and a reused holder swaps in
            // an adapter holding the children of the comment it now shows.
            if (holder.recyclerviewRevert.getAdapter() == null) {
                holder.recyclerviewRevert.setAdapter(new MyRecyclerAdapter_commentHot_item(commentsBean.getChildComment()));
            } else {
                holder.recyclerviewRevert.swapAdapter(new MyRecyclerAdapter_commentHot_item(commentsBean.getChildComment()), false);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 before the first page and after onDestroy, when the list is null.
            return allComments == null ? 0 : allComments.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_person)
            CircleImageView ivPerson;
            @BindView(R.id.tv_nickname)
            TextView        tvNickname;
            @BindView(R.id.tv_)
            TextView        tv;
            @BindView(R.id.iv_zan)
            ImageView       ivZan;
            @BindView(R.id.tv_zan_number)
            TextView        tvZanNumber;
            @BindView(R.id.iv_add)
            ImageView       ivAdd;
            @BindView(R.id.tv_content)
            TextView        tvContent;
            @BindView(R.id.tv_time)
            TextView        tvTime;
            @BindView(R.id.tv_revert)
            TextView        tvRevert;
            @BindView(R.id.recyclerview_revert)
            RecyclerView    recyclerviewRevert;

            /**
             * The nested reply list gets an auto-measuring linear layout manager, so it sizes to
             * its children inside the row.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setAutoMeasureEnabled(true);
                recyclerviewRevert.setLayoutManager(layoutManager);
            }
        }
    }

    /**
     * Same row binding as the all-comments adapter, but reading hotComments, and it returns early
     * if that list is null.
     */
    public class MyRecyclerAdapter_commentHot extends RecyclerView.Adapter<MyRecyclerAdapter_commentHot.ViewHolder> {
        boolean canLike;
        final CircleDetailsActivity activity = CircleDetailsActivity.this;

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindCommentViewHolder(holder, position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCommentViewHolder(parent, viewType);
        }

        public ViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
            View commentView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.comment_hot_item, parent, false);
            return new ViewHolder(commentView);
        }

        public void bindCommentViewHolder(final ViewHolder holder, int position) {
            if (hotComments == null)
                return;
            final CircleListBean.CommentsBean commentsBean = hotComments.get(position);
            CircleListBean.CommentsBean.CircleUserInfoBeanXX circleUserInfo = commentsBean.getCircleUserInfo();
            //评论人昵称
            String nickName = circleUserInfo.getNickName();
            if (nickName != null)
                holder.tvNickname.setText(nickName);
            //评论人头像
            String image = circleUserInfo.getImage();
            Utils.loadImage(context, image, R.mipmap.img_me_headimage_default,
                    R.mipmap.img_me_headimage_default, holder.ivPerson);
            //评论内容
            String comment = commentsBean.getComment();
            if (comment != null)
                holder.tvContent.setText(comment);
            //评论时间
            String newDate = commentsBean.getNewDate();
            String date = TimeUtil.getFriendlyTimeSpanByNow(TimeUtils.string2Millis(newDate) - 1000);
            holder.tvTime.setText(date);
            //点赞数
            List<CircleListBean.CommentsBean.LikesBeanXX> likes = commentsBean.getLikes();
            if (likes == null) {
                holder.tvZanNumber.setText(0 + "");
            } else {
                holder.tvZanNumber.setText(likes.size() + "");
            }

            // Resets to the unliked look before the loop, for the same holder-reuse reason as in
            // the all-comments adapter.
            canLike = true;
            holder.ivZan.setImageResource(R.mipmap.icon_zan);
            holder.tvZanNumber.setTextColor(getResources().getColor(R.color.grey));
            if (likes != null && likes.size() > 0) {
                for (int k = 0; k < likes.size(); k++) {
                    String nickName1 = likes.get(k).getCircleUserInfo() == null ? null
                            : likes.get(k).getCircleUserInfo().getNickName();
                    if (nickName1 != null && nickName1.equals(CircleDetailsActivity.this.nickName)) {
                        holder.tvZanNumber.setTextColor(getResources().getColor(R.color._red));
                        holder.ivZan.setImageResource(R.mipmap.zan);
                        canLike = false;
                        break;
                    }
                }
            }

            holder.tvRevert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SPUtils.getInstance().getInt("mt4id", -1) == -1) {
                        DialogUtils.login_please(getString(R.string.login_hint2), context);
                        return;
                    }
                    if (TextUtils.isEmpty(CircleDetailsActivity.this.nickName)) {
                        showChangeNickNameDialog();
                        return;
                    }
                    LogUtil_.i(TAG, "onClick: 回复");
                    KeyboardUtils.showSoftInput(etRevert);
                    // nickName here is this row's commenter name, which shadows the activity
                    // field.
                    etRevert.setHint(getString(R.string.reply_str, nickName));
                    isReplying = true;//被回复者不等于内容主人:(多级回复)
                    touchCount = 0;
                    replyToId = commentsBean.getId();
                }

            });
            holder.ivAdd.setVisibility(View.GONE);
            holder.ivZan.setOnClickListener(new CircleDetailsActivity$MyRecyclerAdapter_commentHot$2(this, holder, commentsBean.getId()));
            // A holder bound for the first time gets a child adapter; a reused holder swaps in one
            // built from this comment's children.
            if (holder.recyclerviewRevert.getAdapter() == null) {
                holder.recyclerviewRevert.setAdapter(new MyRecyclerAdapter_commentHot_item(commentsBean.getChildComment()));
            } else {
                holder.recyclerviewRevert.swapAdapter(new MyRecyclerAdapter_commentHot_item(commentsBean.getChildComment()), false);
            }
        }

        @Override
        public int getItemCount() {
            return hotComments == null ? 0 : hotComments.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_person)
            CircleImageView ivPerson;
            @BindView(R.id.tv_nickname)
            TextView        tvNickname;
            @BindView(R.id.tv_)
            TextView        tv;
            @BindView(R.id.iv_zan)
            ImageView       ivZan;
            @BindView(R.id.tv_zan_number)
            TextView        tvZanNumber;
            @BindView(R.id.iv_add)
            ImageView       ivAdd;
            @BindView(R.id.tv_content)
            TextView        tvContent;
            @BindView(R.id.tv_time)
            TextView        tvTime;
            @BindView(R.id.tv_revert)
            TextView        tvRevert;
            @BindView(R.id.recyclerview_revert)
            RecyclerView    recyclerviewRevert;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setAutoMeasureEnabled(true);
                recyclerviewRevert.setLayoutManager(layoutManager);
            }
        }
    }

    /**
     * Lists a comment's child replies as "name：" plus the reply text.
     */
    public class MyRecyclerAdapter_commentHot_item extends RecyclerView.Adapter<MyRecyclerAdapter_commentHot_item.ViewHolder> {
        List<CircleListBean.CommentsBean.ChildCommentBean> children;

        public MyRecyclerAdapter_commentHot_item(List<CircleListBean.CommentsBean.ChildCommentBean> childComment) {
            if (childComment != null) {
                // The children are copied into a new ArrayList, so later changes to the bean's
                // list do not alter this adapter; a null list yields 0 items.
                this.children = new ArrayList<>(childComment);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindChildViewHolder(holder, position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createChildViewHolder(parent, viewType);
        }

        public ViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
            View commentView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.comment_hot_item_child, parent, false);
            return new ViewHolder(commentView);
        }

        public void bindChildViewHolder(ViewHolder holder, int position) {
            final CircleListBean.CommentsBean.ChildCommentBean childCommentBean = children.get(position);
            LogUtil_.i(TAG, "childCommentBean: " + childCommentBean);
            //评论内容
            String comment = childCommentBean.getComment();
            if (comment != null)
                holder.tvContent.setText(comment);
            //评论人昵称
            CircleListBean.CommentsBean.ChildCommentBean.CircleUserInfoBeanXXX circleUserInfo = childCommentBean.getCircleUserInfo();
            // Missing user info or a missing nickname leaves the name view untouched.
            if (circleUserInfo != null) {
                String nickName = circleUserInfo.getNickName();
                if (nickName != null) {
                    // Uses a full-width colon between the name and the text.
                    holder.tvName.setText(nickName + "：");
                }
            }
        }

        @Override
        public int getItemCount() {
            return children == null ? 0 : children.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_content)
            TextView tvContent;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    private boolean isLoggedIn() {
        // A stored mt4id other than the default -1 counts as logged in.
        return SPUtils.getInstance().getInt("mt4id", -1) != -1;
    }

    final void showChangeNickNameDialog() {
        // Adds the nickname dialog through a fragment transaction under a fixed tag.
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state, where a plain commit would throw.
        DialogFragment_ChangeNickName editNickNameDialog = new DialogFragment_ChangeNickName();
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(editNickNameDialog, "dialogFragment_changeNickName");
        transaction.commitAllowingStateLoss();
    }



}
