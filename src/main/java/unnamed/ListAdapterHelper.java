/*
 * Implements TreeNotifier directly on the adapter's data list. Insertions edit that list and send
 * a ranged insert notice, while removals edit it and refresh the whole adapter.
 */
package unnamed;

import com.brivitia.app.main.gendan.treeRecyclerView.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ListAdapterHelper<T> extends TreeNotifier<T> {

    public ListAdapterHelper(final BaseRecyclerAdapter<T> adapter) {
        super(adapter);
    }

    @Override
    public void insertItems(final int index, final List<T> items) {
        getItems().addAll(index, items);
        if (!isEnabled()) {
            notifyDataChanged();
        } else {
            // When enabled, the list index is converted through the registered mappers before the
            // adapter is notified. With no mappers, index 4 stays 4.
            int insertIndex = mapIndexBackward(index);
            getAdapter().notifyItemRangeInserted(insertIndex, items.size());
        }
    }

    public void addAt(int position, List<T> items) {
        insertItems(position, items);
    }

    public void addAll(List<T> items) {
        insertItems(getItems().size(), items);
    }

    @Override
    public void removeItems(final List<T> items) {
        // removeAll drops every element equal to any of the given items.
        getItems().removeAll(items);
        notifyDataChanged();
    }

    protected List<T> getItems() {
        return getAdapter().getData();
    }

    @Override
    public int indexOf(T item) {
        return getItems().indexOf(item);
    }

}
