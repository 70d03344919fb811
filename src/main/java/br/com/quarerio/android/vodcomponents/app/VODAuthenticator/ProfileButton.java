/*
 * Adds profile action buttons to a container: each builder inflates its own button layout, sets a
 * font loaded from the asset path named by a string resource, and attaches a
 * ProfileOnClickListener carrying the action type, user and profile. The listener handles the
 * click; these methods only place the button. Each call appends a fresh view, so calling a builder
 * twice adds two buttons.
 */
package br.com.quarerio.android.vodcomponents.app.VODAuthenticator;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import br.com.alsavel.vodauth.entity.Profile;
import br.com.alsavel.vodauth.model.UserModel;
import br.com.alsavel.vodauth.webView.Action;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericHelper;

public class ProfileButton extends GenericHelper {

    public static void buildChange(@NonNull Fragment fragment, @NonNull ViewGroup viewGroup, @NonNull UserModel userModel, Profile profile){
        if (fragment != null && viewGroup != null && userModel != null){
            View view = getInflatedView(fragment.getContext(), R.layout.vod_component_change_profile_button);

            Button llVODComponentChangeProfileButton = (Button) view.findViewById(R.id.vod_component_change_profile_button);
            // The font path comes from a string resource and is read from assets on every call;
            // the same resource serves all three buttons.
            Typeface typeface = Typeface.createFromAsset(fragment.getContext().getAssets(), fragment.getContext().getString(R.string.font_profile_button));
            llVODComponentChangeProfileButton.setTypeface(typeface);

            llVODComponentChangeProfileButton.setOnClickListener(new ProfileOnClickListener(fragment, Action.Type.CHANGE_PROFILE, userModel, profile));
            viewGroup.addView(view);
        }
    }

    public static void buildEdit(@NonNull Fragment fragment, @NonNull ViewGroup viewGroup, @NonNull UserModel userModel, Profile profile){
        if (fragment != null && viewGroup != null && userModel != null){
            View view = getInflatedView(fragment.getContext(), R.layout.vod_component_edit_profile_button);

            Button llVODComponentEditProfileButton = (Button) view.findViewById(R.id.vod_component_edit_profile_button);
            Typeface typeface = Typeface.createFromAsset(fragment.getContext().getAssets(), fragment.getContext().getString(R.string.font_profile_button));
            llVODComponentEditProfileButton.setTypeface(typeface);

            llVODComponentEditProfileButton.setOnClickListener(new ProfileOnClickListener(fragment, Action.Type.EDIT_PROFILE, userModel, profile));
            viewGroup.addView(view);
        }
    }

    /**
     * Takes no profile, since a profile being created has none yet, so the listener gets null as
     * its selected profile.
     */
    public static void buildCreate (@NonNull Fragment fragment, @NonNull ViewGroup viewGroup, @NonNull UserModel userModel){
        if (fragment != null && viewGroup != null && userModel != null){
            View view = getInflatedView(fragment.getContext(), R.layout.vod_component_create_profile_button);
            Button llVODComponentCreateProfileButton = (Button) view.findViewById(R.id.vod_component_create_profile_button);

            Typeface typeface = Typeface.createFromAsset(fragment.getContext().getAssets(), fragment.getContext().getString(R.string.font_profile_button));
            llVODComponentCreateProfileButton.setTypeface(typeface);

            llVODComponentCreateProfileButton.setOnClickListener(new ProfileOnClickListener(fragment, Action.Type.NEW_PROFILE, userModel, null));
            viewGroup.addView(view);
        }
    }

}
