/*
 * Provides a base RecyclerView adapter that inflates one layout for every row and leaves binding
 * to subclasses through bindItem and a BaseViewHolder. The items list drives the row count.
 * setData swaps that list and refreshes, and removeItem deletes one row. A long-click listener is
 * stored for subclasses to call.
 */
package com.brivitia.app.main.me.Message.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivitia.app.base.BaseFragment2;

import java.util.List;

import unnamed.OnItemClickListener;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter {

    /**
     * May be null before setData is called; getItemCount then reports zero rows.
     */
    public List<T> items;
    public Context context;
    public BaseFragment2 fragment;
    private final LayoutInflater inflater;
    private int layoutId;
    protected OnItemClickListener longClickListener;

    protected BaseRecyclerViewAdapter(Context context, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    protected BaseRecyclerViewAdapter(Context context, int layoutId, BaseFragment2 fragment) {
        this(context, layoutId);
        this.fragment = fragment;
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup itemParent, int viewType) {
        // viewType is ignored, so every row uses layoutId. Passing the parent with attachToRoot
        // false gives the row its parent's layout params and leaves attaching it to RecyclerView.
        return new BaseViewHolder(context, inflater.inflate(layoutId, itemParent, false));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public abstract void bindItem(@NonNull BaseViewHolder holder, int position);

    /**
     * A different list clears the old one in place before the switch, so a caller still holding
     * the old list sees it emptied. Passing the same list keeps its contents.
     */
    public void setData(List<T> data) {
        if (items != null && items != data && items.size() > 0) {
            items.clear();
        }
        this.items = data;
        notifyDataSetChanged();
    }

    /**
     * A position at or past the end is ignored: with three items, position 3 returns without any
     * change.
     */
    public void removeItem(int position) {
        if (items == null || items.size() <= position) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void setRecyclerViewOnLongClickListener(OnItemClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
