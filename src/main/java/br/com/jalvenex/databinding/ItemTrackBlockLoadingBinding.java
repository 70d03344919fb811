/*
 * Checks that a ConstraintLayout placeholder contains three child views and keeps the root for
 * getRoot. The children are found as plain Views, so their class does not matter, only their
 * presence. inflate builds the layout detached and calls bind, which throws a NullPointerException
 * naming the first ID not found.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTrackBlockLoadingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public ItemTrackBlockLoadingBinding(ConstraintLayout rootView, View ibLoading, View ibLoading2, View ibLoading3) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemTrackBlockLoadingBinding bind(View rootView) {
        // i tracks the ID being searched; if ib_loading2 is missing, i is R.id.ib_loading2 and the
        // message names it.
        int i = R.id.ib_loading;
        // No cast is applied, so any view class under this ID satisfies the check.
        View ibLoading = rootView.findViewById(R.id.ib_loading);
        if (ibLoading != null) {
            i = R.id.ib_loading2;
            View ibLoading2 = rootView.findViewById(R.id.ib_loading2);
            if (ibLoading2 != null) {
                i = R.id.ib_loading3;
                View ibLoading3 = rootView.findViewById(R.id.ib_loading3);
                if (ibLoading3 != null) {
                    // Only the root is cast, after all three lookups, and it must be a
                    // ConstraintLayout or a ClassCastException follows.
                    return new ItemTrackBlockLoadingBinding((ConstraintLayout) rootView, ibLoading, ibLoading2, ibLoading3);
                }
            }
        }
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    public static ItemTrackBlockLoadingBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached root for the caller to place.
        return bind(inflater.inflate(R.layout.item_track_block_loading, null, false));
    }
}
