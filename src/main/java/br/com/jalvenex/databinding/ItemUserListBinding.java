/*
 * Binds a list-item layout whose root is a ConstraintLayout, after checking that six child views
 * exist: a menu button, two images, a progress bar and two texts. inflate creates the layout
 * without a parent and passes it straight to bind. bind looks up each child in turn and then
 * either builds the binding or throws, so a caller never receives a binding for a layout that
 * lacks one of these views.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemUserListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public ItemUserListBinding(ConstraintLayout root, 
            ImageButton ibMenuOptions, ImageView ivClassification,
            ImageView ivImage, ProgressBar pbPercentWatched, TextView tvName, TextView tvWatchedDate) {
        this.rootView = root;
        };

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    
    /**
     * Inflates with a null parent and attachToRoot false, so the returned root is not attached to
     * any view tree and the caller must add it.
     */
    public static ItemUserListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_user_list, null, false));
    }

    
    /**
     * Looks up the children in a fixed order. The first null breaks out of the labeled block,
     * which skips the return, so execution reaches the throw with id still naming that view. The
     * cast of rootView to ConstraintLayout throws ClassCastException if the layout's root is
     * another type.
     */
    public static ItemUserListBinding bind(View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        missingId: {
            id = R.id.ib_menu_options;
            ImageButton ibMenuOptions = (ImageButton)rootView.findViewById(id);
            if (ibMenuOptions == null) {
                break missingId;
            }

            id = R.id.iv_classification;
            ImageView ivClassification = (ImageView)rootView.findViewById(id);
            if (ivClassification == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = (ImageView)rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.pb_percent_watched;
            ProgressBar pbPercentWatched = (ProgressBar)rootView.findViewById(id);
            if (pbPercentWatched == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView)rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_watched_date;
            TextView tvWatchedDate = (TextView)rootView.findViewById(id);
            if (tvWatchedDate == null) {
                break missingId;
            }

            return new ItemUserListBinding((ConstraintLayout) rootView, ibMenuOptions, ivClassification, ivImage, pbPercentWatched, tvName, tvWatchedDate);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message,
        // and it throws Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
