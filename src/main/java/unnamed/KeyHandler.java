/*
 * Callback taking a key code and its KeyEvent and returning a boolean.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyHandler {
    boolean onKeyEvent(int keyCode, KeyEvent event);
}
