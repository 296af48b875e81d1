package unnamed;

/**
 * Base of every view contract. Presenters call either name pair; the progress pair falls back to
 * the loading pair that the activities and fragments already have.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    /**
     * These defaults mean implementing showLoading and hideLoading is enough.
     */
    default void showProgress() {
        showLoading();
    }

    default void hideProgress() {
        hideLoading();
    }
}
