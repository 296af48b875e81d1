/*
 * Holds a count together with a timestamp, and only the count can be read back.
 */
package unnamed;

public class TimestampedCount {
    public int getCount() {
        return count;
    }

    private int count;
    private long timestamp;

    public TimestampedCount(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }
}
