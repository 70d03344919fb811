/*
 * Finds the footer and policy text views in the menu footer layout and holds them with the root
 * LinearLayout. bind checks each id in turn and throws, naming the first view it cannot find.
 * inflate inflates the layout detached from any parent and then binds it.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class MenuFooterItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView footerText;

    public final TextView policyText;

    public MenuFooterItemBinding(LinearLayout rootView, TextView footerText,
        TextView policyText) {
        this.rootView = rootView;
        this.footerText = footerText;
        this.policyText = policyText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MenuFooterItemBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.menu_footer_item, null, false));
    }

    public static MenuFooterItemBinding bind(View rootView) {
        // Holds the id currently being searched, so the error after the block names the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.tv_footer;
            TextView footerText = rootView.findViewById(id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.tv_policy;
            TextView policyText = rootView.findViewById(id);
            if (policyText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout. Any other root type throws
            // ClassCastException.
            return new MenuFooterItemBinding((LinearLayout) rootView, footerText, policyText);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
