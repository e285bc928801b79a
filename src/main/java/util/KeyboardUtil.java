/*
 * Static keyboard helper around InputMethodManager; the class has no instances.
 */
package util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    /** Hides the soft keyboard shown for the given view's window. */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token, not the view itself, selects whose keyboard is hidden, so any view in
        // that window works.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
