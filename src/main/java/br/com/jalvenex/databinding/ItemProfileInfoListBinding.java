/*
 * Binds a ConstraintLayout row after checking that it holds an avatar image, a menu button and two
 * text views, looked up in that order. The root serves both as the stored root and as the
 * profile-item layout argument. inflate builds the view detached and passes it to bind. bind
 * throws a NullPointerException naming the first child not found.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemProfileInfoListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public ItemProfileInfoListBinding(ConstraintLayout rootView, ConstraintLayout clProfileItem, ImageView ivAvatar, ImageButton menuButton, TextView profileName, TextView profileType) {
        this.rootView = rootView;
    }

    public static ItemProfileInfoListBinding bind(View rootView) {
        // This cast comes before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even if every child is present.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        int i = R.id.iv_avatar;
        ImageView ivAvatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
        if (ivAvatar != null) {
            i = R.id.menu_button;
            ImageButton menuButton = (ImageButton) rootView.findViewById(R.id.menu_button);
            if (menuButton != null) {
                i = R.id.profile_name;
                TextView profileName = (TextView) rootView.findViewById(R.id.profile_name);
                if (profileName != null) {
                    i = R.id.profile_type;
                    TextView profileType = (TextView) rootView.findViewById(R.id.profile_type);
                    if (profileType != null) {
                        // rootView and constraintLayout are the same object, so the constructor
                        // receives the root for both its first and second arguments.
                        return new ItemProfileInfoListBinding((ConstraintLayout) rootView, constraintLayout, ivAvatar, menuButton, profileName, profileType);
                    }
                }
            }
        }
        // i holds the last ID tried; if profile_type alone is missing, the message names it via
        // getResourceName's package:id/name form.
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    public static ItemProfileInfoListBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the returned root detached for the caller
        // to add.
        return bind(inflater.inflate(R.layout.item_profile_info_list, null, false));
    }
}
