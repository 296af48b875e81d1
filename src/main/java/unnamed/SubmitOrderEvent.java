package unnamed;

/**
 * Posted on the event bus after an order has been placed, so that the lists showing orders reload.
 */
public class SubmitOrderEvent {
}
