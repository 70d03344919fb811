/*
 * Builds the settings screen by inflating layout_settings and filling its content area through
 * VODUserProfile builders. The sections are the main profile, the other profiles, notifications
 * and device registration, each with its own background color resource. The exit button goes into
 * a separate container and is wired to the listener the caller supplies. The assembled view is
 * returned for the fragment to display.
 */
package br.com.quarerio.android;

import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import br.com.alsavel.vodauth.model.UserModel;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericHelper;
import br.com.quarerio.android.vodcomponents.app.VODAuthenticator.VODUserProfile;

public class SettingsLayout extends GenericHelper {

    public View build(@NonNull Fragment fragment, @NonNull UserModel userModel, View.OnClickListener exitOnClickListener) {

        // fragment.getContext() is used for inflation and colors, so build must be called while
        // the fragment is attached.
        View view = getInflatedView(fragment.getContext(), R.layout.layout_settings);

        LinearLayout layoutSettings = (LinearLayout) view.findViewById(R.id.layout_settings_content);
        LinearLayout layoutSettingsExitButton = (LinearLayout) view.findViewById(R.id.insert_exit_button);
        // Main profile and device registration sections use the profile background color; other
        // profiles and notifications use the others-profiles color.
        VODUserProfile.buildMain(fragment, userModel, layoutSettings, 120, 100, 20, 120, new ColorDrawable(ContextCompat.getColor(fragment.getContext(), R.color.vod_component_profile_background)));
        VODUserProfile.buildOthersProfiles(fragment, userModel, layoutSettings, true, false, 140, 100, 10, 100, new ColorDrawable(ContextCompat.getColor(fragment.getContext(), R.color.vod_component_others_profiles_background)));
        VODUserProfile.buildNotifications(fragment, userModel, layoutSettings, true, false, 140, 100, 20, 100, new ColorDrawable(ContextCompat.getColor(fragment.getContext(), R.color.vod_component_others_profiles_background)));
        VODUserProfile.buildRegisterdevice(fragment, userModel, layoutSettings, 140, 50, 20, 100, new ColorDrawable(ContextCompat.getColor(fragment.getContext(), R.color.vod_component_profile_background)));
        // The exit button lives in its own container outside layout_settings_content and receives
        // exitOnClickListener unchanged, which may be null.
        VODUserProfile.buildExitButton(fragment, layoutSettingsExitButton, 0, 100, 0, 100, new ColorDrawable(ContextCompat.getColor(fragment.getContext(), R.color.vod_component_profile_background)), exitOnClickListener);

        return view;
    }
}
