/*
 * Binds a track_text_header layout. bind requires a TextView with ID text_header_title somewhere
 * under the root and throws with that resource name if it is absent. It then wraps the root as a
 * FrameLayout. inflate creates the layout with no parent and passes it to bind.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class TrackTextHeaderBinding implements ViewBinding {



    private final FrameLayout rootView;

    public TrackTextHeaderBinding(FrameLayout rootView, TextView textHeaderTitle) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TrackTextHeaderBinding bind(View rootView) {
        int id = R.id.text_header_title;
        // If the ID belongs to a view that is not a TextView, this assignment throws
        // ClassCastException rather than the missing-view exception below.
        TextView textHeaderTitle = rootView.findViewById(id);
        if (textHeaderTitle == null) {
            String missingId = rootView.getResources().getResourceName(R.id.text_header_title);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(missingId));
        }
        // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
        return new TrackTextHeaderBinding((FrameLayout) rootView, textHeaderTitle);
    }

    public static TrackTextHeaderBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.track_text_header, null, false));
    }

}
