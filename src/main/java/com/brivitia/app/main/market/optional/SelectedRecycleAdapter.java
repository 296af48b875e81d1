/*
 * Adapter for the upper grid of chosen symbol names on OptionalActivity. It shows each name with a
 * delete icon whose visibility follows the activity's edit mode, passes taps, long presses and
 * delete-icon taps to listeners set by the activity, and serves as the move listener for drag
 * reordering. The list it holds is the caller's own object, so addItem, removeItem and onItemMove
 * change the caller's list directly.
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

import java.util.Collections;
import java.util.List;

/**
 * 自选 已选元素的adapter
 */

public class SelectedRecycleAdapter extends RecyclerView.Adapter implements ItemTouchHelperCallback.OnItemMoveListener {
    private List<String> items;
    private OnItemClickListener itemClickListener;
    private OnDeleteIconClickListener deleteListener;
    /**
     * Used both as the inflation context and to read edit mode; the constructor casts the given
     * context, so it must be an OptionalActivity.
     */
    private OptionalActivity activity;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnDeleteIconClickListener(OnDeleteIconClickListener listener) {
        this.deleteListener = listener;
    }

    public SelectedRecycleAdapter(Context context, List<String> items) {
        this.items = items;
        activity = (OptionalActivity) context;
    }

    public SelectedRecycleAdapter.ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item, parent, false);
        return new SelectedRecycleAdapter.ItemHolder(view);
    }

    public void bindItemHolder(final SelectedRecycleAdapter.ItemHolder holder, final int position) {
        holder.textView.setText(items.get(position));

        // Visibility is set on every bind because a recycled holder keeps whatever its previous
        // row left.
        if (activity.isEditMode()) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIcon.setVisibility(View.INVISIBLE);
        }

        // Listeners are set anew on each bind, replacing those from the holder's earlier row; a
        // delete tap reports the live layout position.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDeleteClick(holder.getLayoutPosition());
                }
            }
        });
        // Row listeners are attached only if a listener was set before binding.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The live layout position is used, so it stays correct after a drag or a
                    // removal even before the row is bound again.
                    itemClickListener.onItemClick(holder, holder.getLayoutPosition());
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemClickListener.onItemLongClick(holder, holder.getLayoutPosition());
                    // Returning false leaves the long press unconsumed.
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
        bindItemHolder((SelectedRecycleAdapter.ItemHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // Swaps the two entries in the shared list and reports a move; returning true tells
        // ItemTouchHelper that the move happened.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView deleteIcon;

        public ItemHolder(final View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            deleteIcon = (ImageView) itemView.findViewById(R.id.delelte);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SelectedRecycleAdapter.ItemHolder holder, int position);

        void onItemLongClick(SelectedRecycleAdapter.ItemHolder holder, int position);
    }

    public interface OnDeleteIconClickListener {
        void onDeleteClick(int position);
    }

    public void addItem(String symbolName, int position) {
        // position ranges from 0 to the current size; the activity passes the size to append.
        items.add(position, symbolName);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        // Later entries shift down one place.
        items.remove(position);
        // The full refresh rebinds every row.
        notifyDataSetChanged();
        notifyItemRemoved(position);
    }
}
