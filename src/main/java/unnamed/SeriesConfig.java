/*
 * Generic bean for one data series: a list of items, a label, an ARGB color, a visibility flag and
 * a double value. It has plain getters and setters.
 */
package unnamed;

import java.util.List;

public class SeriesConfig<T> {

    /**
     * Stored as the same list reference that was passed in, so later changes to that list show
     * through.
     */
    private List<T> items;
    private String label;
    /**
     默认颜色是 Color.LTGRAY
     */
    private int color = 0xFFCCCCCC;
    /**
     * Series are visible unless setVisible(false) is called.
     */
    private boolean visible = true;
    private double value;
    public List<T> getItems() {
        return items;
    }
    public void setItems(List<T> items) {
        this.items = items;
    }
    public String getLabel() {
        return label;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public int getColor() {
        return color;
    }
    public void setColor(int color) {
        this.color = color;
    }
    public boolean isVisible() {
        return visible;
    }
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
