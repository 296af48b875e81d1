package unnamed;

/**
 * Base of the request holders; dispose ends every request still pending.
 */
public interface BaseRequester {
    void dispose();
}
