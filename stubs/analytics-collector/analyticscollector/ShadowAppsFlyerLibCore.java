// Stand-in for AppsFlyer's attribution servers (the served SDK 5.4.3 runs but sends nowhere on this host), as a Robolectric shadow: every in-app event the program tracks is kept, in order, for the tests to read.
package analyticscollector;

import android.content.Context;

import com.appsflyer.AppsFlyerLibCore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(AppsFlyerLibCore.class)
public class ShadowAppsFlyerLibCore {
    /** The events received, oldest first. */
    public static final List<Event> events = new CopyOnWriteArrayList<>();

    /** One tracked event: its name and a copy of its values (empty when none were sent). */
    public static final class Event {
        public final String name;
        public final Map<String, Object> values;

        Event(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }
    }

    @Implementation
    protected void trackEvent(Context context, String name, Map<String, Object> values) {
        events.add(new Event(name, values == null ? new HashMap<>() : new HashMap<>(values)));
    }

    @Resetter
    public static void reset() {
        events.clear();
    }
}
