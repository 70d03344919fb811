/*
 * Binds the authentication help layout, whose root must itself be a LinearLayout, after checking
 * that a help button and a help item exist under it. The binding holds only the root, which
 * getRoot returns. inflate creates the layout unattached and delegates to bind.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class LayoutNeedHelpAuthenticationBinding implements ViewBinding {

    private final LinearLayout rootView;

    public LayoutNeedHelpAuthenticationBinding(LinearLayout root, 
            MaterialButton button, LinearLayout helpRoot, LinearLayout buttonItem) {
        this.rootView = root;
        };

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    
    /**
     * Inflates with a null parent and without attaching, then delegates to bind.
     */
    public static LayoutNeedHelpAuthenticationBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_need_help_authentication, null, false));
    }

    
    /**
     * button_help_central is checked before view_help_authentication, so when both are missing the
     * exception names the button.
     */
    public static LayoutNeedHelpAuthenticationBinding bind(View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        missingId: {
            id = R.id.button_help_central;
            MaterialButton button = (MaterialButton)rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            // The root is cast rather than looked up, and it is passed twice to the constructor,
            // as root and as helpRoot. A root that is not a LinearLayout throws ClassCastException
            // before the second lookup runs.
            LinearLayout helpRoot = (LinearLayout) rootView;

            id = R.id.view_help_authentication;
            LinearLayout buttonItem = (LinearLayout)rootView.findViewById(id);
            if (buttonItem == null) {
                break missingId;
            }

            return new LayoutNeedHelpAuthenticationBinding(helpRoot, button, helpRoot, buttonItem
                    );
        }
        // The id left from the failed lookup becomes the resource name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
