/*
 * Binds a layout with one RecyclerView, rv_tracks, under a ConstraintLayout root, and exposes
 * both. bind throws a NullPointerException that names the id if the RecyclerView is absent.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutCustomTrackListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView rvTracks;

    public LayoutCustomTrackListBinding(ConstraintLayout root, 
            RecyclerView rvTracks) {
        this.rootView = root;
        this.rvTracks = rvTracks;
        };

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    
    /**
     * Inflates with no parent and without attaching, then delegates to bind.
     */
    public static LayoutCustomTrackListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_custom_track_list, null, false));
    }

    
    /**
     * With only one lookup, the labeled block just routes a null result to the throw below. The
     * root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
     */
    public static LayoutCustomTrackListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.rv_tracks;
            RecyclerView rvTracks = (RecyclerView)rootView.findViewById(id);
            if (rvTracks == null) {
                break missingId;
            }

            return new LayoutCustomTrackListBinding((ConstraintLayout) rootView, rvTracks);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
