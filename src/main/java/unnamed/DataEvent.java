/*
 * Carries one string, set in the constructor, that the JavaScript bridge posts.
 */
package unnamed;

public class DataEvent {

    public String getData() {
        return data;
    }

    private String data;


    public DataEvent(String data) {
        this.data = data;

    }
}
