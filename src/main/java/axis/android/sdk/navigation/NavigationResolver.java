package axis.android.sdk.navigation;

import android.support.v4.app.Fragment;

/**
 * Helper utility that performs navigation based on picked resolved data.
 */

public interface NavigationResolver {
    /**
     * Used when the store picks an activity. The fragment overload is used otherwise.
     */
    void resolve(Class activityClass);
    void resolve(Fragment fragment);
}
