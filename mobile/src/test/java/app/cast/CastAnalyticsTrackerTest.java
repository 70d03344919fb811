/*
 * Takes the CastAnalyticsTracker and the player's BitmovinCastManager from Koin and drives the
 * shadowed CastContext through a connect and a disconnect. After each step, both objects must
 * agree on the new state. Each check follows an idle of the main looper, so state changes posted
 * to it have run.
 */
package app.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import castdevice.ShadowCastContext;

import com.bitmovin.player.cast.BitmovinCastManager;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cast: a receiver connecting and leaving reaches the analytics tracker (its chromecast state) and the player's cast manager (from Koin). */
@RunWith(RobolectricTestRunner.class)
public class CastAnalyticsTrackerTest {

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void castStateFollowsTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        CastAnalyticsTracker tracker = GlobalContext.INSTANCE.get()
                .get(JvmClassMappingKt.getKotlinClass(CastAnalyticsTracker.class), null, null);
        // the player's cast manager, as the player module defines it (CastManagerFactory)
        BitmovinCastManager castManager = GlobalContext.INSTANCE.get()
                .get(JvmClassMappingKt.getKotlinClass(BitmovinCastManager.class), null, null);
        // The manager is given the Application before any session event; until a device connects,
        // the tracker reports "unavailable".
        castManager.updateContext(app);
        assertEquals("unavailable", tracker.castState);

        ShadowCastContext.connect();
        // Without this idle, work posted by the connect would not have run, and both assertions
        // would still see the earlier state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("connected", tracker.castState);
        assertTrue(castManager.isConnected());

        ShadowCastContext.disconnect();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("disconnected", tracker.castState);
        assertFalse(castManager.isConnected());
    }
}
