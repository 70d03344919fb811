package br.jalvenex.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import br.jalvenex.play.itemdetail.DetailActivity;
import br.jalvenex.play.player.ui.PlayerActivity;
import br.jalvenex.play.splash.SplashActivity;

import com.bitmovin.player.BitmovinPlayerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Play: media files, SMIL, DRM configuration, concurrency lock, the player; a guest's trailer from a link. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    @BeforeClass
    public static void server() {
        Play.server();
    }

    @Before
    public void reset() {
        Play.reset();
    }

    /** Opens the player from the movie's detail ("Watch" or "Trailer"), registering the device when asked. */
    static PlayerActivity play(DetailActivity detail, String button) throws Exception {
        Play.tapShown(detail, button);
        // Waits for whichever comes first: the registration dialog, or an activity started with no
        // dialog.
        Play.settle(() -> Play.dialogTexts().contains("Registrar")
                || org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        // Checked again because settle returns false on timeout instead of failing; follow then
        // throws "opened no screen".
        if (Play.dialogTexts().contains("Registrar")) {
            Play.clickInDialog("Registrar");
        }
        return Play.follow(detail);
    }

    @Test
    public void movieTakesALockButGetsNoLicence() throws Exception {
        DetailActivity detail = DetailTest.movie();
        endsAtTheLicenceRefusal(play(detail, "Watch"));
    }

    /** The player took Ana's lock and ends at the licence refusal; its OK closes it and frees the lock. */
    static void endsAtTheLicenceRefusal(PlayerActivity player) throws Exception {
        // Settle only waits (10 s by default), so the assert after it is what fails the test.
        Play.settle(() -> Play.dialogTexts().contains("Este dispositivo não tem licença para reproduzir o vídeo."));
        assertTrue(Play.dialogTexts().contains("Este dispositivo não tem licença para reproduzir o vídeo."));
        // The stream is counted while the refusal shows, so the player took it before the licence
        // was refused.
        assertEquals(1, Play.server().activeStreams("ana@example.com"));
        Play.clickInDialog("OK");
        Play.settle(player::isFinishing);
        Play.close(player);
        // The count is awaited, not read once, because freeing the stream follows from destroying
        // the player.
        Play.settle(() -> Play.server().activeStreams("ana@example.com") == 0);
        assertEquals(0, Play.server().activeStreams("ana@example.com"));
    }

    @Test
    public void guestTrailerFromALinkOpensTheMovieAndPlays() throws Exception {
        // The link's action=play_trailer sends splash to home, home to detail and detail to the
        // player, with no tap in between.
        SplashActivity splash = Play.launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.jalvenex.example/filme/the-long-road_m1?action=play_trailer")));
        Activity home = Play.follow(splash);
        DetailActivity detail = Play.follow(home);
        Play.settle(() -> Play.texts(detail).contains("The Long Road"));
        assertTrue(Play.texts(detail).contains("A family crosses the country."));
        PlayerActivity player = Play.follow(detail);
        BitmovinPlayerView view = Play.views(player, BitmovinPlayerView.class).get(0);
        Play.settle(() -> view.getPlayer().isPlaying());
        assertTrue(view.getPlayer().isPlaying());
    }

    @Test
    public void aLinksTrailerPlaysOnceWhenTheMovieScreenIsRecreated() throws Exception {
        SplashActivity splash = Play.launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.jalvenex.example/filme/the-long-road_m1?action=play_trailer")));
        DetailActivity detail = Play.follow(Play.follow(splash));
        assertTrue(Play.follow(detail) instanceof PlayerActivity);
        // recreate reuses the same controller; the new detail must not start a second player, so
        // nothing is started within 2 s.
        DetailActivity again = Play.recreate(detail);
        Play.idle(2000);
        assertNull(org.robolectric.Shadows.shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void trailerPlaysToItsEnd() throws Exception {
        DetailActivity detail = DetailTest.movie();
        PlayerActivity player = play(detail, "Trailer");
        BitmovinPlayerView view = Play.views(player, BitmovinPlayerView.class).get(0);
        Play.settle(() -> view.getPlayer().isPlaying());
        // A 120 s trailer with 0.1 s tolerance; seeking to 119 leaves about a second before it
        // ends and the player finishes.
        assertEquals(120.0, view.getPlayer().getDuration(), 0.1);
        view.getPlayer().seek(119);
        Play.settle(player::isFinishing);
        assertTrue(player.isFinishing());
    }
}
