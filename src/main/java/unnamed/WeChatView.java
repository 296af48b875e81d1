package unnamed;

/**
 * Adds nothing beyond BaseView.
 */
public interface WeChatView extends BaseView{
}
