package unnamed;

/**
 * A dialog button: its text, text colour and the listener it calls when pressed.
 */
public class DialogButton {
    /** Text colour of a button whose caller gives none. */
    private static final int DEFAULT_COLOR = 0xFF1E88E5;

    /**
     * These fields are package-private so DialogContentView can read them when building the row.
     */
    final String text;
    final int color;
    final DialogClickListener listener;

    public DialogButton(String text, DialogClickListener listener) {
        this(text, DEFAULT_COLOR, listener);
    }

    public DialogButton(String text, int color, DialogClickListener listener) {
        this.text = text;
        this.color = color;
        this.listener = listener;
    }
}
