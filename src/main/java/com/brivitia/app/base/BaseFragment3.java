/*
 * Base fragment with the same shared layout, title bar hooks and lazy loading as the other base
 * fragment, but loadData also requires a parent fragment whose user-visible hint is true. The link
 * to PayActivity_2 is always visible here, with no stored flag checked. A fragment without a
 * parent never loads through tryLoadData, and nothing here runs tryLoadData again when the
 * parent's hint changes, so a parent that becomes visible later must call the child's public
 * tryLoadData itself.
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

import com.brivitia.app.R;
import com.brivitia.app.base.webview.pay.PayActivity_2;
import com.brivitia.app.common.LogUtil_;
import com.brivitia.app.common.Utils;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class BaseFragment3 extends Fragment {
    /**
     * Set in onViewCreated and cleared in onDestroyView.
     */
    protected boolean isViewCreated;
    protected boolean isVisibleToUser;
    private LinearLayout rootLayout;
    private LinearLayout titleStatusBar;
    private TextView titleView;
    private ImageView titleIcon;
    private TextView subTitleLeft;
    private AVLoadingIndicatorView loadingIndicator;
    private View headerView;
    private View contentView;
    public Context context;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Trace: with the view built and this hint true, the load still waits until the parent's
        // getUserVisibleHint is true as well.
        tryLoadData();
    }

    protected boolean isStatusBarShown() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are null when none were set, so handleArguments must accept null.
        handleArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil_.i("BaseFragment3", "onCreateView:   onCreateView");
        contentView = inflater.inflate(R.layout.fragment_base, container, false);
        rootLayout = (LinearLayout) contentView.findViewById(R.id.root_layout);
        loadingIndicator = (AVLoadingIndicatorView) contentView.findViewById(R.id.avi_loading);
        titleStatusBar = (LinearLayout) contentView.findViewById(R.id.ll_title_statubar);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        titleIcon = (ImageView) contentView.findViewById(R.id.iv_title);
        subTitleLeft = (TextView) contentView.findViewById(R.id.tv_subTitle_left);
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

        // isStatusBarShown is protected here and false by default, so the title bar stays hidden
        // unless a subclass overrides it.
        if (isStatusBarShown()) {
            titleStatusBar.setVisibility(View.VISIBLE);
        } else {
            titleStatusBar.setVisibility(View.GONE);
        }

        headerView = createContentView(inflater);
        if (null != headerView) {
            rootLayout.addView(headerView);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        tryLoadData();
    }

    // 仅在父Fragment存在且可见时加载
    public void tryLoadData() {
        Fragment parentFragment = getParentFragment();
        if (isViewCreated && isVisibleToUser) {
            // A top-level fragment has no parent and so never reaches loadData; each call that
            // passes all three checks loads again.
            if (null != parentFragment && (parentFragment.getUserVisibleHint())) {
                loadData();
            }

        }
    }


    protected abstract View createContentView(LayoutInflater inflater);

    protected abstract void loadData();

    protected abstract void handleArguments(Bundle bundle);

    protected void showLoading() {
        if (null != loadingIndicator) {
            if (!loadingIndicator.isShown()) loadingIndicator.smoothToShow();
        }
    }

    protected void hideLoading() {
        if (null != loadingIndicator) {
            if (loadingIndicator.isShown()) loadingIndicator.smoothToHide();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Keeps the fragment's own hint, so a view rebuilt while visible passes the first check
        // again.
        isVisibleToUser = getUserVisibleHint();
        // Detaches a reused header before a later addView; every other child of the same parent is
        // cleared too.
        if (null != headerView) {
            ViewGroup parent = (ViewGroup) headerView.getParent();
            if (null != parent) {
                LogUtil_.i("BaseFragment3", "onDestroyView:    parent.removeAllViews();");
                parent.removeAllViews();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listeners built in onCreateView start activities from this context.
        this.context = context;
    }
}
