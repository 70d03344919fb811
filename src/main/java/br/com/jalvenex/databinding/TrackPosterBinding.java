/*
 * Binds a track_poster layout. It requires a category button, a container ConstraintLayout and the
 * rv_track_poster RecyclerView, checked in that order beneath the root. bind throws for the first
 * view it cannot find and otherwise wraps the FrameLayout root. inflate produces an unattached
 * layout and routes it through the same checks.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class TrackPosterBinding implements ViewBinding {

    private final FrameLayout rootView;

    public TrackPosterBinding(FrameLayout rootView, MaterialButton bt, ConstraintLayout cl, RecyclerView rv) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TrackPosterBinding bind(View rootView) {
        // Each successful lookup moves id on to the next view. If bt_category is found but
        // rv_track_poster is not, id ends as rv_track_poster and that is the name reported below.
        int id = R.id.bt_category;
        MaterialButton bt = rootView.findViewById(id);
        if (bt != null) {
            id = R.id.cl_container;
            ConstraintLayout cl = rootView.findViewById(id);
            if (cl != null) {
                id = R.id.rv_track_poster;
                RecyclerView rv = rootView.findViewById(id);
                if (rv != null) {
                    return new TrackPosterBinding((FrameLayout) rootView, bt, cl, rv);
                }
            }
        }
        // getResourceName turns the integer ID into its full resource name so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    public static TrackPosterBinding inflate(LayoutInflater inflater) {
        // The inflated view is not attached to any parent, so the caller must add getRoot() to a
        // container itself.
        return bind(inflater.inflate(R.layout.track_poster, null, false));
    }

}
