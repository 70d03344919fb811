/*
 * Requires a CardView item to contain an image view and a text view, then exposes the card through
 * getRoot. inflate creates the layout detached and passes it to bind, which throws a
 * NullPointerException naming the first missing child.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPosterLargeBinding implements ViewBinding {
    private final CardView rootView;

    public ItemPosterLargeBinding(CardView rootView, ImageView ibMovie, TextView tvComingSoon) {
        this.rootView = rootView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ItemPosterLargeBinding bind(View rootView) {
        // i is updated before each lookup so the failure message names the view that was not
        // found, e.g. R.id.tv_coming_soon when only ib_movie exists.
        int i = R.id.ib_movie;
        ImageView ibMovie = (ImageView) rootView.findViewById(R.id.ib_movie);
        if (ibMovie != null) {
            i = R.id.tv_coming_soon;
            TextView tvComingSoon = (TextView) rootView.findViewById(R.id.tv_coming_soon);
            if (tvComingSoon != null) {
                // The cast to CardView runs after both lookups succeed and throws
                // ClassCastException if the root is another type.
                return new ItemPosterLargeBinding((CardView) rootView, ibMovie, tvComingSoon);
            }
        }
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    public static ItemPosterLargeBinding inflate(LayoutInflater inflater) {
        // The inflated card has no parent; callers attach getRoot() themselves.
        return bind(inflater.inflate(R.layout.item_poster_large, null, false));
    }
}
