/*
 * Checks that a ConstraintLayout row contains an avatar image, a selection image and a name text,
 * then keeps its root for getRoot. The root also fills the constructor's profile-item layout
 * argument. inflate creates the layout detached and calls bind, which stops at the first missing
 * child with a NullPointerException naming it.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemProfileListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public ItemProfileListBinding(ConstraintLayout rootView, ConstraintLayout clProfileItem, ImageView ivAvatar, ImageView ivSelected, TextView tvProfileName) {
        this.rootView = rootView;
    }

    public static ItemProfileListBinding bind(View rootView) {
        // Cast before the lookups, so a wrong root type fails with ClassCastException ahead of any
        // missing-view check.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        int i = R.id.iv_avatar;
        ImageView ivAvatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
        if (ivAvatar != null) {
            i = R.id.iv_selected;
            ImageView ivSelected = (ImageView) rootView.findViewById(R.id.iv_selected);
            if (ivSelected != null) {
                i = R.id.profile_name;
                TextView profileName = (TextView) rootView.findViewById(R.id.profile_name);
                if (profileName != null) {
                    // The profile_name view found above is passed as tvProfileName, and the cast
                    // root is passed again as the second argument.
                    return new ItemProfileListBinding((ConstraintLayout) rootView, constraintLayout, ivAvatar, ivSelected, profileName);
                }
            }
        }
        // i equals the ID of the lookup that returned null; if iv_selected is absent, the message
        // names iv_selected.
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    public static ItemProfileListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_profile_list, null, false));
    }
}
