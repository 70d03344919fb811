/*
 * Timber tree that forwards warning and error logs to Firebase Crashlytics. It sets custom keys
 * for the priority, tag, exception message and log message, writes the message to the Crashlytics
 * log and records any attached exception as a non-fatal.
 */
package app.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class CrashlyticsTree extends Timber.Tree {
    @Override
    public void log(int priority, String tag, String message, Throwable exception) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Only warnings (5) and errors (6) are reported.
        if (priority == 5 || priority == 6) {
            String description;
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            // Custom keys overwrite earlier values, so they describe the most recent warning or
            // error.
            firebaseCrashlytics.setCustomKey("priority", priority);
            firebaseCrashlytics.setCustomKey("tag", tag != null ? tag : "");
            if (exception != null) {
                String exceptionMessage = exception.getMessage();
                // Empty when there is no exception or the exception carries no message.
                description = exceptionMessage != null ? exceptionMessage : "";
            } else {
                description = "";
            }

            firebaseCrashlytics.setCustomKey("description", description);
            firebaseCrashlytics.setCustomKey("reason", message);
            firebaseCrashlytics.log(message);
            if (exception != null) {
                firebaseCrashlytics.recordException(exception);
            }
        }

    }

    public CrashlyticsTree() {
    }
}
