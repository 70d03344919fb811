/*
 * A data-binding adapter for android:text that calls setText only when the displayed characters
 * would change.
 */
package axis.android.sdk.app.ui.widget.bindingadapter;

import android.databinding.BindingAdapter;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;

/**
 * Sets a FontStyleableTextView's text from a binding; a null text clears it.
 */
public class FontStyleableTextViewBindingAdapter {

    private FontStyleableTextViewBindingAdapter() {
    }

    @BindingAdapter("android:text")
    public static void setText(FontStyleableTextView view, CharSequence text) {
        CharSequence current = view.getText();
        // The same reference, or null bound to empty text, counts as no change.
        if (text == current || (text == null && current.length() == 0)) {
            return;
        }
        // Comparing string content also skips a styled CharSequence whose characters match the
        // current text, so its styling is not applied.
        if (text != null && text.toString().equals(current.toString())) {
            return;
        }
        view.setText(text);
    }
}
