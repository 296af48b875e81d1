/*
 * Shows the user's score history for one month, filtered by score type. createHeaderView inflates
 * and binds the layout, builds the type list and both pickers, and loads the current month for all
 * types. Choosing a month or a type in a picker updates the shared date or selectedId field,
 * rewrites the matching label and asks the presenter to reload. The presenter answers through
 * showScoreDetails, showEmpty or addHeaderView. A load is requested only when the stored mt4id is
 * not -1.
 */
package com.brivitia.app.scores.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.bean.CardBean;
import com.brivitia.app.bean.UserScoreDetailBean;
import com.brivitia.app.scores.adapter.ScoreDetailAdapter;
import com.brivitia.app.widget.IconTextView;
import com.brivitia.app.widget.RecycleViewDivider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import unnamed.ScoreDetailContract;
import unnamed.ScoreDetailPresenter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

/**
 * 积分明细
 */

public class ScoresDetailActivity extends BaseActivity2 implements ScoreDetailContract.View2 {
    @BindView(R.id.itv_sort_mouth)
    IconTextView itvSortMouth;
    @BindView(R.id.itv_all)
    TextView itvAll;
    @BindView(R.id.ll_tabs)
    LinearLayout llTabs;
    @BindView(R.id.rv_scores)
    RecyclerView rvScores;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Type names from the score_option array; the name at index i becomes type id i in cards.
     */
    private String[] options;
    private Unbinder unbinder;
    /**
     * Picker entries: position 0 is the all-types entry with id -1, and position p is type id p -
     * 1.
     */
    private ArrayList<CardBean> cards = new ArrayList<>();
    /**
     * Set once in initCards to the current moment. It is the date picker's initial value and upper
     * bound, and the source of the first month string.
     */
    private Calendar calendar;
    private OptionsPickerView<CardBean> optionPicker;
    private TimePickerView datePicker;
    /**
     * Month currently shown, as produced by formatMonth; the type picker reads it when it reloads.
     */
    private String date;
    private ScoreDetailPresenter presenter;
    private ScoreDetailAdapter adapter;
    private RecycleViewDivider divider;
    /**
     * Type id passed to loadScores; -1 means all types and is sent to the presenter as null.
     */
    private  int selectedId = -1;

    @Override
    protected void hideMenuItems(Menu menu) {
        // Hides the search, settings and message actions, so none of them appears on this screen.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_setting).setVisible(false);
        menu.findItem(R.id.action_msg).setVisible(false);
    }


    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected View createHeaderView(LinearLayout linearLayout) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_point_detail, linearLayout, false);
        // Binding has to come before any use of the bound views below, such as rvScores and the
        // two labels.
        unbinder = ButterKnife.bind(this,view);
        options = getResources().getStringArray(R.array.score_option);
        initToolbar(getString(R.string.integralDetail));
        adapter = new ScoreDetailAdapter(this);
        rvScores.setAdapter(adapter);
        // The divider hides the line under the last row; showScoreDetails keeps its item count in
        // step so it knows which row is last.
        divider = new RecycleViewDivider(this, 1)
                .setMargin(18, 18).setHideLast(true);
        rvScores.addItemDecoration(divider);
        rvScores.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // initCards has to run before the pickers: it sets calendar, which initDatePicker reads,
        // and fills cards, which initOptionPicker hands to its picker and the lines below index.
        initCards();
        presenter = new ScoreDetailPresenter(this);
        initDatePicker();
        initOptionPicker();
        date = formatMonth(calendar.getTime());
        itvSortMouth.setText(date);
        itvAll.setText(cards.get(0).getType());
        // The first load uses the current month and entry 0, whose id -1 makes loadScores send a
        // null type.
        loadScores(formatMonth(calendar.getTime()), cards.get(0).getId());
        return view;
    }

    private void loadScores(String format, Integer id) {
        // The account id comes from shared preferences; when it is -1 no request is made and the
        // list stays as it was.
        int mt4id = SPUtils.getInstance().getInt("mt4id");

        if (mt4id != -1){
            // -1 becomes null so the presenter gets no type filter; entry 2, for example, has id 1
            // and is passed as 1.
            presenter.loadScoreDetails(mt4id, format, id==-1? null:id);
        }
    }

    private String formatMonth(Date time) {
        // The pattern keeps only a four-digit year and a two-digit month, so every day of a month
        // yields the same string.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        return format.format(time);
    }

    @Override
    protected String translateTitle(String title) {
        // Ignores the given title and always returns the integral detail string.
        return getString(R.string.integralDetail);
    }

    private void initCards() {
        cards.add(new CardBean(-1, getString(R.string.all)));
        for (int i = 0; i < options.length; i++) {
            cards.add(new CardBean(i, options[i]));
        }

        calendar = Calendar.getInstance();

    }

    private void initDatePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar months start at 0, so month 1 here is February. Together with endDate, this
        // limits choices to that month onward, up to today.
        startDate.set(2010, 1, 1);

        endDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // The lambda parameter named date shadows the field, so the field is written as this.date.
        datePicker = new TimePickerBuilder(this, (date, v) -> {
            this.date = formatMonth(date);

            itvSortMouth.setText(this.date);
            // Keeps the current type filter and changes only the month.
            loadScores(this.date, selectedId);
        })
                .isDialog(false)
                .isCyclic(false)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.determine))
                .setOutSideCancelable(true)
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setSubmitColor(getResources().getColor(R.color.action_bar_black_title_color))
                .setCancelColor(getResources().getColor(R.color.action_bar_black_title_color))
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .build();
    }

    private void initOptionPicker() {
        optionPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            selectedId = cards.get(options1).getId();
            itvAll.setText(cards.get(options1).getType());
            // Keeps the current month and changes only the type.
            loadScores(date, selectedId);
        })
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.action_bar_black_title_color))
                .setCancelColor(getResources().getColor(R.color.action_bar_black_title_color))
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.determine))
                .setSelectOptions(0)
                .setOutSideCancelable(true)
                .isDialog(false)
                .build();
        optionPicker.setPicker(cards);
    }

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @OnClick({R.id.fl_all, R.id.itv_sort_mouth})
    public void onViewClicked(View view) {
        // fl_all opens the type picker, and itv_sort_mouth opens the month picker.
        switch (view.getId()) {
            case R.id.fl_all:
                optionPicker.show();
                break;
            case R.id.itv_sort_mouth:
                datePicker.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void showEmpty() {
        tvNoData.setVisibility(View.VISIBLE);
        // Both empty-result handlers show the no-data text and pass null to the adapter to clear
        // the list.
        adapter.setBeans(null);
    }

    @Override
    public void showScoreDetails(List<UserScoreDetailBean> beans) {
        tvNoData.setVisibility(View.GONE);
        // The count is set before the adapter gets the new rows, so the divider's last-row check
        // matches them.
        divider.setItemCount(beans.size());
        adapter.setBeans(beans);
    }

    @Override
    public void addHeaderView() {
        tvNoData.setVisibility(View.VISIBLE);
        adapter.setBeans(null);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void onDestroy() {
        // Drops the presenter reference; then the unbinder clears the bound views and click
        // listeners before the base class finishes.
        if (presenter != null) {
            presenter = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves both filter fields; the restore step writes them back so later picker choices
        // reload with them.
        outState.putInt("id", selectedId);
        outState.putString("date", date);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedId = savedInstanceState.getInt("id");
        date = savedInstanceState.getString("date");
    }
}
