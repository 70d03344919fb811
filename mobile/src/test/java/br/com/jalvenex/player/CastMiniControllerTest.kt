package br.com.jalvenex.player

import android.content.Intent
import android.net.Uri
import android.view.View
import br.com.jalvenex.content.ContentTestSupport
import br.com.jalvenex.moviedetail.MovieDetailFragment
import br.com.quarerio.android.R
import castdevice.ShadowCastContext
import co.pelberix.chromecast.ui.ExpandedControlsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's cast mini controller: a title cast from the player shows it, and it opens the expanded controls. */
@RunWith(RobolectricTestRunner::class)
class CastMiniControllerTest {

    @After
    fun stop() {
        // the receiver leaves (the player engine's cast manager outlives the test)
        ShadowCastContext.disconnect()
        ContentTestSupport.idle()
        ContentTestSupport.stop()
    }

    @Test
    fun aTrailerCastToADeviceShowsTheMiniControllerWhichOpensTheExpandedControls() {
        ContentTestSupport.answerEngineBind()
        val main = ContentTestSupport.startMain(Uri.parse("https://www.streaming.example/filme/amigos-de-infancia-104"))
        val mini = main.findViewById<View>(R.id.cast_mini_controller)
        ContentTestSupport.waitFor { ContentTestSupport.current(main) is MovieDetailFragment }
        val screen = ContentTestSupport.current(main) as MovieDetailFragment
        // nothing cast yet: the mini controller is hidden
        assertFalse(mini.isShown)
        val trailer = screen.viewDataBinding.actionsLayout.trailerButton
        ContentTestSupport.tap(trailer)
        var started: Intent? = null
        ContentTestSupport.waitFor { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup()
        ContentTestSupport.waitFor { player.get().player?.isPlaying == true }
        // a receiver in reach, the user connects to it: the player hands the title over
        ShadowCastContext.connect()
        ContentTestSupport.waitFor { player.get().player!!.isCasting }
        player.get().onBackPressed()
        player.pause().stop().destroy()

        // back on the main screen, the mini controller shows the title cast; its tap opens the expanded controls
        ContentTestSupport.waitFor { mini.isShown }
        ContentTestSupport.tapText(mini, "Trailer")
        ContentTestSupport.waitFor { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        assertEquals(ExpandedControlsActivity::class.java.name, started!!.component!!.className)
    }
}
