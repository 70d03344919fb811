/*
 * Shows the switch-profile button only when the observed account has more than one profile. It
 * hides the button for a null account or for one with zero or one profiles. For example, two
 * profiles give VISIBLE and one gives GONE.
 */
package app.navigation.menu;

import android.view.View;
import android.widget.Button;

import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.navigation.menu.NavigationMenuFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;
import kotlin.reflect.KProperty;

public final class ProfilesButtonObserver implements Observer {
    public final NavigationMenuFragment fragment;

    public ProfilesButtonObserver(NavigationMenuFragment navigationMenuFragment) {
        this.fragment = navigationMenuFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NavigationMenuFragment navigationMenuFragment = this.fragment;
        Account account = (Account) obj;
        // For a non-null account, getProfiles() must return a list, since size() is called on it
        // directly.
        Intrinsics.checkNotNullParameter(navigationMenuFragment, "this$0");
        // The button field can be null, so each branch checks it before use.
        if (account != null && account.getProfiles().size() > 1) {
            Button button = navigationMenuFragment.switchProfileButton;
            if (button != null) {
                button.setVisibility(View.VISIBLE);
            }
        } else {
            Button button = navigationMenuFragment.switchProfileButton;
            if (button != null) {
                button.setVisibility(View.GONE);
            }
        }
    }
}
