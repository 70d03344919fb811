/*
 * Checks that a CardView item holds an image view and a text view before exposing the card.
 * inflate produces the layout detached and passes it to bind, which fails with a
 * NullPointerException naming the first child not found.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTrackExtraBinding implements ViewBinding {
    private final CardView rootView;

    public ItemTrackExtraBinding(CardView rootView, ImageView ibExtra, TextView tvExtra) {
        this.rootView = rootView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ItemTrackExtraBinding bind(View rootView) {
        // i holds the ID being looked up; if ib_extra is present but tv_extra is not, the error
        // names R.id.tv_extra.
        int i = R.id.ib_extra;
        ImageView ibExtra = (ImageView) rootView.findViewById(R.id.ib_extra);
        if (ibExtra != null) {
            i = R.id.tv_extra;
            TextView tvExtra = (TextView) rootView.findViewById(R.id.tv_extra);
            if (tvExtra != null) {
                // The cast runs only after both children are found and throws ClassCastException
                // unless the root is a CardView.
                return new ItemTrackExtraBinding((CardView) rootView, ibExtra, tvExtra);
            }
        }
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    public static ItemTrackExtraBinding inflate(LayoutInflater inflater) {
        // The inflated card has no parent until the caller adds getRoot() to one.
        return bind(inflater.inflate(R.layout.item_track_extra, null, false));
    }
}
