package unnamed;

/**
 * Posted on the event bus after a user has logged in.
 */
public class LoginEvent {
}
