/*
 * Builds the app's navigation object by pairing a store that maps targets to screens with a
 * resolver that starts activities or swaps fragments.
 */
package br.jalvenex.play.navigation.app;

import android.content.Context;

import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.navigation.BaseNavigation;

public class AppNavigation extends BaseNavigation<AppNavigationTarget, String, AppNavigationStore> {

    public AppNavigation(AppNavigationStore navigationStore, AppNavigationResolver navigationResolver) {
        super(navigationStore, navigationResolver);
    }

    public static AppNavigation from(Navigator navigator) {
        // The navigator is cast to Context, so it must be a Context at runtime or this throws
        // ClassCastException.
        return new AppNavigation(new AppNavigationStore(), new AppNavigationResolver((Context) navigator));
    }

}
