/*
 * Takes the EventTracker from the Application's Koin graph, fires a campaign event and a push-open
 * event, and reads what the shadowed Firebase and AppsFlyer SDKs recorded. Koin is stopped after
 * the test, so the next test's Application can start it again.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import analyticscollector.ShadowAppsFlyerLibCore;
import analyticscollector.ShadowFirebaseAnalytics;

import android.os.Bundle;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;

/** Analytics: the program's tracker (from the Application's Koin graph) reaches Firebase and AppsFlyer. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void campaignAndPushEventsReachTheAnalyticsServices() {
        // From Java, Koin needs a KClass; the null qualifier and parameters ask for the default
        // binding.
        EventTracker tracker = GlobalContext.INSTANCE.get()
                .get(JvmClassMappingKt.getKotlinClass(EventTracker.class), null, null);

        // The null fourth argument is not checked among the bundle keys below.
        tracker.trackOtherCampaigns("verao", "newsletter", "email", null, "banner");
        tracker.trackPushNotification();

        // get(0) reads the first campaign_details event and throws if none was logged.
        Bundle campaign = ShadowFirebaseAnalytics.named("campaign_details").get(0).params;
        assertEquals("verao", campaign.getString("campaign"));
        assertEquals("newsletter", campaign.getString("source"));
        assertEquals("email", campaign.getString("medium"));
        assertEquals("banner", campaign.getString("content"));
        // by name: an earlier screen test's background work may still log its own events here
        assertTrue(ShadowAppsFlyerLibCore.events.stream().anyMatch(e -> "af_opened_from_push_notification".equals(e.name)));
    }
}
