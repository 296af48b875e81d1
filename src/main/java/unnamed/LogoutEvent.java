package unnamed;

/**
 * Posted on the event bus after the user has logged out.
 */
public class LogoutEvent {
}
