/*
 * One dispose method; the presenters here implement it by clearing their request subscriptions.
 */
package unnamed;

public interface Releasable {
    void dispose();
}
