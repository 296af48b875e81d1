/*
 * Models a tree node whose children can be shown or hidden in a flat recycler list. setExpanded
 * inserts or removes the node's visible descendants through its TreeNotifier and places them
 * directly after the node's own row.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brivitia.app.main.gendan.treeRecyclerView.type.TreeRecyclerType;

import java.util.List;

public abstract class ExpandableTreeNode<D> extends TreeNode<D> {

    protected List<TreeNode> children;

    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Does nothing when isExpandable returns false. With no TreeNotifier attached, the flag still
     * changes but no rows move.
     */
    public final void setExpanded(boolean expand) {
        if (isExpandable()) {
            expanded = expand;

            if (expand) {
                insertChildren();
            } else {
                removeChildren();
            }
        }
    }

    protected void insertChildren() {
        TreeNotifier notifier = getTree();
        if (notifier != null) {
            List<TreeNode> children = getVisibleChildren();
            if (children.size() != 0) {
                // Descendants go directly below this node's row. For example, a node at index 3
                // gets its visible descendants starting at index 4.
                notifier.insertItems(notifier.indexOf(this) + 1, children);
            }
        }
    }

    protected void removeChildren() {
        TreeNotifier notifier = getTree();
        if (notifier != null) {
            List<TreeNode> children = getVisibleChildren();
            if (children.size() != 0) {
                notifier.removeItems(getVisibleChildren());
            }
        }
    }

    public boolean isExpandable() {
        return true;
    }

    /**
     * Returns the children plus, recursively, the descendants of expanded children, in display
     * order.
     */
    @NonNull
    public List<TreeNode> getVisibleChildren() {
        return TreeFlattener.flattenNode(this, TreeRecyclerType.SHOW_EXPAND);
    }

    @Nullable
    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean containsChild(TreeNode child) {
        return false;
    }
}
