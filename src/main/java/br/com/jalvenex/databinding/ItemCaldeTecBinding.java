/*
 * Checks that a ConstraintLayout row contains six required child views and keeps its root for
 * getRoot. A caller either calls inflate, which builds the layout without a parent and passes it
 * to bind, or calls bind on a view it already has. bind looks the children up one at a time in a
 * fixed order. It stops at the first missing one by throwing a NullPointerException that names it,
 * so no partly built binding is ever returned.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemCaldeTecBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public ItemCaldeTecBinding(ConstraintLayout rootView, ImageView ivClassification, ImageButton ivMenuOptions, ImageView ivMovieImage, ProgressBar pbPercentWatched, TextView tvMovieName, TextView tvMovieWatchedDate) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemCaldeTecBinding bind(View rootView) {
        // i always holds the ID of the view being looked up, so when a lookup returns null the
        // nested ifs fall through and the error names that view. For example, if iv_movie_image is
        // absent, i is R.id.iv_movie_image and both earlier lookups succeeded.
        int i = R.id.iv_classification;
        ImageView ivClassification = (ImageView) rootView.findViewById(R.id.iv_classification);
        if (ivClassification != null) {
            i = R.id.iv_menu_options;
            ImageButton ivMenuOptions = (ImageButton) rootView.findViewById(R.id.iv_menu_options);
            if (ivMenuOptions != null) {
                i = R.id.iv_movie_image;
                ImageView ivMovieImage = (ImageView) rootView.findViewById(R.id.iv_movie_image);
                if (ivMovieImage != null) {
                    i = R.id.pb_percent_watched;
                    ProgressBar pbPercentWatched = (ProgressBar) rootView.findViewById(R.id.pb_percent_watched);
                    if (pbPercentWatched != null) {
                        i = R.id.tv_movie_name;
                        TextView tvMovieName = (TextView) rootView.findViewById(R.id.tv_movie_name);
                        if (tvMovieName != null) {
                            i = R.id.tv_movie_watched_date;
                            TextView tvMovieWatchedDate = (TextView) rootView.findViewById(R.id.tv_movie_watched_date);
                            if (tvMovieWatchedDate != null) {
                                // Reached only after all six lookups succeed; the cast throws
                                // ClassCastException if the given view is not a ConstraintLayout.
                                return new ItemCaldeTecBinding((ConstraintLayout) rootView, ivClassification, ivMenuOptions, ivMovieImage, pbPercentWatched, tvMovieName, tvMovieWatchedDate);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so the message reads like
        // "Missing required view with ID: <package>:id/tv_movie_name".
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    public static ItemCaldeTecBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the new view detached, so the caller must
        // add getRoot() to its own container.
        return bind(inflater.inflate(R.layout.item_movies_history, null, false));
    }
}
