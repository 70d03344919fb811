/*
 * Requires a CardView item to contain an image view and two text views, checked in order, and
 * exposes the card through getRoot. inflate builds the layout detached and calls bind. bind throws
 * a NullPointerException naming the first child not found.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTrackPosterBinding implements ViewBinding {
    private final CardView rootView;

    public ItemTrackPosterBinding(CardView rootView, ImageView ibMovie, TextView ivComingSoon, TextView tvMovie) {
        this.rootView = rootView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ItemTrackPosterBinding bind(View rootView) {
        // i is updated before every lookup; if tv_movie is missing after the first two succeed, i
        // is R.id.tv_movie in the message.
        int i = R.id.ib_movie;
        ImageView ibMovie = (ImageView) rootView.findViewById(R.id.ib_movie);
        if (ibMovie != null) {
            i = R.id.tv_coming_soon;
            TextView ivComingSoon = (TextView) rootView.findViewById(R.id.tv_coming_soon);
            if (ivComingSoon != null) {
                i = R.id.tv_movie;
                TextView tvMovie = (TextView) rootView.findViewById(R.id.tv_movie);
                if (tvMovie != null) {
                    // The tv_coming_soon view is passed as ivComingSoon, and the root must be a
                    // CardView or the cast throws ClassCastException.
                    return new ItemTrackPosterBinding((CardView) rootView, ibMovie, ivComingSoon, tvMovie);
                }
            }
        }
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        // getResourceName renders i as package:id/name so the exception names the missing view.
        throw new NullPointerException(missingId);
    }

    public static ItemTrackPosterBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached view for the caller to place.
        return bind(inflater.inflate(R.layout.item_track_poster, null, false));
    }
}
