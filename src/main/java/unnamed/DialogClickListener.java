package unnamed;

/**
 * Called when a dialog button is pressed, with the dialog, its content view and the button.
 */
public interface DialogClickListener {
    /**
     * button tells which one was pressed when several share one listener.
     */
    void onClick(Dialog2 dialog, DialogContentView contentView, DialogButton button);
}
