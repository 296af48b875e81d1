/*
 * Pair of callbacks to show and hide a loading indicator.
 */
package unnamed;

public interface LoadingView {
    void showLoading();

    void hideLoading();
}
