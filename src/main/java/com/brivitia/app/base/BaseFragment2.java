/*
 * Base fragment that inflates a shared layout with an optional title bar, a loading indicator and
 * a root layout into which the subclass's view is added, and loads data lazily. Arguments go to
 * handleArguments in onCreate, createContentView supplies the view in onCreateView, and loadData
 * runs through tryLoadData only once the view exists and the user-visible hint is true. Both
 * setUserVisibleHint and onViewCreated call tryLoadData, so whichever of the two comes last
 * triggers the load. The title bar has a link to PayActivity_2, shown only when a stored flag
 * allows it, and an icon that calls Utils.openKeFu.
 */
package com.brivitia.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.webview.pay.PayActivity_2;
import com.brivitia.app.common.LogUtil_;
import com.brivitia.app.common.Utils;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class BaseFragment2 extends Fragment {
    /**
     * Set in onViewCreated and cleared in onDestroyView; together with isVisibleToUser it gates
     * loadData.
     */
    protected boolean isViewCreated;
    protected boolean isVisibleToUser;
    private LinearLayout rootLayout;
    private LinearLayout titleStatusBar;
    private TextView titleView;
    private TextView subTitleLeft;
    private ImageView titleIcon;
    private AVLoadingIndicatorView loadingIndicator;
    private View headerView;
    private View contentView;
    /**
     * Set in onAttach; the click listeners use it to start activities.
     */
    public Context context;

    protected boolean showDealFragment;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // A pager may set the hint before the view exists, in which case nothing loads now and
        // onViewCreated tries again. Each later change to visible while the view exists calls
        // loadData again, so loads repeat on every return to the page.
        tryLoadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments returns null when no arguments were set, so handleArguments must accept
        // null.
        handleArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil_.i("BaseFragment2", "onCreateView:   onCreateView");
        contentView = inflater.inflate(R.layout.fragment_base, container, false);
        rootLayout = (LinearLayout) contentView.findViewById(R.id.root_layout);
        loadingIndicator = (AVLoadingIndicatorView) contentView.findViewById(R.id.avi_loading);
        titleStatusBar = (LinearLayout) contentView.findViewById(R.id.ll_title_statubar);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        titleIcon = (ImageView) contentView.findViewById(R.id.iv_title);
        subTitleLeft = (TextView) contentView.findViewById(R.id.tv_subTitle_left);
        showDealFragment = SPUtils.getInstance("isShowDealFragment").getBoolean("isShowDealFragment", false);
        // Only the link's visibility depends on the stored flag, which defaults to false; the
        // click listener below is attached either way.
        if (!showDealFragment) {
            //试交易入口
            subTitleLeft.setVisibility(View.GONE);
        }
        subTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //试交易入口
                startActivity(new Intent(context, PayActivity_2.class));
            }
        });
        titleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openKeFu(context, "http://kefu.ziyun.com.cn/vclient/chat/?websiteid=YOUR_WEBSITE_ID&wc=d1c9c3&robot=1", getString(R.string.zhinengkefu));
            }
        });

        if (isStatusBarShown()) {
            titleStatusBar.setVisibility(View.VISIBLE);
        } else {
            titleStatusBar.setVisibility(View.GONE);
        }

        // The view from createContentView is appended to rootLayout; a null result leaves
        // rootLayout as inflated.
        headerView = createContentView(inflater);
        if (null != headerView) {
            LogUtil_.i("BaseFragment2", "onCreateView:   addView");
            rootLayout.addView(headerView);
        }
        return contentView;
    }

    /**
     * Valid only after onCreateView has bound titleView; called earlier it throws a
     * NullPointerException.
     */
    protected void setTitleRes(int resId) {
        titleView.setText(resId);
    }

    /**
     * Returning true makes ll_title_statubar visible; the default hides it.
     */
    public boolean isStatusBarShown() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil_.i("BaseFragment2", "onCreateView:    onViewCreated;");
        isViewCreated = true;
        tryLoadData();
    }


    public void tryLoadData() {
        getParentFragment();
        // loadData runs only when both flags are true, and calls are not deduplicated, so each
        // call that finds both true loads again.
        if (isViewCreated && isVisibleToUser) {
            loadData();
        }
    }

    protected abstract void loadData();

    protected abstract View createContentView(LayoutInflater inflater);

    protected abstract void handleArguments(Bundle bundle);


    public void showLoading() {
        if (null != loadingIndicator) {
            if (!loadingIndicator.isShown()) loadingIndicator.smoothToShow();
        }
    }

    public void hideLoading() {
        if (null != loadingIndicator) {
            if (loadingIndicator.isShown()) loadingIndicator.smoothToHide();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // The flag keeps the fragment's own hint, which the view's destruction leaves as it was,
        // so a view recreated while visible loads again.
        isVisibleToUser = getUserVisibleHint();
        // If a subclass returns the same View instance from createContentView across view
        // rebuilds, it must be detached before the next addView, or Android throws an
        // IllegalStateException. removeAllViews clears every child of that parent, not only the
        // header.
        if (null != headerView) {
            ViewGroup parent = (ViewGroup) headerView.getParent();
            if (null != parent) {
                LogUtil_.i("BaseFragment2", "onDestroyView:    parent.removeAllViews();");

                parent.removeAllViews();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

}
