/*
 * Turns a node tree into the flat, depth-first order used for recycler rows, where each child is
 * followed immediately by its own flattened descendants.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brivitia.app.main.gendan.treeRecyclerView.type.TreeRecyclerType;

import java.util.ArrayList;
import java.util.List;

public class TreeFlattener {

    @NonNull
    public static ArrayList<TreeNode> flattenNode(@Nullable ExpandableTreeNode expandableNode, @NonNull TreeRecyclerType type) {
        return expandableNode == null ? new ArrayList<TreeNode>() : flattenList(expandableNode.getChildren(), type);
    }

    @NonNull
    public static ArrayList<TreeNode> flattenList(@Nullable List<TreeNode> children, @NonNull TreeRecyclerType type) {
        ArrayList<TreeNode> list = new ArrayList<>();
        if (children != null) {
            for (int i = 0, size = children.size(); i < size; i++) {
                final TreeNode child = children.get(i);
                list.add(child);
                // Only ExpandableTreeNode children add descendants. SHOW_ALL descends regardless
                // of state, SHOW_EXPAND descends only into expanded children, and any other type
                // lists direct children only. For example, A (expanded, holding A1) and B
                // (collapsed, holding B1) give A, A1, B under SHOW_EXPAND and A, A1, B, B1 under
                // SHOW_ALL.
                if (child instanceof ExpandableTreeNode) {
                    final List<TreeNode> flatten;
                    switch (type) {
                        case SHOW_ALL:
                            flatten = flattenNode((ExpandableTreeNode) child, type);
                            break;
                        case SHOW_EXPAND:
                            flatten = ((ExpandableTreeNode) child).isExpanded() ? flattenNode((ExpandableTreeNode) child, type) : null;
                            break;
                        default:
                            flatten = null;
                            break;
                    }
                    if (flatten != null && flatten.size() > 0) {
                        list.addAll(flatten);
                    }
                }
            }
        }
        return list;
    }

}
