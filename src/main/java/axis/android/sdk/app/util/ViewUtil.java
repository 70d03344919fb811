package axis.android.sdk.app.util;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import axis.android.sdk.objects.validation.Preconditions;

/**
 * Utility class to hold methods related to android view
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * @param text       string to populate the @param textView
     * @param textView   textView to which @param text to be set as text and where visibility to be set
     * @param parentView parentView where visibility to be set
     */
    public static void populateAndSetParentVisibility(CharSequence text, @NonNull TextView textView, @NonNull View parentView) {
        Preconditions.checkNotNull(textView, "textView cannot be null");
        Preconditions.checkNotNull(parentView, "parentView cannot be null");
        // Null or empty text sets the parent to GONE so it takes no layout space, and leaves the
        // previous text in textView as it was.
        if (text != null && text.length() > 0) {
            textView.setText(text);
            parentView.setVisibility(View.VISIBLE);
        } else {
            parentView.setVisibility(View.GONE);
        }
    }


    /**
     * The text view serves as its own parent, so it is hidden itself when the text is empty.
     */
    public static void populateAndSetVisibility(CharSequence text, @NonNull TextView textView) {
        populateAndSetParentVisibility(text, textView, textView);
    }


}
