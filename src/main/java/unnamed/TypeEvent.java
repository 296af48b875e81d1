/*
 * Carries one int code set in the constructor; the JavaScript bridge posts codes 1 to 4.
 */
package unnamed;

public class TypeEvent {

    public int getType() {
        return type;
    }

    private int type;

    public TypeEvent(int type) {
        this.type = type;

    }
}
