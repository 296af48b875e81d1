/*
 * Shows a list of symbols with a count for each and lets the user pick one. createHeaderView
 * inflates a RecyclerView, creates the presenter and asks it for the list straight away, with no
 * user input. The presenter answers through showSymbols or showSymbolsError. showSymbols refills
 * the symbols list that the adapter reads. Tapping a row posts only that symbol's display name on
 * the default EventBus and closes the screen, and onDestroy disposes the presenter first.
 */
package com.brivitia.app.main.circle;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitia.app.R;
import com.brivitia.app.base.BaseActivity2;
import com.brivitia.app.bean.CircleSymbolBean;
import com.brivitia.app.bean.CircleSymbolMessage;
import com.brivitia.app.common.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.SymbolAmountContract;
import unnamed.SymbolAmountPresenter;

/**
 * Picks a #topic# for a post: the symbols with how often each was named; the picked one goes back
 * to PostingActivity as a CircleSymbolMessage.
 */
public class SymbolActivity extends BaseActivity2 implements SymbolAmountContract.View2 {
    private SymbolAmountContract.Presenter presenter;
    /**
     * Holds the adapter's rows. showSymbols refills it in place because the field is final.
     */
    private final List<CircleSymbolBean> symbols = new ArrayList<>();
    private SymbolAdapter adapter;

    @Override
    protected Boolean isBackEnabled() {
        return true;
    }

    @Override
    protected String translateTitle(String title) {
        return getString(R.string.symbol);
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected View createHeaderView(LinearLayout rootLayout) {
        // activity_symbol must have a RecyclerView as its root, since the inflated root is cast
        // and returned as the header.
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(this)
                .inflate(R.layout.activity_symbol, rootLayout, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SymbolAdapter();
        recyclerView.setAdapter(adapter);
        presenter = new SymbolAmountPresenter(this, this);
        // Loading starts as soon as the view exists; unlike the user search, nothing has to be
        // typed.
        presenter.loadSymbolAmount();
        return recyclerView;
    }

    @Override
    public void showSymbols(List<CircleSymbolBean> circle) {
        // A null result empties the list instead of keeping the rows from the last load.
        symbols.clear();
        if (circle != null) {
            symbols.addAll(circle);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSymbolsError(String error) {
        ToastUtil.showShort(error);
    }

    @Override
    protected void onDestroy() {
        presenter.dispose();
        super.onDestroy();
    }

    class SymbolAdapter extends RecyclerView.Adapter<SymbolAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_circle_symbol, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final CircleSymbolBean bean = symbols.get(position);
            holder.tvSymbolCn.setText(bean.getSymbol_cn());
            // The count is shown as a plain integer string, with no formatting.
            holder.tvAmount.setText(String.valueOf(bean.getCallAmount()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only symbol_cn goes out, wrapped in a CircleSymbolMessage, so the receiver
                    // never gets the count or the rest of the bean.
                    EventBus.getDefault().post(new CircleSymbolMessage(bean.getSymbol_cn()));
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return symbols.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView tvSymbolCn;
            final TextView tvAmount;

            ViewHolder(View itemView) {
                super(itemView);
                tvSymbolCn = (TextView) itemView.findViewById(R.id.tv_symbol_cn);
                tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            }
        }
    }
}
