/*
 * Adapter for the lower grid of symbol names not yet chosen. Each row uses the same item layout as
 * the chosen grid, with its icon switched to an add image, and taps and long presses go to a
 * listener set by the activity. Like the chosen adapter, it holds the caller's list object, so
 * addItem and removeItem edit that list directly.
 */
package com.brivitia.app.main.market.optional;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitia.app.R;

import java.util.List;

/**
 * 自选 未选元素的adapter
 */

public class UnSelectedRecycleAdapter extends RecyclerView.Adapter {
    private List<String> items;
    private Context context;
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public UnSelectedRecycleAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item, parent, false);
        return new ItemHolder(view);
    }

    public void bindItemHolder(final ItemHolder holder, final int position) {
        holder.textView.setText(items.get(position));
        // The icon is set to the add image on every bind, so a recycled holder shows it too.
        holder.addIcon.setImageResource(R.mipmap.add);
        // Row listeners are attached only when a listener was set before binding.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The live layout position is passed, so a tap after other rows were
                        // removed still points at the right entry.
                        itemClickListener.onItemClick(holder, holder.getLayoutPosition());
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Unlike the tap, the long press passes the position captured when the row was
                    // last bound.
                    itemClickListener.onItemLongClick(holder, position);
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView addIcon;

        public ItemHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            // The add icon is the view with id delelte in the shared item layout.
            addIcon = (ImageView) itemView.findViewById(R.id.delelte);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ItemHolder holder, int position);

        void onItemLongClick(ItemHolder holder, int position);
    }

    public void addItem(String symbolName, int position) {
        // position must lie between 0 and the list size; the activity appends by passing the size.
        items.add(position, symbolName);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        // Removes from the shared list, and later names shift down one place.
        items.remove(position);
        notifyDataSetChanged();
        notifyItemRemoved(position);
    }
}
