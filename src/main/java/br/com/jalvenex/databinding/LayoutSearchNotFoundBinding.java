package br.com.jalvenex.databinding;

import android.view.View;
import android.widget.TextView;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

/**
 * The type Layout search not found binding.
 */
public final class LayoutSearchNotFoundBinding implements ViewBinding {

    /**
     * The Root view.
     */
    private final View rootView;

    public LayoutSearchNotFoundBinding(View rootView, TextView notFoundInfo, TextView notFoundMessage) {
        this.rootView = rootView;
    }

    /**
     * Bind layout search not found binding.
     *
     * @param rootView the root view
     * @return the layout search not found binding
     */
    public static LayoutSearchNotFoundBinding bind(View rootView) {
        // Both views must exist. id tracks the lookup in progress, so the exception names the
        // first one missing.
        int id;
        missingId:
        {
            id = R.id.not_found_info;
            TextView notFoundInfo = rootView.findViewById(R.id.not_found_info);
            if (notFoundInfo != null) {
                id = R.id.not_found_message;
                TextView notFoundMessage = rootView.findViewById(R.id.not_found_message);
                if (notFoundMessage != null) {
                    return new LayoutSearchNotFoundBinding(rootView, notFoundInfo, notFoundMessage);
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the view given to the constructor.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
