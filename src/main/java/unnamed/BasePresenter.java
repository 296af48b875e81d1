package unnamed;

/**
 * Base of the presenters that a screen releases when it goes away.
 */
public interface BasePresenter {
    void dispose();
}
