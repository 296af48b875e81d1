package unnamed;

/**
 * Every call is a no-op; messages go nowhere.
 */
public class Logger {
    public static void log(String tag, String message) {
        // logging is disabled
    }
}
