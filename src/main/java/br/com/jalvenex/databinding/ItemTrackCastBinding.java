/*
 * Requires a CardView item to contain a MaterialButton and a text view, then exposes the card.
 * inflate builds the layout detached and hands it to bind, which throws a NullPointerException
 * naming the first missing child.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ItemTrackCastBinding implements ViewBinding {
    private final CardView rootView;

    public ItemTrackCastBinding(CardView rootView, MaterialButton ibCast, TextView tvCast) {
        this.rootView = rootView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ItemTrackCastBinding bind(View rootView) {
        int i = R.id.ib_cast;
        // The found view is cast to MaterialButton, so if ib_cast exists but is another class,
        // bind throws ClassCastException instead of the missing-view error.
        MaterialButton ibCast = (MaterialButton) rootView.findViewById(R.id.ib_cast);
        if (ibCast != null) {
            i = R.id.tv_cast;
            TextView tvCast = (TextView) rootView.findViewById(R.id.tv_cast);
            if (tvCast != null) {
                // Both lookups succeeded; the cast requires the root to be a CardView.
                return new ItemTrackCastBinding((CardView) rootView, ibCast, tvCast);
            }
        }
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        // The message comes from i, so it names tv_cast when only that view is absent.
        throw new NullPointerException(missingId);
    }

    public static ItemTrackCastBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_track_cast, null, false));
    }
}
