/*
 * Opens the system share chooser from the given activity with a plain-text subject and body,
 * showing sharerName as the chooser's title.
 */
package axis.android.sdk.app.util;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.ShareCompat;

/**
 * Utility class to hold methods related to sharing data to external channels
 */
public final class ShareUtil {

    private ShareUtil() {
    }

    public static void openShareIntent(@NonNull Activity activity,
                                       @NonNull String subject,
                                       @NonNull String text,
                                       @NonNull String sharerName){
        // The builder only launches anything at startChooser; the "text/plain" type decides which
        // apps the chooser offers.
        ShareCompat.IntentBuilder
                .from(activity)
                .setSubject(subject)
                .setText(text)
                .setType("text/plain")
                .setChooserTitle(sharerName)
                .startChooser();
    }
}
