/*
 * Maps account-area navigation targets to factories that each build a new fragment. pick() looks
 * up the target and calls its factory, so each call returns a new instance. The map is filled once
 * in the static initializer, and nothing shown here changes it afterwards.
 */
package br.jalvenex.play.navigation;

import android.support.v4.app.Fragment;

import axis.android.sdk.objects.functional.Func;

import br.jalvenex.play.account.ui.AccountEditDetailsFragment;
import br.jalvenex.play.account.ui.AccountSettingsFragment;
import br.jalvenex.play.account.ui.GloboProfilePreferencesFragment;
import br.jalvenex.play.account.ui.ParentalLockEditFragment;
import br.jalvenex.play.account.ui.PinChangeFragment;
import br.jalvenex.play.account.ui.PinCreateFragment;
import br.jalvenex.play.account.ui.PinResetFragment;
import br.jalvenex.play.account.ui.ProfilePreferencesEditFragment;
import br.jalvenex.play.devices.ui.DeviceActivateFragment;
import br.jalvenex.play.devices.ui.DeviceManagementListFragment;
import br.jalvenex.play.devices.ui.DeviceRenameFragment;
import br.jalvenex.play.profile.ui.ProfileAddFragment;
import br.jalvenex.play.profile.ui.ProfileEditFragment;
import br.jalvenex.play.profile.ui.ProfileManagementFragment;
import br.jalvenex.play.profile.ui.ProfileSwitchFragment;

import java.util.HashMap;
import java.util.Map;

public final class AccountNavigationStore {
    /**
     * Keyed by target; several targets can share one factory.
     */
    private static Map<Targets, Func<Fragment>> map = new HashMap<>();

    static {
        map.put(Targets.ACCOUNT_SETTINGS_MAIN, AccountSettingsFragment::newInstance);
        map.put(Targets.PROFILE_MANAGEMENT_MAIN, ProfileManagementFragment::newInstance);
        map.put(Targets.PROFILE_MANAGEMENT_EDIT, ProfileEditFragment::newInstance);
        map.put(Targets.PROFILE_MANAGEMENT_ADD, ProfileAddFragment::newInstance);
        map.put(Targets.ACCOUNT_DETAILS_EDIT, AccountEditDetailsFragment::newInstance);
        map.put(Targets.PROFILE_PREFERENCES_EDIT, ProfilePreferencesEditFragment::newInstance);
        map.put(Targets.GLOBO_PROFILE_PREFERENCES_EDIT, GloboProfilePreferencesFragment::newInstance);

        map.put(Targets.PIN_ADD, PinCreateFragment::newInstance);
        // PIN_ADD and PIN_ADD_INTERACTIVE both use the same no-argument PinCreateFragment factory,
        // so the fragment gets no hint of which target was picked.
        map.put(Targets.PIN_ADD_INTERACTIVE, PinCreateFragment::newInstance);
        map.put(Targets.PIN_CHANGE, PinChangeFragment::newInstance);
        map.put(Targets.PIN_RESET, PinResetFragment::newInstance);

        map.put(Targets.PROFILE_SWITCH, ProfileSwitchFragment::newInstance);
        map.put(Targets.PARENTAL_LOCK_EDIT, ParentalLockEditFragment::newInstance);

        map.put(Targets.DEVICE_MANAGEMENT, DeviceManagementListFragment::newInstance);
        map.put(Targets.DEVICE_RENAME, DeviceRenameFragment::newInstance);
        map.put(Targets.DEVICE_ACTIVATE, DeviceActivateFragment::newInstance);
        // Going back after activating a device opens the same device list as DEVICE_MANAGEMENT.
        map.put(Targets.DEVICE_ACTIVATED_BACK, DeviceManagementListFragment::newInstance);
    }

    /**
     * A target with no entry throws NullPointerException with the message target.does.not.exist.
     * That covers PROFILE_SWITCH_COMPLETED and AUTHENTICATION_CONTEXT_NOT_SET, and also null,
     * because the map holds no null key.
     */
    public static Fragment pick(Targets target) {

        if (!map.containsKey(target))
            throw new NullPointerException("target.does.not.exist");
        return map.get(target).call();
    }

    /**
     * Two constants, PROFILE_SWITCH_COMPLETED and AUTHENTICATION_CONTEXT_NOT_SET, have no factory,
     * so passing them to pick throws.
     */
    public enum Targets {
        ACCOUNT_SETTINGS_MAIN,
        ACCOUNT_DETAILS_EDIT,

        PROFILE_MANAGEMENT_MAIN,
        PROFILE_MANAGEMENT_EDIT,
        PROFILE_MANAGEMENT_ADD,

        PROFILE_PREFERENCES_EDIT,
        GLOBO_PROFILE_PREFERENCES_EDIT,

        PIN_ADD,
        PIN_ADD_INTERACTIVE,
        PIN_CHANGE,
        PIN_RESET,

        PROFILE_SWITCH,

        PARENTAL_LOCK_EDIT,

        DEVICE_MANAGEMENT,
        DEVICE_RENAME,
        DEVICE_ACTIVATE,

        PROFILE_SWITCH_COMPLETED,
        AUTHENTICATION_CONTEXT_NOT_SET,

        DEVICE_ACTIVATED_BACK
    }

    /**
     * Private constructor; the class only offers static lookup.
     */
    private AccountNavigationStore() {
    }
}
