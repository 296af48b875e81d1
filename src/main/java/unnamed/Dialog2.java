package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The dialog that the builders show; it has no title bar, its content view holds everything.
 */
public class Dialog2 extends Dialog {

    public Dialog2(Context context) {
        super(context);
        // This must come before setContentView; in the constructor it always does.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
