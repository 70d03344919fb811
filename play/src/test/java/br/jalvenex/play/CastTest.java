/*
 * Robolectric tests start a cast session through the shared CastContext with a device named tv-1,
 * then check what passes between app and receiver. Messages the app sent are read from
 * session.getSentMessages() as arrays of namespace then body. A receiver message is injected with
 * onReceiverMessage. Three tests reach a playing title through DetailTest.movie and PlayTest.play,
 * then follow the player to the expanded controller, whose button at index 3 opens the audio
 * choice.
 */
package br.jalvenex.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import br.jalvenex.play.chromecast.expandedcontrollers.JalvenexExpandedControllerActivity;
import br.jalvenex.play.itemdetail.DetailActivity;
import br.jalvenex.play.player.ui.PlayerActivity;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chromecast: the custom channels on connecting, a receiver's error shown on a screen, a title cast from its screen, the expanded controller's track buttons. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    /**
     * Calls Play.server() once before the tests; later calls read accounts and its base URL.
     */
    @BeforeClass
    public static void server() {
        Play.server();
    }

    @Before
    public void reset() {
        // Runs before every test, so each one starts from Play.reset rather than from the previous
        // test's state.
        Play.reset();
    }

    @Test
    public void connectingSendsWallpapersAndReceiverErrorsShow() throws Exception {
        // the receiver's errors show on the screens that keep the base screen's start, as the watched list
        br.jalvenex.play.home.ui.HomeActivity home = HelpListsSearchTest.signedInHome();
        Play.openDrawer(home);
        Play.clickInDrawer(home, "Watched");
        // The session starts only after the Watched screen is open, so that screen is the one that
        // must show the receiver's error.
        Play.follow(home);
        CastSession session = CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager()
                .startSession(new CastDevice("tv-1", "Sala"));
        // The first message after connecting must be the wallpaper list. Its first entry is m1's
        // wallpaper under the test server's base URL.
        Play.settle(() -> !session.getSentMessages().isEmpty());
        String[] sent = session.getSentMessages().get(0);
        assertEquals("urn:x-cast:jalvenex.BACKGROUND_LIST", sent[0]);
        assertTrue(sent[1], sent[1].startsWith("{ \"wallpapers\": [\"" + Play.server().baseUrl() + "/images/m1/wallpaper.png\""));

        // The receiver's UTF-8 text arrives read as Latin-1; the channel decodes it again.
        String fromReceiver = new String("{\"message\":\"Vídeo indisponível na TV\"}".getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        // The í characters take two bytes each in UTF-8, so each arrives as two Latin-1
        // characters. The dialog must show the original accented text.
        session.onReceiverMessage("urn:x-cast:jalvenex.ERROR", fromReceiver);
        Play.settle(() -> Play.dialogTexts().contains("Vídeo indisponível na TV"));
        assertTrue(Play.dialogTexts().contains("Vídeo indisponível na TV"));
    }

    @Test
    public void watchCastsToTheReceiverAndTheExpandedControllerChangesItsAudio() throws Exception {
        DetailActivity detail = DetailTest.movie();
        CastSession session = CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager()
                .startSession(new CastDevice("tv-1", "Sala"));
        // With the session started before Watch, playing is expected to hand over to the expanded
        // controller, which the next line follows.
        PlayerActivity player = PlayTest.play(detail, "Watch");
        JalvenexExpandedControllerActivity controller = Play.follow(player);
        MediaInfo media = session.getRemoteMediaClient().getMediaInfo();
        assertEquals("The Long Road", media.getMetadata().getString(MediaMetadata.KEY_TITLE));
        // Both the title and the playing state are read from the remote media client, not from the
        // phone's player.
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, session.getRemoteMediaClient().getPlayerState());

        // Button 3 opens the audio choice dialog.
        Play.tapShown(controller.getButtonImageViewAt(3));
        Play.idle(300);
        // The dubbed option is found by its string resource. The body checked below is Dubbed,
        // sent on the CHANGE_AUDIO namespace.
        Play.clickInDialog(RuntimeEnvironment.getApplication().getString(br.com.quarerio.android.R.string.audio_dialog_dubbed));
        Play.settle(() -> session.getSentMessages().stream().anyMatch(m -> m[1].equals("Dubbed")));
        assertTrue(session.getSentMessages().stream().anyMatch(m -> m[0].equals("urn:x-cast:jalvenex.CHANGE_AUDIO") && m[1].equals("Dubbed")));
    }

    @Test
    public void openingTheAudioChoiceSendsNothingToTheReceiver() throws Exception {
        DetailActivity detail = DetailTest.movie();
        CastSession session = CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager()
                .startSession(new CastDevice("tv-1", "Sala"));
        JalvenexExpandedControllerActivity controller = Play.follow(PlayTest.play(detail, "Watch"));
        // Only the dialog is opened; no option is picked. Play.idle(1000) runs before the check
        // that no CHANGE_AUDIO message was sent.
        Play.tapShown(controller.getButtonImageViewAt(3));
        Play.idle(1000);
        assertTrue(session.getSentMessages().stream().noneMatch(m -> m[0].equals("urn:x-cast:jalvenex.CHANGE_AUDIO")));
    }

    @Test
    public void theExpandedControllerTurnsWithNoReceiverAndWithNothingLoaded() throws Exception {
        DetailActivity detail = DetailTest.movie();
        SessionManager sessions = CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager();
        sessions.startSession(new CastDevice("tv-1", "Sala"));
        JalvenexExpandedControllerActivity controller = Play.follow(PlayTest.play(detail, "Watch"));
        // the receiver leaves and the phone turns; the receiver connects again, idle, and the phone turns back
        sessions.endCurrentSession(false);
        // recreate returns a new controller, and the variable is replaced so the next steps act on
        // it.
        controller = Play.recreate(controller);
        sessions.startSession(new CastDevice("tv-1", "Sala"));
        controller = Play.recreate(controller);
        // With the receiver back but nothing loaded, buttons 3 and 0 must be hidden.
        assertEquals(View.GONE, controller.getButtonImageViewAt(3).getVisibility());
        assertEquals(View.GONE, controller.getButtonImageViewAt(0).getVisibility());
    }
}
