package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Content of a builder's dialog: the builder's own views on top, then one row of buttons.
 */
public class DialogContentView extends LinearLayout {

    public DialogContentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // At density 2 this is 560 px.
        setMinimumWidth(dp(280));
        setPadding(dp(20), dp(20), dp(20), dp(8));
    }

    /**
     * Each button calls its listener with the dialog; the dialog stays open until the listener
     * dismisses it.
     */
    void addButtonRow(final Dialog2 dialog, List<DialogButton> buttons) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setPadding(0, dp(12), 0, 0);
        for (final DialogButton button : buttons) {
            Button view = new Button(getContext());
            view.setText(button.text);
            view.setTextColor(button.color);
            // The listener is called without a null check, so each button needs one.
            view.setOnClickListener(v -> button.listener.onClick(dialog, this, button));
            // A width of 0 with weight 1 splits the row equally, e.g. three buttons take a third
            // each.
            row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    int dp(int value) {
        // Adding 0.5 rounds to the nearest pixel: 20 dp at density 1.33 is 26.6, giving 27.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
