/*
 * Starts the authentication activity for a profile action when the device is online, otherwise
 * shows a no-connection toast. Before launching it records tracking for edit and change actions,
 * then packs the user, selected profile, product id, action type and a device id into the intent
 * and launches it through the fragment so the result comes back to that fragment.
 */
package br.com.quarerio.android.vodcomponents.app.VODAuthenticator;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import br.com.alsavel.vodauth.activity.AuthActivity;
import br.com.alsavel.vodauth.entity.Profile;
import br.com.alsavel.vodauth.model.UserModel;
import br.com.alsavel.vodauth.webView.Action;
import br.com.alsavel.vodga.GAHelper;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Utils.AlertBuilder;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;

import com.selvoro.player.Player;

public class ProfileOnClickListener implements View.OnClickListener {

    private Fragment fragment;
    private Action.Type actionType;
    private UserModel userModel;
    private Profile selectedProfile;

    public ProfileOnClickListener(Fragment fragment, Action.Type actionType, UserModel userModel, Profile selectedProfile) {
        this.fragment = fragment;
        this.actionType = actionType;
        this.userModel = userModel;
        this.selectedProfile = selectedProfile;
    }

    @Override
    public void onClick(View v) {
        if(Device.isOnline(fragment.getContext())) {
            sendTrackEvent(fragment.getContext());
            Intent it = new Intent(fragment.getContext(), AuthActivity.class);
            it.putExtra("activeUser", userModel);
            it.putExtra("selectedProfile", selectedProfile);
            it.putExtra("product_id", fragment.getResources().getString(R.string.product_id));
            it.putExtra("action_type", actionType);

            // If creating the Player or reading its device data throws, the exception is swallowed
            // and DUID keeps its initial value, so the launch still happens.
            String DUID = "";
            try {
                Player p = new Player(null, null);
                DUID = p.getDeviceData(fragment.getContext()).udid;
            } catch(Exception e){}

            it.putExtra("DUID", DUID);

            // Launching from the fragment rather than its activity routes the result to the
            // fragment's onActivityResult with request code 666.
            fragment.startActivityForResult(it, 666);
        } else {
            AlertBuilder.showNoConnectionDialog(fragment.getContext());
        }
    }

    /**
     * NEW_PROFILE and any other type send nothing; actionType must be non-null or the equals call
     * throws.
     */
    public void sendTrackEvent(Context context) {
        if(actionType.equals(Action.Type.EDIT_PROFILE)){
            GAHelper.sendScreen(context.getResources().getString(R.string.ga_screen_menu_profile_settings_edit));
            GAHelper.eventProfile("editar-perfil", context.getResources().getString(R.string.ga_channel));
        } else if (actionType.equals(Action.Type.CHANGE_PROFILE)) {
            GAHelper.sendScreen(context.getResources().getString(R.string.ga_screen_menu_profile_settings_change_profile));
            GAHelper.eventProfile("mudar-de-perfil", context.getResources().getString(R.string.ga_channel));
        }
    }
}
