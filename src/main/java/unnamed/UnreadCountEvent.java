package unnamed;

/**
 * Posted on the event bus with the number of unread customer-service messages.
 */
public class UnreadCountEvent {
    private final int count;

    public UnreadCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
