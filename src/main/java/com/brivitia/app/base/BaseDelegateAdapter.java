/*
 * Adapter for one vlayout section that shows a fixed number of items, all of one view type, each
 * inflated from a single layout. The LayoutHelper, item count, layout id and type are fixed at
 * construction, and subclasses fill items by overriding bindItemViewHolder.
 */
package com.brivitia.app.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;

public class BaseDelegateAdapter extends DelegateAdapter.Adapter {

    private LayoutHelper layoutHelper;
    private int itemCount = -1;
    private Context context;
    private int layoutId = -1;
    private int viewType = -1;

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int itemCount, int viewType) {
        this.context = context;
        this.itemCount = itemCount;
        this.layoutHelper = layoutHelper;
        this.layoutId = layoutId;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the configured one yields a null holder.
        if (viewType == this.viewType) return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        else return null;
    }

    /**
     * Empty by default, so items show the inflated layout unchanged.
     */
    public void bindItemViewHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BaseViewHolder instances.
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
