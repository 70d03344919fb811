/*
 * Checks that a track extra layout contains its category button, container and RecyclerView, and
 * wraps the root FrameLayout. bind looks the three ids up in order and throws a
 * NullPointerException naming the first one it cannot find. inflate inflates the layout detached
 * from any parent and then binds it.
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

public final class TrackExtraBinding implements ViewBinding {
    private final FrameLayout rootView;

    public TrackExtraBinding(FrameLayout rootView, MaterialButton btCategory,
        ConstraintLayout clContainer, RecyclerView rvTrackExtra) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TrackExtraBinding inflate(LayoutInflater inflater) {
        // The caller must attach getRoot() itself, because inflation here uses no parent.
        return bind(inflater.inflate(R.layout.track_extra, null, false));
    }

    public static TrackExtraBinding bind(View rootView) {
        int id;
        // id always holds the id being searched, so the exception after the block names the
        // missing view.
        missingId: {
            id = R.id.bt_category;
            MaterialButton btCategory = rootView.findViewById(id);
            if (btCategory == null) {
                break missingId;
            }

            id = R.id.cl_container;
            ConstraintLayout clContainer = rootView.findViewById(id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.rv_track_extra;
            RecyclerView rvTrackExtra = rootView.findViewById(id);
            if (rvTrackExtra == null) {
                break missingId;
            }

            // The cast assumes the root is a FrameLayout. Any other root type throws
            // ClassCastException.
            return new TrackExtraBinding((FrameLayout) rootView, btCategory, clContainer,
                    rvTrackExtra);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
