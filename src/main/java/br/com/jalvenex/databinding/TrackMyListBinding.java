/*
 * Binds a track_my_list layout by checking three views in a fixed order: the category button, then
 * the container ConstraintLayout, then the RecyclerView. The first view that is not found makes
 * bind throw a NullPointerException that names its resource. inflate creates the layout detached
 * from any parent and passes it straight to bind. Only the FrameLayout root is retained.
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

public final class TrackMyListBinding implements ViewBinding {

    private final FrameLayout rootView;

    public TrackMyListBinding(FrameLayout rootView, MaterialButton bt, ConstraintLayout cl, RecyclerView rv) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TrackMyListBinding bind(View rootView) {
        // id is reassigned before each lookup. When the nested checks fall through, it still holds
        // the ID of the first view not found. For example, if cl_container is absent,
        // rv_track_my_list is never searched and the message names cl_container.
        int id = R.id.bt_category;
        MaterialButton bt = rootView.findViewById(id);
        if (bt != null) {
            id = R.id.cl_container;
            ConstraintLayout cl = rootView.findViewById(id);
            if (cl != null) {
                id = R.id.rv_track_my_list;
                RecyclerView rv = rootView.findViewById(id);
                if (rv != null) {
                    return new TrackMyListBinding((FrameLayout) rootView, bt, cl, rv);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }


    /**
     * With a null parent and attachToRoot false, inflate returns the layout's own top view, which
     * bind then casts to FrameLayout.
     */
    public static TrackMyListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.track_my_list, null, false));
    }

}
