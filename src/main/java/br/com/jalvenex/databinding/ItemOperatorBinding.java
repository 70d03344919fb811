/*
 * Verifies that a FrameLayout item holds a CardView and two ImageViews, looked up in that order,
 * and exposes the root through getRoot. inflate builds the layout detached and delegates to bind.
 * bind throws a NullPointerException naming the first child it cannot find.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemOperatorBinding implements ViewBinding {
    private final FrameLayout rootView;

    public ItemOperatorBinding(FrameLayout rootView, CardView cardProvider, ImageView ivOperator, ImageView ivSelectedMark) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemOperatorBinding bind(View rootView) {
        // i tracks the ID currently being searched; if iv_operator is missing, i equals
        // R.id.iv_operator when the message is built.
        int i = R.id.card_provider;
        CardView cardProvider = (CardView) rootView.findViewById(R.id.card_provider);
        if (cardProvider != null) {
            i = R.id.iv_operator;
            ImageView ivOperator = (ImageView) rootView.findViewById(R.id.iv_operator);
            if (ivOperator != null) {
                i = R.id.iv_selected_mark;
                ImageView ivSelectedMark = (ImageView) rootView.findViewById(R.id.iv_selected_mark);
                if (ivSelectedMark != null) {
                    // The root cast to FrameLayout happens only after all three children are found
                    // and throws ClassCastException for another root type.
                    return new ItemOperatorBinding((FrameLayout) rootView, cardProvider, ivOperator, ivSelectedMark);
                }
            }
        }
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    public static ItemOperatorBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached view for the caller to add.
        return bind(inflater.inflate(R.layout.item_operator, null, false));
    }
}
