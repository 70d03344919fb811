/*
 * Keeps the menu header's profile in step with the profile request. Success passes its Profile to
 * showProfile, Error and NetworkError both pass null, and Loading or any other state leaves the
 * header as it is.
 */
package app.navigation.menu;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Profile;
import br.com.jalvenex.navigation.menu.NavigationMenuFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;
import kotlin.reflect.KProperty;

public final class ProfileStateObserver implements Observer {
    public final NavigationMenuFragment fragment;

    public ProfileStateObserver(NavigationMenuFragment navigationMenuFragment) {
        this.fragment = navigationMenuFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NavigationMenuFragment navigationMenuFragment = this.fragment;
        ResultState resultState = (ResultState) obj;
        // The check covers only the captured fragment; a null emission matches no branch and is
        // ignored.
        Intrinsics.checkNotNullParameter(navigationMenuFragment, "this$0");
        if (resultState instanceof ResultState.Success) {
            navigationMenuFragment.showProfile((Profile) ((ResultState.Success) resultState).data);
        } else if (resultState instanceof ResultState.Error) {
            navigationMenuFragment.showProfile(null);
        } else if (resultState instanceof ResultState.NetworkError) {
            navigationMenuFragment.showProfile(null);
        }
    }
}
