/*
 * Hides the soft keyboard; every entry point ends in hideKeyboardWithContext, which needs a view
 * for its window token.
 */
package br.jalvenex.play.ui.pagebehaviours;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard from a view, a context or an activity's focused view.
 */
public class KeyboardBehaviour {

    private KeyboardBehaviour() {
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            hideKeyboardWithContext(view.getContext(), view);
        }
    }

    public static void hideKeyboardWithContext(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may give null, and a null view has no window token, so either case does
        // nothing.
        if (imm != null && view != null) {
            // Flags 0 hides the keyboard even when it was shown explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardWithActivity(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view the decor view stands in, since it carries the same window's token.
        hideKeyboardWithContext(activity, view != null ? view : activity.getWindow().getDecorView());
    }
}
