/*
 * Empty view and presenter contracts that add nothing to BaseView and Releasable.
 */
package unnamed;

public class PlaceholderContract {

  public interface PlaceholderView extends BaseView {
  }

  public interface PlaceholderPresenter extends Releasable {
  }
}
