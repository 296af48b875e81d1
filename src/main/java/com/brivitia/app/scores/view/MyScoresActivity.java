/*
 * Shows the points mall: the user's points balance and ranking, a two-column grid of exchangeable
 * goods, and the flow for exchanging one. createHeaderView builds the screen and, through
 * addHeaderView, asks ExchangePresenter for the balance and the goods when an mt4id is stored; the
 * presenter answers through showScoreAmount and showGoodsList. Tapping an item opens
 * ExchangeVoucherDialog with the balance held in scoreText. Its onExchange callback either sends
 * the order to the presenter or shows a failure result, and a successful showExchangeResult
 * reloads the balance and the goods.
 */
package com.brivitia.app.scores.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.base.webview.CommonActivity;
import com.brivitia.app.bean.UserGoodsListBean;
import com.brivitia.app.bean.UserScoreAmountBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.scores.adapter.UserGoodsListAdapter;
import com.brivitia.app.widget.GridItemDecoration;

import java.util.List;

import unnamed.ErrorLogger;
import unnamed.ExchangeContract;
import unnamed.ExchangePresenter;

public class MyScoresActivity extends BaseActivity2 implements ExchangeContract.View2, UserGoodsListAdapter.OnItemClickListener
        , ExchangeVoucherDialog.OnExchangeClickListener {

    @BindView(R.id.tv_score_amount)
    TextView tvScore;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.btn_score_detail)
    Button btnScoreDetail;
    @BindView(R.id.rv_scores_gift)
    RecyclerView rvScoresGift;
    private UserGoodsListAdapter adapter;
    private ExchangePresenter presenter;
    private Unbinder unbinder;
    private String scoreText;

    @Override
    protected void hideMenuItems(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_setting).setVisible(false);
        menu.findItem(R.id.action_msg).setVisible(false);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected View createHeaderView(LinearLayout container) {
        View root = LayoutInflater.from(this).inflate(R.layout.activity_my_scores, null, false);
        // The unbinder returned here is released in onDestroy.
        unbinder = ButterKnife.bind(this, root);
        initToolbar(getString(R.string.points_mall));
        TextView tvSubTitle = container.findViewById(R.id.tv_subTitle);
        tvSubTitle.setText(R.string.point_rule);
        RelativeLayout layout = container.findViewById(R.id.appbarlayout);
        // setElevation exists only from API 21, so older devices keep their default app bar look.
        if (Build.VERSION.SDK_INT >= 21) {
            layout.setElevation(0);
        }
        // The presenter must exist before addHeaderView below, which calls it.
        presenter = new ExchangePresenter(this, this);
        adapter = new UserGoodsListAdapter(this);
        rvScoresGift.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Spacing is 10dp vertical and 12dp horizontal, outer edges included, drawn in white; with
        // the two-column GridLayoutManager this gives an evenly padded grid.
        RecyclerView.ItemDecoration itemDecoration = new GridItemDecoration.Builder(this)
                .setVerticalSpacing(getResources().getDimension(R.dimen.margin_10dp)).setHorizontalSpacing(getResources().getDimension(R.dimen.margin_12dp))
                .setColorResource(R.color.white).setIncludeEdge(true).build();
        rvScoresGift.addItemDecoration(itemDecoration);
        rvScoresGift.setLayoutManager(new GridLayoutManager(this, 2));
        addHeaderView();
        // Opens the points rule page in CommonActivity, passing AppConstans.rule_jifen under the
        // "url" extra.
        tvSubTitle.setOnClickListener(view -> {
            Intent intent = new Intent(MyScoresActivity.this, CommonActivity.class);
            intent.putExtra("url", AppConstans.rule_jifen);
            startActivity(intent);
        });
        return root;
    }

    private void addHeaderView() {
        // SPUtils.getInt returns -1 for a missing key, so -1 means no stored account and nothing
        // is requested.
        int MT4id = SPUtils.getInstance().getInt("mt4id");
        if (MT4id != -1) {
            presenter.loadScoreAmount(MT4id);
            presenter.loadGoodsList();
        }
    }

    @Override
    protected String translateTitle(String title) {
        return getString(R.string.points_mall);
    }

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showScoreAmount(UserScoreAmountBean bean) {
        // A malformed score is logged and shown as 0 instead of aborting the update.
        double scores = 0;
        try {
            scores = Double.parseDouble(bean.score);
        } catch (NumberFormatException e) {
            ErrorLogger.log(e);
        }
        // scoreText is both displayed and later parsed in onItemClick as the balance given to the
        // dialog, so this format must stay parseable as a double.
        scoreText = NumberUtils.setScale_down(scores);
        // The presenter may answer after unbind has cleared the bound fields, hence the null
        // check.
        if (tvScore != null) {
            tvScore.setText(scoreText);
        }
        // The percent string is found inside the formatted text and colored on its own. For
        // example, if it starts at index 12 with length 3, the span covers 12 to 15; the first two
        // characters are always set to white.
        String info = String.format(getString(R.string.defeat_many_user), bean.percent);
        int startIndex = info.indexOf(bean.percent);
        int endIndex = startIndex + bean.percent.length();
        SpannableStringBuilder sb = new SpannableStringBuilder(info);
        sb.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8383")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRanking.setText(sb);
    }

    @Override
    public void showGoodsList(List<UserGoodsListBean> data) {
        // An empty result leaves whatever the adapter already showed.
        if (data.size() > 0) {
            adapter.setGoods(data);
        }
    }

    @Override
    public void showExchangeResult(boolean isSuccess, int type, String message) {
        ExchangeDialogFragment.newInstance(isSuccess, type, message).show(getSupportFragmentManager()
                , ExchangeDialogFragment.class.getSimpleName());
        if (isSuccess) {
            // After a successful exchange, both the balance and the goods list are requested again
            // so the screen matches the new points total.
            addHeaderView();
        }

    }

    @OnClick(R.id.btn_score_detail)
    protected void onViewClick(View view) {
        if (view.getId() == R.id.btn_score_detail) {
            Intent intent = new Intent();
            intent.setClass(this, ScoresDetailActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(UserGoodsListBean bean) {
        // Before showScoreAmount has run, scoreText is null and the balance passed on is 0, so the
        // dialog treats any priced item as unaffordable.
        double score = 0;
        try {
            score = scoreText == null ? 0 : Double.parseDouble(scoreText);
        } catch (NumberFormatException e) {
            ErrorLogger.log(e);
        }
        ExchangeVoucherDialog fragment = ExchangeVoucherDialog.newInstance(score, bean);
        fragment.show(getSupportFragmentManager(), ExchangeVoucherDialog.class.getSimpleName());
        // The listener is attached after show(); it is only invoked by later taps inside the
        // dialog.
        fragment.setOnExchangeButtonClickListener(this);
    }

    @Override
    public void onExchange(boolean isSuccess, int type, Long goodsId, int count, String name
            , String phone, String address) {
        // Without a stored mt4id, the callback does nothing at all.
        int MT4id = SPUtils.getInstance().getInt("mt4id");
        if (MT4id != -1) {
            // A false flag means the dialog found the balance too low, so the failure dialog is
            // shown locally without a server call.
            if (isSuccess) {
                presenter.exchangeGoods(MT4id, type, goodsId,
                        count, name, phone, address);
            } else {
                ExchangeDialogFragment.newInstance(false, type, "积分不足")
                        .show(getSupportFragmentManager(), ExchangeDialogFragment.class.getSimpleName());
            }
        }

    }
}
