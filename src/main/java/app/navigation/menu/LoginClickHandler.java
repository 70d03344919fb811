/*
 * Click handler that LoginStateObserver sets on the menu's login button. It logs a "main_button"
 * analytics event through the navigator's tracker, with the labels menu / clicou / login plus the
 * tracker's current screen class, screen name and cast state. It then opens the login destination
 * and closes the drawer.
 */
package app.navigation.menu;

import android.os.Bundle;
import android.view.View;

import app.cast.CastAnalyticsTracker;

import br.com.jalvenex.navigation.MainActivity;
import br.com.jalvenex.navigation.menu.NavigationMenuFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class LoginClickHandler extends Lambda implements Function1 {
    public final NavigationMenuFragment fragment;

    public LoginClickHandler(NavigationMenuFragment navigationMenuFragment) {
        super(1);
        this.fragment = navigationMenuFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        NavigationMenuFragment navigationMenuFragment = this.fragment;
        CastAnalyticsTracker castAnalyticsTracker = navigationMenuFragment.getNavigator().firebase;
        Bundle bundle = new Bundle();
        // Screen class and screen name go through the tracker's truncate with a limit of 100
        // before they are put in the bundle.
        bundle.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
        bundle.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
        bundle.putString("event_category", "menu");
        bundle.putString("event_action", "clicou");
        bundle.putString("event_label", "login");
        bundle.putString("chromecast", castAnalyticsTracker.castState);
        castAnalyticsTracker.analytics.logEvent("main_button", bundle);
        // Navigation happens before the drawer closes. The next line assumes the host activity is
        // MainActivity, and the cast throws otherwise.
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_global_to_login, null, null);
        ((MainActivity) this.fragment.requireActivity()).closeDrawer();
        return Unit.INSTANCE;
    }
}
