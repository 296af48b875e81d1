/*
 * Shows a tree of TreeNode items as a flat RecyclerView list: TreeHelper flattens every list added
 * through addAt or addAll according to showType, each row's view type is its node's layout id, and
 * binding hands the ViewHolder to the node itself. Clicks turn the holder's layout position into a
 * data index, toggle expandable nodes unless showType is SHOW_ALL, then go to the registered
 * listener or else to the node's own onClick. When attached to a RecyclerView whose layout manager
 * is a GridLayoutManager, it installs a span lookup that asks each node how wide its row should
 * be.
 */
package com.brivitia.app.main.gendan.treeRecyclerView.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivitia.app.main.gendan.treeRecyclerView.type.TreeRecyclerType;

import java.util.List;

import unnamed.ExpandableTreeNode;
import unnamed.ListAdapterHelper;
import unnamed.TreeFlattener;
import unnamed.TreeNode;
import unnamed.TreeNotifier;

public class TreeRecyclerAdapter
        extends BaseRecyclerAdapter {

    /**
     * Created lazily by the overridden getDataHelper, so every position mapping and insertion in
     * this adapter goes through TreeHelper rather than the base class's helper.
     */
    private TreeNotifier<TreeNode> treeHelper;

    /**
     * Null until onAttachedToRecyclerView runs; setItemListeners copies it into each new holder.
     */
    private RecyclerView recyclerView;

    /**
     * Read when items are added and on every click; changing it later does not re-flatten items
     * already in the list.
     */
    public TreeRecyclerType showType;
    //分割线
    RecyclerView.ItemDecoration itemDecoration;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public void setItemListeners(@NonNull final ViewHolder holder, View root) {
        holder.setRecyclerView(recyclerView);
        // Installed only when the root has no click listener yet, so one set by the item layout or
        // earlier code keeps priority.
        if (!root.hasOnClickListeners()) {
            root.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int layoutPosition = holder.getLayoutPosition();
                            // The layout position is mapped through the data helper before
                            // indexing getItem, so clicks address the data list, not the screen
                            // row.
                            int position = TreeRecyclerAdapter.this.getPosition(layoutPosition);

                            // treat children click / expand in different ways
                            TreeNode clickedPosition = (TreeNode) getItem(position);

                            // the parent node may consume the click
                            ExpandableTreeNode parent = clickedPosition.getParent();
                            // If the parent reports the clicked node as its child, the click ends
                            // here with no toggle and no listener call.
                            if (parent != null && parent.containsChild(clickedPosition)) {
                                return;
                            }

                            // click on expandable node
                            if (clickedPosition instanceof ExpandableTreeNode && showType != TreeRecyclerType.SHOW_ALL) {
                                // Under any mode but SHOW_ALL the flag flips on each click, e.g. a
                                // collapsed node becomes expanded on the first click and collapsed
                                // again on the second.
                                ExpandableTreeNode expandable = (ExpandableTreeNode) clickedPosition;
                                expandable.setExpanded(!expandable.isExpanded());
                            }

                            //用户设置的点击位置,若没设置,则调用节点点击的方法(其子类的重写的点击方法)
                            if (onItemClickListener != null) {
                                // A registered listener replaces the node's own onClick rather
                                // than running alongside it; only when none is set does the node
                                // handle the click.
                                onItemClickListener.onItemClick(holder, position);
                            } else {
                                clickedPosition.onClick(holder);
                            }
                        }
                    });
        }

        // Unlike the click listener above, this one is set even if the root already has a
        // long-click listener, replacing it.
        root.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        int position = TreeRecyclerAdapter.this.getPosition(layoutPosition);

                        if (onItemLongClickListener != null) {
                            return onItemLongClickListener.onItemLongClick(holder, position);
                        }
                        return false;
                    }
                });
    }


    @Override
    public TreeNotifier<TreeNode> getDataHelper() {
        if (treeHelper == null) {
            // The unchecked cast builds the helper over this raw-typed adapter; lists inserted
            // through addAt or addAll on it are flattened first.
            treeHelper = new TreeHelper((BaseRecyclerAdapter<TreeNode>) this);
        }
        return treeHelper;
    }

    @Override
    public int getItemType(int position) {
        TreeNode item = (TreeNode) getItem(position);
        // The layout id doubles as the view type, so onCreateViewHolder inflates it directly; a
        // missing node gives type 0, which ViewHolder.inflate2 turns into an empty view.
        return item != null ? item.getLayoutId() : 0;
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, int position) {
        TreeNode item = (TreeNode) getItem(position);
        if (item != null) {
            // The helper is attached before binding so the node can reach it while binding; a node
            // that already has a tree keeps it.
            attachHelper(item);
            item.bindViewHolder(holder);
        }
    }

    private void attachHelper(TreeNode item) {
        if (item.getTree() == null) {
            item.setTree(getDataHelper());
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Removing before adding keeps the decoration from being stacked twice when the adapter is
        // attached again to the same RecyclerView.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) lm;
            final int spanCount = manager.getSpanCount();
            // The span count is captured now; if the grid's span count changes later, the lookup
            // keeps using this value.
            manager.setSpanSizeLookup(new TreeSpanSizeLookup(this, spanCount));
        }
    }

    @Deprecated
    @Override
    public int getSpanSize3(int position) {
        // reflect changes done to this in TreeSpanSizeLookup
        TreeNode item = (TreeNode) getItem(position);
        // Returns 0 for a missing node or a node whose span count is 0, which makes the lookup
        // fall back to getSpanSize2.
        return item == null ? 0 : item.getSpanCount();
    }

    @Override
    public int getSpanSize2(int position, int spanCount) {
        // reflect changes done to this in TreeSpanSizeLookup
        TreeNode item = (TreeNode) getItem(position);
        // A missing node takes a full row.
        return item != null ? item.getItemIndex(spanCount) : spanCount;
    }

    /**
     * Static and typed on BaseRecyclerAdapter so any adapter of that kind can drive a grid's span
     * sizes.
     */
    public static final class TreeSpanSizeLookup
            extends GridLayoutManager.SpanSizeLookup {

        private final int spanCount;
        private final BaseRecyclerAdapter adapter;

        public TreeSpanSizeLookup(BaseRecyclerAdapter adapter, int spanCount) {
            this.adapter = adapter;
            this.spanCount = spanCount;
        }

        /**
         * Example with spanCount 4: getSpanSize3 gives 0, so getSpanSize2 is asked and gives 2,
         * and the row takes 2 spans; an empty adapter, a mapped index outside the data, or both
         * methods giving 0 yield the full 4.
         */
        @Override
        public int getSpanSize(int position) {
            int adapterItemCount = adapter.getItemCount();
            if (adapterItemCount == 0) {
                return spanCount;
            }

            // The grid passes layout positions; mapping them here gives the span methods data
            // indexes, as getSpanSize2's contract requires.
            int realPosition = adapter.getDataHelper().mapIndexForward(position);

            if (realPosition < 0 || realPosition >= adapterItemCount) {
                return spanCount;
            }

            int spanSize = adapter.getSpanSize3(realPosition);
            if (spanSize == 0) {
                spanSize = adapter.getSpanSize2(realPosition, spanCount);
                if (spanSize == 0) {
                    return spanCount;
                }
            }

            return spanSize;
        }
    }

    /**
     * Inner class so it reads the adapter's current showType; it overrides the two list-adding
     * methods to flatten the given nodes before inserting them.
     */
    class TreeHelper
            extends ListAdapterHelper<TreeNode> {

        TreeHelper(BaseRecyclerAdapter<TreeNode> adapter) {
            super(adapter);
        }

        @Override
        public void addAt(int position, List<TreeNode> items) {
            //扁平化
            super.addAt(position, TreeFlattener.flattenList(items, showType));
        }

        @Override
        public void addAll(List<TreeNode> items) {
            //扁平化
            super.addAll(TreeFlattener.flattenList(items, showType));
        }
    }
}
