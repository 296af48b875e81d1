/*
 * Presenter interface for the WeChat lookup, adding nothing to Releasable.
 */
package unnamed;

public interface WeChatPresenter extends Releasable {
}
