/*
 * Lets the user search the circle's users by name and pick one. createHeaderView inflates a search
 * field and a list, creates the presenter, and wires the search button to presenter.loadUsers with
 * the trimmed text. The presenter answers through showUsers or showUsersError. showUsers refills
 * the users list, which the adapter reads for its rows. Tapping a row posts that user's bean on
 * the default EventBus and closes the screen, and onDestroy disposes the presenter before the base
 * class tears down.
 */
package com.brivitia.app.main.circle;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.bean.CircleUserbean;
import com.brivitia.app.common.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.CircleUserContract;
import unnamed.CircleUserPresenter;

/**
 * Picks a user to @mention in a post: searches the circle's users by nickname; the picked one goes
 * back to PostingActivity as its CircleUserbean.
 */
public class SearchUserActivity extends BaseActivity2 implements CircleUserContract.View2 {
    private CircleUserContract.Presenter presenter;
    /**
     * Holds the adapter's rows. Because the field is final, showUsers empties and refills this
     * same list instead of replacing it.
     */
    private final List<CircleUserbean> users = new ArrayList<>();
    private UserAdapter adapter;
    private EditText etSearch;

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @Override
    protected String translateTitle(String title) {
        return getString(R.string.mention_user);
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected View createHeaderView(LinearLayout rootLayout) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_search_user, rootLayout, false);
        etSearch = (EditText) view.findViewById(R.id.et_search);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_user);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserAdapter();
        recyclerView.setAdapter(adapter);
        // Created together with the views. Both the search click and onDestroy use it, so they
        // depend on createHeaderView having run first.
        presenter = new CircleUserPresenter(this, this);
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name matches every user, so the list can also be browsed.
                presenter.loadUsers(etSearch.getText().toString().trim());
            }
        });
        return view;
    }

    @Override
    public void showUsers(List<CircleUserbean> circle) {
        // Clearing comes first, so a null result empties the list instead of leaving the previous
        // matches on screen.
        users.clear();
        if (circle != null) {
            users.addAll(circle);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUsersError(String error) {
        ToastUtil.showShort(error);
    }

    @Override
    protected void onDestroy() {
        presenter.dispose();
        super.onDestroy();
    }

    class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_circle_user, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final CircleUserbean bean = users.get(position);
            // The item's root view is the nickname TextView itself, as the ViewHolder cast shows.
            holder.tvNickname.setText(bean.getCircleUserInfo().getNickName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the bean itself, not a wrapper, so a subscriber has to accept
                    // CircleUserbean. Calling finish() right after means only one pick is sent
                    // from a given screen.
                    EventBus.getDefault().post(bean);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView tvNickname;

            ViewHolder(View itemView) {
                super(itemView);
                // The whole item view is cast, so item_circle_user must have a TextView as its
                // root; any other root throws ClassCastException.
                tvNickname = (TextView) itemView;
            }
        }
    }
}
