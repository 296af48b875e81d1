/*
 * Screen where the user edits a list of chosen market symbols, shown by display name in two
 * four-column grids: the chosen ones above, which can be reordered by dragging, and the remaining
 * ones below. The starting chosen list comes from the intent extra "select", and the remaining
 * list is built from a JSON array cached under "allMarket", filtered through DBManager.queryStatus
 * and stripped of names already chosen. Both adapters hold the activity's own list objects, so
 * adding or removing through an adapter also changes selectedDatas and unselectedDatas. When
 * shouldFinishOnNavigate runs, the chosen names are turned into codes and sent through the
 * presenter, and the activity calls finish() itself only in showResult.
 */
package com.brivitia.app.main.market.optional;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.DBManager;
import com.brivitia.app.common.LogUtil_;
import com.brivitia.app.common.MessageSQLiteOpenHelper;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.common.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.Gson;
import unnamed.OptionalContract;
import unnamed.OptionalPresenterImpl;

/**
 * 自选页面
 */

public class OptionalActivity extends BaseActivity2 implements OptionalContract.OptionalView {

    private RecyclerView selectedRecycler;   //已选分类
    private RecyclerView unselectedRecycler; //未选分类
    private SelectedRecycleAdapter selectedAdapter;
    private UnSelectedRecycleAdapter unselectedAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Backing lists of the two adapters; the adapters keep these very objects, so their changes
     * show up here.
     */
    private List<String> selectedDatas, unselectedDatas;
    private MessageSQLiteOpenHelper dbHelper;
    /**
     * Display names handed in through the intent extra "select"; loadData copies them, so they
     * must be set before createHeaderView runs.
     */
    private List<String> selectedSymbols;
    private OptionalContract.OptionalPresenter presenter;
    private TextView finishButton;
    /**
     * True while the delete icons are shown; SelectedRecycleAdapter reads it through isEditMode
     * when it binds rows.
     */
    private boolean editMode = false;

    @Override
    protected void hideMenuItems(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_setting).setVisible(false);
        menu.findItem(R.id.action_msg).setVisible(false);
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter = new OptionalPresenterImpl(this, this);
        Bundle arguments = intent.getExtras();   //获得从上一个页面传来的数据
        if (arguments != null) {
            selectedSymbols = arguments.getStringArrayList("select");
        }
        LogUtil_.i("OptionalActivity", "initIntentData:    " + selectedSymbols.size());
    }

    @Override
    protected View createHeaderView(LinearLayout flContent) {

        dbHelper = DBManager.getInstance(); // 数据库
        View view = LayoutInflater.from(this).inflate(R.layout.activity_optional, null, false);
        selectedRecycler = (RecyclerView) view.findViewById(R.id.recycle_selected);
        unselectedRecycler = (RecyclerView) view.findViewById(R.id.recycle_unselected);
        finishButton = (TextView) view.findViewById(R.id.tv_finish);
        // loadData must run before initRecyclers, because the adapters are built around the lists
        // it creates, and initListeners needs both adapters to exist.
        loadData(); //加载数据,并赋值给数据源
        initRecyclers();
        initListeners();

        return view;
    }

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String translateTitle(String oldTitle) {
        return getString(R.string.MyOptional);
    }

    @Override
    protected boolean shouldFinishOnNavigate(View v) {
        // Turns each chosen display name into its symbol code and joins the codes with commas in
        // list order; for example, names [A, B] that map to codes x and y give "x,y".
        String symbol, symbolCode, symbols = "";
        for (int i = 0; i < selectedDatas.size(); i++) {
            symbol = selectedDatas.get(i);
            symbolCode = "";
            // When the market list is loaded, names are matched against it ignoring case;
            // otherwise Utils.getMapKey looks the name up in AppConstans.map.
            if (AppConstans.marketDataBeanList != null) {
                for (int j = 0; j < AppConstans.marketDataBeanList.size(); j++) {
                    if (symbol.equalsIgnoreCase(AppConstans.marketDataBeanList.get(j).getSymbol_cn())) {
                        symbolCode = AppConstans.marketDataBeanList.get(j).getSymbol();
                        break;
                    }
                }
            } else {
                symbolCode = Utils.getMapKey(AppConstans.map, symbol);
            }
            // The first code gets no leading comma.
            if (i == 0) {
                symbols = symbols + symbolCode;
            } else {
                symbols = symbols + "," + symbolCode;
            }
        }
        presenter.loadSymbols(symbols);
        // Returning false leaves the screen open here; finish() is called in showResult once the
        // save succeeds.
        return false;
    }

    public boolean isEditMode() {
        return editMode;
    }

    private void initRecyclers() {
        //已选分类
        selectedRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        selectedAdapter = new SelectedRecycleAdapter(this, selectedDatas);
        selectedRecycler.setAdapter(selectedAdapter);
        selectedRecycler.addItemDecoration(new SpaceItemDecoration(8));
        //未选分类
        unselectedRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        unselectedAdapter = new UnSelectedRecycleAdapter(this, unselectedDatas);
        unselectedRecycler.setAdapter(unselectedAdapter);
        unselectedRecycler.addItemDecoration(new SpaceItemDecoration(8));
    }

    private void initListeners() {
        // The selected adapter is the move listener, so a drag swaps entries in selectedDatas
        // directly; only the upper grid gets drag support.
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(selectedAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(selectedRecycler);

        selectedAdapter.setOnItemClickListener(new SelectedRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SelectedRecycleAdapter.ItemHolder holder, int position) {
                // Outside edit mode a tap only shows the name; in edit mode a tap does nothing.
                if (!editMode)
                    Toast.makeText(OptionalActivity.this, selectedDatas.get(position), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onItemLongClick(SelectedRecycleAdapter.ItemHolder holder, int position) {
                // A long press enters edit mode; the finish button leaves it.
                if (!editMode) {
                    showDeleteIcons();
                }
            }
        });

        selectedAdapter.setOnDeleteIconClickListener(new SelectedRecycleAdapter.OnDeleteIconClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Uses the same name-to-code lookup as shouldFinishOnNavigate, but case-sensitive;
                // an empty code means the name is unknown, and nothing moves.
                String symbolName = selectedDatas.get(position);
                String code = "";
                if (AppConstans.marketDataBeanList != null) {
                    for (int j = 0; j < AppConstans.marketDataBeanList.size(); j++) {
                        if (symbolName.equals(AppConstans.marketDataBeanList.get(j).getSymbol_cn())) {
                            code = AppConstans.marketDataBeanList.get(j).getSymbol();
                            break;
                        }
                    }
                } else {
                    code = Utils.getMapKey(AppConstans.map, symbolName);
                }
                LogUtil_.i("OptionalActivity", "删除: " + symbolName + "   :  " + code);
                if (code.equals("")) {
                    ToastUtil.showShort(getString(R.string.failedToDelete));
                    return;
                } else if (selectedDatas.size() == 1) {
                    ToastUtil.showShort(getString(R.string.keepLastOne));
                } else {
                    // The name is read and appended to the end of the other list before removeItem
                    // runs, because removal shifts the next entry into this position.
                    unselectedAdapter.addItem(selectedDatas.get(position), unselectedDatas.size());
                    selectedAdapter.removeItem(position);
                }
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the icons on the rows now on screen and clears editMode, so rows bound
                // later also come up without icons.
                hideDeleteIcons();
                finishButton.setVisibility(View.INVISIBLE);
            }
        });

        unselectedAdapter.setOnItemClickListener(new UnSelectedRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UnSelectedRecycleAdapter.ItemHolder holder, int position) {
                // Adding uses the same lookup; a name with no code stays in the lower grid.
                String symbolName = unselectedDatas.get(position);
                String code = "";
                if (AppConstans.marketDataBeanList != null) {
                    for (int j = 0; j < AppConstans.marketDataBeanList.size(); j++) {
                        if (symbolName.equals(AppConstans.marketDataBeanList.get(j).getSymbol_cn())) {
                            code = AppConstans.marketDataBeanList.get(j).getSymbol();
                            break;
                        }
                    }
                } else {
                    code = Utils.getMapKey(AppConstans.map, symbolName);
                }
                LogUtil_.i("OptionalActivity", "添加: " + symbolName + "   :  " + code);
                if (code.equals("")) {
                    ToastUtil.showShort(getString(R.string.failedToDelete));
                    return;
                } else {
                    // The name is appended at the end of the chosen list and then removed from the
                    // lower list, in that order for the same reason as deletion.
                    selectedAdapter.addItem(unselectedDatas.get(position), selectedDatas.size());
                    unselectedAdapter.removeItem(position);
                }
            }

            @Override
            public void onItemLongClick(UnSelectedRecycleAdapter.ItemHolder holder, int position) {
            }
        });
    }

    private void loadData() {
        // This is a copy, so editing does not change the list that came with the intent.
        selectedDatas = new ArrayList<String>(selectedSymbols);
        unselectedDatas = new ArrayList<String>();
        String allMarkets = SPUtils.getInstance("allMarket").getString("allMarket", "");
        Gson serializer = new Gson();
        JsonParser parser = new JsonParser();
        // An empty cache or a literal "null" returns early and leaves the lower grid empty.
        if (allMarkets.equals("") || allMarkets.equals("null")) {
            return;
        }
        JsonArray jsonArray = parser.parse(allMarkets).getAsJsonArray();
        LogUtil_.i("OptionalActivity", "jsonArray: " + jsonArray.size());
        for (JsonElement obj : jsonArray) {
            MarketDataBean entity = serializer.fromJson(obj, MarketDataBean.class);
            // A market joins the lower grid only if DBManager.queryStatus returns true for its
            // type.
            boolean allBigClass = DBManager.queryStatus(dbHelper.getWritableDatabase(), entity.getType());
            if (allBigClass) {
                unselectedDatas.add(entity.getSymbol_cn());
            }
        }
        LogUtil_.i("OptionalActivity", "mUnselectedDatas.size(): " + unselectedDatas.size());
        LogUtil_.i("OptionalActivity", "mSelectedDatas.size(): " + selectedDatas.size());

        // 从未选列表中去掉已选的元素
        for (int i = 0; i < unselectedDatas.size(); i++) {
            for (int j = 0; j < selectedDatas.size(); j++) {
                if (unselectedDatas.get(i).equals(selectedDatas.get(j))) {
                    unselectedDatas.remove(i);
                    // Stepping i back re-checks this index after removal shifts the next name into
                    // it; for example, [A, B, C] minus [B] removes B at index 1, and C, now at
                    // index 1, is checked next.
                    i--;
                    break;
                }
            }
        }
    }

    private void showDeleteIcons() {
        // getChildCount covers only the rows attached right now, so rows bound later rely on
        // editMode in bindItemHolder instead.
        int count = selectedRecycler.getChildCount();
        View child;
        ImageView iv;
        for (int i = 0; i < count; i++) {
            child = selectedRecycler.getChildAt(i);
            iv = (ImageView) child.findViewById(R.id.delelte);
            iv.setVisibility(View.VISIBLE);
        }
        editMode = true;
    }

    private void hideDeleteIcons() {
        int count = selectedRecycler.getChildCount();
        View child;
        ImageView iv;
        for (int i = 0; i < count; i++) {
            child = selectedRecycler.getChildAt(i);
            iv = (ImageView) child.findViewById(R.id.delelte);
            iv.setVisibility(View.INVISIBLE);
        }
        editMode = false;
    }

    @Override
    public void showResult(HttpResult<String> result) {
        LogUtil_.i("OptionalActivity", "addSelectSymbolsSucessed: ");
        ToastUtil.showShort(getString(R.string.ModifySuccess));
        // finish() runs only after a successful save; showError keeps the screen open.
        finish();
    }

    @Override
    public void showError(String errorMessage) {
        LogUtil_.i("OptionalActivity", "addSelectSymbolsFailed: ");
        ToastUtil.showShort(getString(R.string.ModifyFailed) + errorMessage);
    }

    public void submitSelection() {
        // Only disposes the presenter; onDestroy calls this.
        presenter.dispose();
    }

    @Override
    public void showProgress() {
        showLoading();

    }

    @Override
    public void hideProgress() {
        hideLoading();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause.
        MobclickAgent.onPageStart("OptionalActivity"); //统计页面
        MobclickAgent.onResume(this);
        LogUtil_.i("OptionalActivity", "onResume: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OptionalActivity");
        MobclickAgent.onPause(this);  //友盟统计
        LogUtil_.i("OptionalActivity", "onPause: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is disposed after super.onDestroy, and then the database helper from
        // DBManager is closed.
        submitSelection();
        LogUtil_.i("OptionalActivity", "onDestroy: ");
        if (dbHelper != null) {
            dbHelper.close();
        }
    }
}
