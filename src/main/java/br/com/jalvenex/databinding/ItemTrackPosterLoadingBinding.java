/*
 * Checks that a ConstraintLayout placeholder contains four child views, found as plain Views so
 * their class is not checked, and keeps the root for getRoot. inflate creates the layout detached
 * and passes it to bind. bind tries the four IDs in order and throws a NullPointerException naming
 * the first one absent.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTrackPosterLoadingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public ItemTrackPosterLoadingBinding(ConstraintLayout rootView, View ibLoading, View ibLoading2, View ibLoading3, View ibLoading4) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemTrackPosterLoadingBinding bind(View rootView) {
        // i tracks the ID being searched so the failure names it; with ib_loading and ib_loading2
        // present but ib_loading3 missing, i is R.id.ib_loading3.
        int i = R.id.ib_loading;
        View ibLoading = rootView.findViewById(R.id.ib_loading);
        if (ibLoading != null) {
            i = R.id.ib_loading2;
            View ibLoading2 = rootView.findViewById(R.id.ib_loading2);
            if (ibLoading2 != null) {
                i = R.id.ib_loading3;
                View ibLoading3 = rootView.findViewById(R.id.ib_loading3);
                if (ibLoading3 != null) {
                    i = R.id.ib_loading4;
                    // The fourth lookup; a layout that holds only the first three IDs fails here
                    // with ib_loading4 named in the message.
                    View ibLoading4 = rootView.findViewById(R.id.ib_loading4);
                    if (ibLoading4 != null) {
                        // Reached only with all four children present; the root cast throws
                        // ClassCastException unless it is a ConstraintLayout.
                        return new ItemTrackPosterLoadingBinding((ConstraintLayout) rootView, ibLoading, ibLoading2, ibLoading3, ibLoading4);
                    }
                }
            }
        }
        // getResourceName gives i in package:id/name form for the message.
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    public static ItemTrackPosterLoadingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_track_poster_loading, null, false));
    }
}
