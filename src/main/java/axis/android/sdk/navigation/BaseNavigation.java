/*
 * Asks a store for the destination of an enum target and passes it to a resolver, so the
 * navigation logic stays out of this class.
 */
package axis.android.sdk.navigation;

import android.support.v4.app.Fragment;

/**
 * Navigates to the activity or fragment the store picks for a target. It does not take any decisions.
 */
public abstract class BaseNavigation<Target extends Enum, TParam, Store extends NavigationStore<Target>> {

    protected final Store navigationStore;
    protected final NavigationResolver navigationResolver;

    public BaseNavigation(Store navigationStore, NavigationResolver resolver) {
        this.navigationStore = navigationStore;
        this.navigationResolver = resolver;
    }

    /**
     * An activity class takes precedence, and the fragment is looked up only when no activity is
     * returned. When both are null, nothing happens.
     */
    public void navigate(Target key) {
        final Class activityClass = this.navigationStore.pickForActivity(key);

        if (activityClass != null) {
            navigationResolver.resolve(activityClass);
        } else {
            final Fragment fragment = this.navigationStore.pickFragment(key);

            if (fragment != null) {
                navigationResolver.resolve(fragment);
            }
        }
    }
}
