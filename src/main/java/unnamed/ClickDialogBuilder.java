/*
 * Dialog builder that passes the view to an optional listener callback when the base builder binds
 * it; onInit does nothing, and setListener returns this builder for chaining.
 */
package unnamed;

import android.view.View;

public class ClickDialogBuilder extends BaseDialogBuilder<ClickDialogBuilder> {
    private OnViewClickListener listener;

    public static ClickDialogBuilder create() {
        return new ClickDialogBuilder();
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onBindView(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public ClickDialogBuilder setListener(OnViewClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnViewClickListener {
        void onClick(View view);
    }
}
