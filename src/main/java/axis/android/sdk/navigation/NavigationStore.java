/*
 * Maps a target to an activity class or fragment; null means none.
 */
package axis.android.sdk.navigation;

import android.support.v4.app.Fragment;

public interface NavigationStore<Target extends Enum> {

    Class pickForActivity(Target target);

    Fragment pickFragment(Target target);
}
