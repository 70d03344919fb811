/*
 * Navigates from the home fragment to the settings graph through the navigation action declared
 * for that route. HomeDialogHandler uses it as the settings-button callback of the expired-link
 * dialog.
 */
package app.home;

import br.com.jalvenex.home.HomeFragment;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Lambda;

public final class OpenSettingsAction extends Lambda implements Function0 {

    public final HomeFragment fragment;

    public OpenSettingsAction(HomeFragment homeFragment) {
        super(0);
        this.fragment = homeFragment;
    }

    @Override
    public Object invoke() {
        // findNavController throws when the fragment has no navigation host, so this must run
        // while the fragment is attached.
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_nav_home_to_settings_navigation, null, null);
        return Unit.INSTANCE;
    }
}
