/*
 * Wraps the general help layout. bind checks for the help button and both help items under a
 * LinearLayout root and returns a binding that keeps only that root. inflate creates the layout
 * unattached and delegates to bind, which throws rather than returning a partly filled binding.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Like the authentication help binding, but it requires two help items, view_help_provider and
 * view_help_jalvenex, besides the button.
 */
public final class LayoutNeedHelpBinding implements ViewBinding {

    public LayoutNeedHelpBinding(LinearLayout root, 
            MaterialButton button, LinearLayout helpRoot, LinearLayout buttonItem, LinearLayout buttonItem2) {
            // rootView is declared below the constructor, which Java allows, and this final field
            // is assigned exactly once, here.
            this.rootView = root;
        };

    private final LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    
    /**
     * Null parent and attachToRoot false, so the caller must attach the returned root.
     */
    public static LayoutNeedHelpBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_need_help, null, false));
    }

    
    public static LayoutNeedHelpBinding bind(View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        // Lookups run in the order button, provider item, then the second item, so the exception
        // names the first missing view in that order.
        missingId: {
            id = R.id.button_help_central;
            MaterialButton button = (MaterialButton)rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            // The root is cast rather than looked up; a root that is not a LinearLayout throws
            // ClassCastException here, before the item lookups.
            LinearLayout helpRoot = (LinearLayout) rootView;

            id = R.id.view_help_provider;
            LinearLayout buttonItem = (LinearLayout)rootView.findViewById(id);
            if (buttonItem == null) {
                break missingId;
            }

            id = R.id.view_help_jalvenex;
            LinearLayout buttonItem2 = (LinearLayout)rootView.findViewById(id);
            if (buttonItem2 == null) {
                break missingId;
            }

            return new LayoutNeedHelpBinding(helpRoot, button, helpRoot, buttonItem, buttonItem2
                    );
        }
        // The id from the failed lookup is converted to its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
