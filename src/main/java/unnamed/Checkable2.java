/*
 * Interface reporting whether an item is checked, selectable and expandable.
 */
package unnamed;

public interface Checkable2 {
    boolean isChecked();
    boolean isSelectable();
    boolean isExpandable();
}
