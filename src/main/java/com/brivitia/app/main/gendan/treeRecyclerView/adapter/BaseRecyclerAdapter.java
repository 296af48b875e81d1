package com.brivitia.app.main.gendan.treeRecyclerView.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListAdapterHelper;
import unnamed.TreeNotifier;

/**
 * 自定义的适配器
 * 主要是实现布局的展示,加载
 * @param <T> 需要加载的布局条目
 */
public abstract class BaseRecyclerAdapter<T>
        extends RecyclerView.Adapter {

    //数据加载
    private List<T> data;
    //上下文
    protected Context context;

    //数据代理对象
    protected TreeNotifier<T> dataHelper;

    //点击事件监听器
    protected OnItemClickListener onItemClickListener;
    //长按事件监听器
    protected OnItemLongClickListener onItemLongClickListener;

    /**
     * Subclasses return the view type for a row. getItemViewType forwards it unchanged, and
     * onCreateViewHolder hands it to inflate2 as a layout resource id.
     */
    public abstract int getItemType(int position);

    /**
     * 将处理好的数据绑定到前端
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * 获取后端的view对象
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder =  ViewHolder.inflate2(parent, viewType, context);
        // Listeners are attached once per created holder, not per bind. They read the holder's
        // position at click time, so a recycled holder reports its current row.
        setItemListeners(holder, holder.itemView);

        return holder;
    }

    public void bindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, getItem(position), position);
    }

    public void bindItem(@NonNull ViewHolder holder, T t, int position) {

    }

    public void setItemListeners(@NonNull final ViewHolder holder, View root) {
        // A click listener already on the root is kept; only a bare root gets this default.
        if (!root.hasOnClickListeners()) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPosition = holder.getLayoutPosition();
                    // The listener gets the data index mapped from the layout position, not the
                    // raw adapter position.
                    int indexForward = getDataHelper().mapIndexForward(layoutPosition);

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder, indexForward);
                    }
                }
            });
        }

        // A root that is already long-clickable keeps its own behaviour.
        if (!root.isLongClickable()) {
            root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    int indexForward = getDataHelper().mapIndexForward(layoutPosition);

                    if (onItemLongClickListener != null) {
                        return onItemLongClickListener.onItemLongClick(holder, indexForward);
                    }

                    // With no long-click listener set, the event is not consumed.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }



    /**
     * @param position - View position of item to be managed
     * @return 0 or any other value is ignored
     */
    @Deprecated
    public int getSpanSize3(int position) {
        // override to use span size
        return 0;
    }

    /**
     * Item positions passing to this method are real item positions,
     * consistent with ones saved inside your data.
     * @param position - View position of item to be managed
     * @param spanCount - Current span count for our grid
     * @return Desired size for a new item, should be between 1 and {@code spanCount}
     */
    public int getSpanSize2(int position, int spanCount) {
        // full row by default
        return spanCount;
    }

    public List<T> getData() {
        // The list is created on first use, so an adapter with no data reports zero items instead
        // of failing.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }


    public @Nullable T getItem(int position) {
        // A negative position gives null. A position at or past the end throws from List.get.
        return position >= 0 ? getData().get(position) : null;
    }


    public TreeNotifier<T> getDataHelper() {
        // Created on first use. A subclass that overrides this supplies the helper the click
        // mapping above also uses.
        if (dataHelper == null) {
            dataHelper = new ListAdapterHelper<>(this);
        }
        return dataHelper;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * @return 布局位置对应的数据下标
     */
    public int getPosition(int layoutPosition) {
        return getDataHelper().mapIndexForward(layoutPosition);
    }

    public interface OnItemClickListener {
        void onItemClick(@NonNull ViewHolder viewHolder, int position);
    }

    public interface OnItemLongClickListener {
        /**
         *
         * @param viewHolder viewHolder of the long pressed item
         * @param position   position of the long pressed item, in the adapter
         * @return true if the callback consumed the long click, false otherwise
         */
        boolean onItemLongClick(@NonNull ViewHolder viewHolder, int position);
    }
}
