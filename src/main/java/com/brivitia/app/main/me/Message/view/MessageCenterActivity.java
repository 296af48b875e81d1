package com.brivitia.app.main.me.Message.view;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MessageCountBean;
import com.brivitia.app.bean.MessageItemDataBean;
import com.brivitia.app.common.DBManager;
import com.brivitia.app.main.me.Message.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import unnamed.MainApi;
import unnamed.MessageActionPresenterImpl;
import unnamed.MessageContract;
import unnamed.RetrofitClient;

/**
 * 消息中心: trade, circle, symbol and system messages on four pages, with the unread count of
 * each in its tab. Messages sent to everyone (userId -1) are marked read on this device only, in
 * the local database; the others on the server. "Read all" marks the shown page read.
 */
public class MessageCenterActivity extends BaseActivity2 implements MessageContract.MessageItemView {

    private static final List<String> PAGE_TYPES = Arrays.asList("TRADE", "CIRCLE", "SYMBOL", "SYSTEM");

    public MessageActionPresenterImpl messagePresenter;
    /**
     * The last unread counts, with the broadcast messages read here already taken off.
     */
    public MessageCountBean messageCount;
    private final List<MessageContract.MessageListView> pages = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String[] titles;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected View createHeaderView(LinearLayout container) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_message_center, container, false);
        tabLayout = view.findViewById(R.id.tab_message);
        viewPager = view.findViewById(R.id.vp_message);
        titles = new String[]{getString(R.string.deal), getString(R.string.circle), getString(R.string.market_quotes),
                getString(R.string.system_message)};
        pages.add(new Message1_fragment());
        pages.add(new Message2_fragment());
        pages.add(new Message3_fragment());
        pages.add(new Message4_fragment());
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), pages, titles));
        viewPager.setOffscreenPageLimit(pages.size() - 1);
        tabLayout.setupWithViewPager(viewPager);
        messagePresenter = new MessageActionPresenterImpl(this, this);
        TextView readAll = container.findViewById(R.id.tv_subTitle);
        readAll.setText(R.string.read_all);
        readAll.setVisibility(View.VISIBLE);
        readAll.setOnClickListener(v -> {
            ArrayList<MessageItemDataBean> unread = pages.get(viewPager.getCurrentItem()).getMessages();
            if (unread != null) messagePresenter.markAllRead(unread);
        });
        postMessageCountRefresh();
        return view;
    }

    @Override
    protected String translateTitle(String title) {
        return getString(R.string.message_center);
    }

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    /**
     * Loads the unread counts, takes off the broadcasts read on this device, shows them in the
     * tabs and hands them on (sticky) to the me tab's red point.
     */
    public void postMessageCountRefresh() {
        disposables.add(RetrofitClient.getInstance().create(MainApi.class).getMessageCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((HttpResult<MessageCountBean> result) -> {
                    MessageCountBean count = result.getDataObject();
                    if (result.getCode() != 0 || count == null) return;
                    int[] readHere = DBManager.queryAllReadMessageCount(DBManager.getInstance().getWritableDatabase(),
                            SPUtils.getInstance().getInt("mt4id", -1), "SYSTEM", "SYMBOL");
                    int system = Math.min(count.SYSTEM, readHere[0]);
                    int symbol = Math.min(count.SYMBOL, readHere[1]);
                    count.SYSTEM -= system;
                    count.SYMBOL -= symbol;
                    count.All = Math.max(0, count.All - system - symbol);
                    count.count = count.All;
                    messageCount = count;
                    int[] perPage = {count.TRADE, count.CIRCLE, count.SYMBOL, count.SYSTEM};
                    for (int i = 0; i < perPage.length && i < tabLayout.getTabCount(); i++) {
                        tabLayout.getTabAt(i).setText(perPage[i] > 0 ? titles[i] + " " + perPage[i] : titles[i]);
                    }
                    EventBus.getDefault().postSticky(count);
                }, e -> { }));
    }

    /**
     * Records a message as read: a broadcast in the local database, any other one as the server
     * confirmed it; then its page and the counts are reloaded.
     */
    public void showMessage(MessageItemDataBean dataBean) {
        if (dataBean.userId == -1) {
            SQLiteDatabase db = DBManager.getInstance().getWritableDatabase();
            DBManager.insertMessage(db, SPUtils.getInstance().getInt("mt4id", -1), dataBean.id, dataBean.type, 0);
        } else {
            dataBean.isRead = "1";
        }
        reloadPage(dataBean.type);
    }

    /**
     * After "read all": every message of the list is now read.
     */
    @Override
    public void showMessageList(ArrayList<MessageItemDataBean> dataBeans) {
        String type = null;
        for (MessageItemDataBean bean : dataBeans) {
            if (bean.userId == -1) {
                DBManager.insertMessage(DBManager.getInstance().getWritableDatabase(),
                        SPUtils.getInstance().getInt("mt4id", -1), bean.id, bean.type, 0);
            } else {
                bean.isRead = "1";
            }
            type = bean.type;
        }
        reloadPage(type);
    }

    /**
     * A message the server deleted: it is dropped from the local database too and the counts are
     * reloaded (its row is already gone from the page).
     */
    @Override
    public void showDetails(MessageItemDataBean dataBean) {
        DBManager.removeMessage(DBManager.getInstance().getWritableDatabase(), dataBean.id);
        postMessageCountRefresh();
    }

    private void reloadPage(String type) {
        int page = PAGE_TYPES.indexOf(type);
        if (page >= 0) {
            pages.get(page).showContent();
        } else {
            postMessageCountRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        if (messagePresenter != null) messagePresenter.dispose();
        super.onDestroy();
    }
}
