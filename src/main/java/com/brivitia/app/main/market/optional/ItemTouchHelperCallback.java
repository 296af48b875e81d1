/*
 * Lets an ItemTouchHelper drag the items of a RecyclerView in any direction and hands each move to
 * an OnItemMoveListener, whose answer decides whether the move happened; swiping is turned off.
 */
package com.brivitia.app.main.market.optional;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private OnItemMoveListener listener;

    public ItemTouchHelperCallback(OnItemMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 允许上下左右拖拽
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Zero swipe flags turn swiping off.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (listener != null) {
            // Both holders' adapter positions are passed, and the listener's return value tells
            // ItemTouchHelper whether the item moved.
            return listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        // With no listener, every move is refused.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // 不需要实现滑动删除功能
    }

    public interface OnItemMoveListener {
        boolean onItemMove(int fromPosition, int toPosition);
    }
}
