/*
 * Forms the base for objects that keep a BaseRecyclerAdapter informed of tree changes. Subclasses
 * edit the item list and announce insertions or removals, and an optional chain of IndexMapper
 * converts positions between two index spaces.
 */
package unnamed;

import com.brivitia.app.main.gendan.treeRecyclerView.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeNotifier<T> {

    public interface IndexMapper {
        int mapForward(int indexB);

        int mapBackward(int indexA);
    }

    private BaseRecyclerAdapter<T> adapter;

    private boolean enabled = true;

    private ArrayList<IndexMapper> mappers;

    public TreeNotifier(BaseRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public BaseRecyclerAdapter<T> getAdapter() {
        return adapter;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies every mapper in list order, each taking the previous output. With no mappers the
     * index is returned unchanged.
     */
    public int mapIndexForward(int indexA) {
        int indexB = indexA;
        if (mappers != null) {
            for (IndexMapper mapper : mappers) {
                indexB = mapper.mapForward(indexB);
            }
        }

        return indexB;
    }

    /**
     * Also walks the mappers front to back, in the same order as mapIndexForward, calling
     * mapBackward on each.
     */
    public int mapIndexBackward(int indexB) {
        int indexA = indexB;
        if (mappers != null) {
            for (IndexMapper mapper : mappers) {
                indexA = mapper.mapBackward(indexA);
            }
        }

        return indexA;
    }

    public abstract void insertItems(final int index, final List<T> items);

    public abstract void removeItems(final List<T> items);

    public abstract int indexOf(T item);

}
