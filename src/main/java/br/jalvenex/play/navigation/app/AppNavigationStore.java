/*
 * Maps navigation targets to an activity class or a fragment, producing each value through a Func
 * every time it is picked. Both maps are static and filled once when the class loads, so every
 * instance shares them.
 */
package br.jalvenex.play.navigation.app;

import android.support.v4.app.Fragment;

import axis.android.sdk.navigation.NavigationStore;
import axis.android.sdk.objects.functional.Func;

import br.jalvenex.play.authentication.ui.AuthenticationActivity;

import com.zopim.android.sdk.prechat.ZopimChatActivity;

import java.util.HashMap;
import java.util.Map;

public class AppNavigationStore implements NavigationStore<AppNavigationTarget> {

    private static Map<AppNavigationTarget, Func<Class>> mapIntents;
    /**
     * Nothing is ever added here, so pickFragment returns null for every target.
     */
    private static Map<AppNavigationTarget, Func<Fragment>> mapFragments;

    static {
        mapIntents = new HashMap<>();
        // SEARCH has no entry, so pickForActivity returns null for it.
        mapIntents.put(AppNavigationTarget.SIGN_IN, () -> AuthenticationActivity.class);
        mapIntents.put(AppNavigationTarget.CHAT, () -> ZopimChatActivity.class);

        mapFragments = new HashMap<>();
    }

    @Override
    public Fragment pickFragment(AppNavigationTarget target) {
        // The containsKey check means an unknown target yields null instead of calling a missing
        // Func.
        if (mapFragments.containsKey(target)) {
            return mapFragments.get(target).call();
        } else {
            return null;
        }
    }

    @Override
    public Class pickForActivity(AppNavigationTarget target) {
        if (mapIntents.containsKey(target)) {
            return mapIntents.get(target).call();
        } else {
            return null;
        }
    }
}
