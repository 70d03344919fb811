/*
 * Checks that an editorial image layout contains its image view and title text, and wraps the root
 * FrameLayout. bind looks the two ids up in order and throws a NullPointerException naming the
 * first one it cannot find. inflate inflates the layout detached from any parent and then binds
 * it.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class TrackEditorialImageBinding implements ViewBinding {
    private final FrameLayout rootView;

    public TrackEditorialImageBinding(FrameLayout rootView,
        ImageView editorialImageImage, TextView editorialImageTitle) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TrackEditorialImageBinding inflate(LayoutInflater inflater) {
        // The caller must attach getRoot() itself, because inflation here uses no parent.
        return bind(inflater.inflate(R.layout.track_editorial_image, null, false));
    }

    public static TrackEditorialImageBinding bind(View rootView) {
        int id;
        // id always holds the id being searched, so the exception after the block names the
        // missing view.
        missingId: {
            id = R.id.editorial_image_image;
            ImageView editorialImageImage = rootView.findViewById(id);
            if (editorialImageImage == null) {
                break missingId;
            }

            id = R.id.editorial_image_title;
            TextView editorialImageTitle = rootView.findViewById(id);
            if (editorialImageTitle == null) {
                break missingId;
            }

            // The cast assumes the root is a FrameLayout. Any other root type throws
            // ClassCastException.
            return new TrackEditorialImageBinding((FrameLayout) rootView, editorialImageImage,
                    editorialImageTitle);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
