/*
 * Holds one int, set only in the constructor and read through getValue.
 */
package unnamed;

public class IntBox {

    private int value;

    public IntBox(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
