/*
 * Binds a track_sub_genres layout. Its HorizontalScrollView root must contain the ChipGroup with
 * ID subGenresChips. bind throws a NullPointerException naming that ID when the group is missing.
 * inflate builds the layout without a parent before binding it.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;

import br.com.quarerio.android.R;

import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

public final class TrackSubGenresBinding implements ViewBinding {

    private final HorizontalScrollView rootView;

    public TrackSubGenresBinding(HorizontalScrollView rootView, ChipGroup subGenresChips) {
        this.rootView = rootView;
    }

    @Override
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    public static TrackSubGenresBinding bind(View rootView) {
        int id = R.id.subGenresChips;
        // findViewById searches the whole hierarchy under the root, so the ChipGroup may sit at
        // any depth inside the scroll view.
        ChipGroup subGenresChips = rootView.findViewById(id);
        if (subGenresChips == null) {
            String missingId = rootView.getResources().getResourceName(R.id.subGenresChips);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(missingId));
        }
        // The cast requires the layout's top view to be a HorizontalScrollView; any other type
        // throws ClassCastException here.
        return new TrackSubGenresBinding((HorizontalScrollView) rootView, subGenresChips);
    }

    public static TrackSubGenresBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is unattached and has no parent layout params
        // applied.
        return bind(inflater.inflate(R.layout.track_sub_genres, null, false));
    }

}
