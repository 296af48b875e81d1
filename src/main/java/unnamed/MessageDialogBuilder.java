/*
 * Builds a message dialog through static factories that fix the icon. The inherited show calls
 * onInit, then onBindView on a fresh content view, then adds the button row. onBindView stacks an
 * optional 40 dp icon, a bold title and the message, each centred, and skips an empty title or
 * message. setTextSize has effect only if called before show, because the size is read while the
 * views are built.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message and buttons. notice, success, warning and error show their kind
 * as an icon above the text; create shows none.
 */
public class MessageDialogBuilder extends BaseDialogBuilder<MessageDialogBuilder> {
    private final String title;
    private final String message;
    private final int iconRes;
    /**
     * At 0 the TextViews keep their default size; only a positive value is applied.
     */
    private int textSize;

    /**
     * An iconRes of 0 means no icon, which is what create passes.
     */
    private MessageDialogBuilder(String title, String message, int iconRes) {
        this.title = title;
        this.message = message;
        this.iconRes = iconRes;
    }

    public static MessageDialogBuilder create(String title, String message) {
        return new MessageDialogBuilder(title, message, 0);
    }

    public static MessageDialogBuilder notice(String title, String message) {
        return new MessageDialogBuilder(title, message, android.R.drawable.ic_dialog_info);
    }

    public static MessageDialogBuilder success(String title, String message) {
        return new MessageDialogBuilder(title, message, android.R.drawable.checkbox_on_background);
    }

    public static MessageDialogBuilder warning(String title, String message) {
        return new MessageDialogBuilder(title, message, android.R.drawable.ic_dialog_alert);
    }

    public static MessageDialogBuilder error(String title, String message) {
        return new MessageDialogBuilder(title, message, android.R.drawable.ic_delete);
    }

    /**
     * Text size in sp of the title and the message.
     */
    public MessageDialogBuilder setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onBindView(View view) {
        // This cast holds because BaseDialogBuilder.show always passes a DialogContentView.
        DialogContentView contentView = (DialogContentView) view;
        if (iconRes != 0) {
            ImageView icon = new ImageView(view.getContext());
            icon.setImageResource(iconRes);
            // dp rounds to the nearest pixel: 40 dp at density 1.5 is 60.5, which becomes 60 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(contentView.dp(40), contentView.dp(40));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            contentView.addView(icon, params);
        }
        // The call order sets the vertical order: icon, title, then message, and show adds the
        // button row below them afterwards.
        addText(contentView, title, true);
        addText(contentView, message, false);
    }

    private void addText(DialogContentView contentView, String text, boolean bold) {
        // A null or empty text adds no view, so create(null, message) gives a dialog showing only
        // the message.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView textView = new TextView(contentView.getContext());
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, contentView.dp(8), 0, contentView.dp(8));
        if (bold) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (textSize > 0) {
            // The size is given in sp, so it also scales with the user's font-size setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        contentView.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
