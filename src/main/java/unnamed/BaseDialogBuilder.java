package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the dialog builders: collects the buttons; show builds a Dialog2 whose content view the
 * subclass fills in onBindView, with the row of buttons below it.
 */
public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {
    /**
     * The button list outlives show, so each show builds a new dialog with the same buttons.
     */
    private final List<DialogButton> buttons = new ArrayList<>();

    protected abstract void onInit();

    protected abstract void onBindView(View view);

    @SuppressWarnings("unchecked")
    public T addButtons(DialogButton[] dialogButtons) {
        // Buttons are appended in order and appear left to right.
        buttons.addAll(Arrays.asList(dialogButtons));
        return (T) this;
    }

    public T setButtons(DialogButton[] dialogButtons) {
        buttons.clear();
        return addButtons(dialogButtons);
    }

    public void show(Context context) {
        // onInit runs on every show, before the view is bound.
        onInit();
        Dialog2 dialog = new Dialog2(context);
        DialogContentView contentView = new DialogContentView(context);
        onBindView(contentView);
        // The row is added after onBindView, so the buttons always sit below the subclass's views.
        contentView.addButtonRow(dialog, buttons);
        dialog.setContentView(contentView);
        dialog.show();
    }
}
