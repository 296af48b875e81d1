package unnamed;

/**
 * Base of the model callbacks, told when a request starts and ends.
 */
public interface BaseCallback {
    void showLoading();

    void hideLoading();
}
