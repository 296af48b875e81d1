/*
 * Declares an empty callback, model, view and presenter set that only inherits the shared base
 * contracts.
 */
package unnamed;

public interface EmptyContract {

    interface EmptyResultCallback extends BaseCallback {

    }

    interface EmptyModel extends BaseModel {

    }

    interface EmptyView extends BaseView {

    }

    interface EmptyPresenter extends BasePresenter {

    }
}
