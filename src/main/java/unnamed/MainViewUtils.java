/*
 * Groups static helpers that take a MainView together with a list, an empty state, a message, or a
 * message and a code.
 */
package unnamed;

import java.util.List;

public abstract class MainViewUtils {
    public static void showList(HomeContract.MainView view, List result) {

    }

    public static void showEmpty(HomeContract.MainView view) {
    }

    public static void showMessage(HomeContract.MainView view, String msg) {
    }

    public static void showMessageWithCode(HomeContract.MainView view, int code, String msg) {
    }
}
