/*
 * Finds the navigation header's profile button, avatar image, sign-in button and name text, and
 * holds them with the root ConstraintLayout. bind looks the four ids up in a fixed order and stops
 * at the first one that is missing, then throws a NullPointerException that names it. inflate
 * inflates the header detached from any parent and then binds it.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class NavHeaderMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton changeProfile;

    public final ImageView ivAvatar;

    public final MaterialButton signInBtn;

    public final TextView tvName;

    public NavHeaderMainBinding(ConstraintLayout rootView,
        MaterialButton changeProfile, ImageView ivAvatar,
        MaterialButton signInBtn, TextView tvName) {
        this.rootView = rootView;
        this.changeProfile = changeProfile;
        this.ivAvatar = ivAvatar;
        this.signInBtn = signInBtn;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NavHeaderMainBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // hierarchy itself.
        return bind(inflater.inflate(R.layout.nav_header_main, null, false));
    }

    public static NavHeaderMainBinding bind(View rootView) {
        int id;
        // Each failed lookup leaves its id in id and breaks out of the block, so only the first
        // missing view is reported.
        missingId: {
            id = R.id.change_profile_button;
            MaterialButton changeProfile = rootView.findViewById(id);
            if (changeProfile == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.sign_in_button;
            MaterialButton signInBtn = rootView.findViewById(id);
            if (signInBtn == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The cast assumes the header's root is a ConstraintLayout. Any other root type throws
            // ClassCastException.
            return new NavHeaderMainBinding((ConstraintLayout) rootView, changeProfile, ivAvatar,
                    signInBtn, tvName);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
