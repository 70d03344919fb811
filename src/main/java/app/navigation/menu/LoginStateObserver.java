/*
 * Switches the menu header between profile mode and login mode when the logged-in flag changes.
 * When the flag is true, it takes the profile LiveData's current value and passes its Profile to
 * showProfile only if it is a Success, otherwise null. When the flag is false, it shows the login
 * button, hides the name, avatar and switch-profile views, and attaches a new LoginClickHandler to
 * the login button. Every view field here may be null and is checked before use.
 */
package app.navigation.menu;

import app.ui.ViewUtils;
import android.view.View;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Profile;
import br.com.jalvenex.navigation.menu.NavigationMenuFragment;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;
import kotlin.reflect.KProperty;

public final class LoginStateObserver implements Observer {
    public final NavigationMenuFragment fragment;

    public LoginStateObserver(NavigationMenuFragment navigationMenuFragment) {
        this.fragment = navigationMenuFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NavigationMenuFragment navigationMenuFragment = this.fragment;
        Intrinsics.checkNotNullParameter(navigationMenuFragment, "this$0");
        // The emitted value must be a non-null Boolean; a null emission fails this check.
        Intrinsics.checkNotNullExpressionValue(obj, "isLogged");
        if (((Boolean) obj).booleanValue()) {
            // The current profile value is read synchronously instead of being observed. Loading,
            // Error, NetworkError or no value yet all end in showProfile(null).
            Object profileState = navigationMenuFragment.getMenuViewModel().getProfile().getValue();
            ResultState resultState = (ResultState) (!(profileState instanceof ResultState.Success) ? null : profileState);
            navigationMenuFragment.showProfile(resultState != null ? (Profile) ((ResultState.Success) resultState).data : null);
            return;
        }
        View view = navigationMenuFragment.loginButton;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        View view2 = navigationMenuFragment.nameText;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = navigationMenuFragment.avatarImage;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
        View view4 = navigationMenuFragment.switchProfileButton;
        if (view4 != null) {
            view4.setVisibility(View.GONE);
        }
        MaterialButton materialButton = navigationMenuFragment.loginButton;
        if (materialButton != null) {
            // A new handler is created on every logged-out emission, bound to the same fragment.
            ViewUtils.setClickListener(materialButton, new LoginClickHandler(navigationMenuFragment));
        }
    }
}
