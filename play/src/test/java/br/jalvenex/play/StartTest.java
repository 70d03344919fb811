/*
 * Robolectric tests of the launch path: a reset-password deep link through the splash, the
 * forced-update gate driven by the server's android_fau custom field, and the network-error dialog
 * helper. Like SignInTest, the server is asked for before the class and reset before each test.
 * Tests that change android_fau set it back to "0" in finally, so later tests are not gated even
 * after a failure.
 */
package br.jalvenex.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import br.jalvenex.play.authentication.ui.AuthenticationActivity;
import br.jalvenex.play.home.ui.HomeActivity;
import br.jalvenex.play.splash.SplashActivity;
import br.jalvenex.play.ui.dialogs.handlers.NetworkErrorDialogHelper;
import br.jalvenex.play.ui.common.ForcedAppUpdateActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch: configuration, automatic sign-in, home; the deep links; the forced-update gate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void server() {
        Play.server();
    }

    @Before
    public void reset() {
        Play.reset();
    }

    @Test
    public void passwordLinkOpensTheNewPasswordForm() throws Exception {
        SplashActivity splash = Play.launch(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.jalvenex.example/reset-password?Token=abc123")));
        // The splash's next intent must name AuthenticationActivity and carry the link's Token
        // value, "abc123", as an extra of the same name. Launching that intent must show the
        // new-password form.
        Intent next = Play.next(splash);
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("abc123", next.getStringExtra("Token"));
        AuthenticationActivity auth = Play.launch(AuthenticationActivity.class, next);
        Play.settle(() -> Play.texts(auth).contains("Redefinir senha"));
        assertTrue(Play.texts(auth).contains("Redefinir senha"));
    }

    @Test
    public void olderVersionThanTheForcedOneMustUpdate() throws Exception {
        // A forced version of 99.0.0 lies above the running app's version, so home must hand on to
        // ForcedAppUpdateActivity.
        Play.server().setCustomField("android_fau", "99.0.0");
        try {
            HomeActivity home = Play.home();
            ForcedAppUpdateActivity gate = Play.follow(home);
            Play.tapShown(gate, "Atualizar");
            Intent store = shadowOf(gate).getNextStartedActivity();
            // Tapping Atualizar must start an intent whose data is the store's market URL for the
            // app's package.
            assertEquals("market://details?id=br.com.quarerio.android", store.getDataString());
        } finally {
            Play.server().setCustomField("android_fau", "0");
        }
    }

    @Test
    public void theForcedVersionItselfGoesOn() throws Exception {
        Play.server().setCustomField("android_fau", "1.0.0");
        try {
            HomeActivity home = Play.home();
            // With the threshold at 1.0.0, after 1500 ms of idling, home must have started no
            // other activity.
            Play.idle(1500);
            assertNull(shadowOf(home).getNextStartedActivity());
        } finally {
            Play.server().setCustomField("android_fau", "0");
        }
    }

    @Test
    public void aNetworkErrorGoneAtOnceLeavesNoDialog() throws Exception {
        HomeActivity home = Play.home();
        NetworkErrorDialogHelper network = new NetworkErrorDialogHelper(home);
        // Hiding straight after showing, then idling 500 ms, must leave no fragment tagged "net
        // dialog" in the manager.
        network.showNetworkError();
        network.hideNetworkError();
        Play.idle(500);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("net dialog"));
    }
}
