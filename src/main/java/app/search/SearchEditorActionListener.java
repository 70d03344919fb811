/*
 * Editor-action listener for the search field that passes the field's current text to the wrapped
 * action when the IME search key is pressed.
 */
package app.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final Function1 action;

    public SearchEditorActionListener(Function1 action) {
        this.action = action;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Function1 action = this.action;
        Intrinsics.checkNotNullParameter(action, "$action");
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            action.invoke(textView.getText().toString());
        }
        // Returns true for every action id, so the event counts as handled even when it was not a
        // search action and nothing was invoked.
        return true;
    }
}
