/*
 * Forms the base for one row of the tree list. A subclass supplies its layout id and binds its
 * view holder, and the node keeps the TreeNotifier that places it in the adapter.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brivitia.app.main.gendan.treeRecyclerView.adapter.ViewHolder;

public abstract class TreeNode<D> {
    private ExpandableTreeNode parent;

    protected TreeNotifier tree;

    private int index;

    @Nullable
    public ExpandableTreeNode getParent() {
        return parent;
    }


    public TreeNotifier getTree() {
        return tree;
    }

    public void setTree(TreeNotifier tree) {
        this.tree = tree;
    }

    public abstract int getLayoutId();

    public abstract void bindViewHolder(@NonNull final ViewHolder holder);

    public void onClick(final ViewHolder holder) {

    }

    @Deprecated
    public int getSpanCount() {
        return 0;
    }


    /**
     * Ignores the argument and returns the stored index field.
     */
    public int getItemIndex(int index) {
        return this.index;
    }

}
