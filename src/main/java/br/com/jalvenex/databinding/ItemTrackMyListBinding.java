/*
 * Requires a CardView item to contain two images, a progress bar and two text views, checked in
 * that fixed order, and exposes the card through getRoot. inflate creates the layout detached and
 * calls bind. bind throws a NullPointerException naming the first child it cannot find, so earlier
 * children found do not lead to a partial binding.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTrackMyListBinding implements ViewBinding {
    private final CardView rootView;

    public ItemTrackMyListBinding(CardView rootView, ImageView ibMyList, ImageView ivPlay, ProgressBar pbPercentWatched, TextView ivComingSoon, TextView tvMyList) {
        this.rootView = rootView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ItemTrackMyListBinding bind(View rootView) {
        // i is set before each of the five lookups, so it names the failing one. If
        // pb_percent_watched is missing, i is R.id.pb_percent_watched and ib_my_list and iv_play
        // were found.
        int i = R.id.ib_my_list;
        ImageView ibMyList = (ImageView) rootView.findViewById(R.id.ib_my_list);
        if (ibMyList != null) {
            i = R.id.iv_play;
            ImageView ivPlay = (ImageView) rootView.findViewById(R.id.iv_play);
            if (ivPlay != null) {
                i = R.id.pb_percent_watched;
                ProgressBar pbPercentWatched = (ProgressBar) rootView.findViewById(R.id.pb_percent_watched);
                if (pbPercentWatched != null) {
                    i = R.id.tv_coming_soon;
                    // The tv_coming_soon view is cast to TextView and passed as the constructor's
                    // ivComingSoon argument.
                    TextView ivComingSoon = (TextView) rootView.findViewById(R.id.tv_coming_soon);
                    if (ivComingSoon != null) {
                        i = R.id.tv_my_list;
                        TextView tvMyList = (TextView) rootView.findViewById(R.id.tv_my_list);
                        if (tvMyList != null) {
                            // All five children exist here; the root must be a CardView or the
                            // cast throws ClassCastException.
                            return new ItemTrackMyListBinding((CardView) rootView, ibMyList, ivPlay, pbPercentWatched, ivComingSoon, tvMyList);
                        }
                    }
                }
            }
        }
        // getResourceName converts i into package:id/name form for the message.
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    public static ItemTrackMyListBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root detached for the caller.
        return bind(inflater.inflate(R.layout.item_track_my_list, null, false));
    }
}
