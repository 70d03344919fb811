package axis.android.sdk.client.util;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public class FragmentUtils {

    private FragmentUtils() {

    }

    /**
     * Get parcelable argument from the fragment
     *
     * @param fragment Fragment instance
     * @param key      key
     * @return parcelable obj
     */
    public static Parcelable getParcelableArg(@NonNull Fragment fragment, String key) {

        // Stays null when the fragment has no arguments or the key is absent. Callers cast to
        // their own type.
        Parcelable parcelable = null;

        Bundle args = fragment.getArguments();
        if (args != null) {
            parcelable = args.getParcelable(key);
        }

        return parcelable;
    }
}
