// Stand-in for Firebase Analytics' collection service (the served SDK runs but has no Google Play services to send to on this host), as a Robolectric shadow: every event the program logs is kept, in order, for the tests and the start runner to read.
package analyticscollector;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(FirebaseAnalytics.class)
public class ShadowFirebaseAnalytics {
    /** The events received, oldest first. */
    public static final List<Event> events = new CopyOnWriteArrayList<>();

    /** One logged event: its name and a copy of its parameters. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    @Implementation
    protected void logEvent(String name, Bundle params) {
        events.add(new Event(name, params == null ? new Bundle() : new Bundle(params)));
    }

    /** The events of that name, oldest first. */
    public static List<Event> named(String name) {
        List<Event> found = new CopyOnWriteArrayList<>();
        for (Event event : events) {
            if (event.name.equals(name)) {
                found.add(event);
            }
        }
        return found;
    }

    @Resetter
    public static void reset() {
        events.clear();
    }
}
