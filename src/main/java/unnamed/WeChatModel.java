/*
 * Model interface for the WeChat lookup, adding nothing to BaseRequester.
 */
package unnamed;

public interface WeChatModel extends BaseRequester {
}
