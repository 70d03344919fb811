package app.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.reflect.k;

import app.log.a;

public final class CrashlyticsTree extends a.b {
    @Override
    public void g(int priority, String tag, String message, Throwable exception) {
        k.e(message, "message");
        // Only warnings (5) and errors (6) are reported.
        if (priority == 5 || priority == 6) {
            String description;
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.setCustomKey("priority", priority);
            firebaseCrashlytics.setCustomKey("tag", tag != null ? tag : "");
            // A null exception and a null exception message both give an empty description, never
            // null.
            if (exception != null) {
                String exceptionMessage = exception.getMessage();
                description = exceptionMessage != null ? exceptionMessage : "";
            } else {
                description = "";
            }

            firebaseCrashlytics.setCustomKey("description", description);
            firebaseCrashlytics.setCustomKey("reason", message);
            // The message is always logged; recordException runs only when a throwable accompanies
            // it.
            firebaseCrashlytics.log(message);
            if (exception != null) {
                firebaseCrashlytics.recordException(exception);
            }
        }

    }

    public CrashlyticsTree() {
    }
}
