/*
 * Robolectric tests that drive the main screen's home list and the genre page screen through taps
 * and scrolls, and check what their RecyclerViews show. Each test starts the main activity through
 * ContentTestSupport, waits until an adapter reaches an expected item count, and only then reads
 * holders or items. The holders helper binds rows one by one for class checks, and pageMovies
 * waits for a genre page and hands back its adapter as an OrderByHost for item checks. The support
 * state is stopped after every test.
 */
package br.com.jalvenex.content

import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.track.holder.EditorialImageHolder
import app.tracks.OrderByHost
import app.track.hero.HeroViewHolder
import app.tracks.TrackViewHolder
import app.tracks.genres.SubGenresHolder
import app.tracks.header.TextHeaderHolder
import br.com.jalvenex.page.PageFragment
import br.com.quarerio.android.R
import com.smarteist.autoimageslider.SliderView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeAndPageScreenTest {

    /**
     * Runs after each test so that state ContentTestSupport keeps between calls does not carry
     * into the next test.
     */
    @After
    fun stop() = ContentTestSupport.stop()

    /**
     * Each position is scrolled to and the looper idled before lookup, because
     * findViewHolderForAdapterPosition returns only holders of laid-out rows; the !! makes a row
     * that never got bound fail the test at once.
     */
    private fun holders(tracks: RecyclerView, count: Int) = (0 until count).map { position ->
        tracks.scrollToPosition(position)
        ContentTestSupport.idle()
        tracks.findViewHolderForAdapterPosition(position)!!
    }

    /** The movies of the genre page that the main screen shows now. */
    private fun pageMovies(activity: br.com.jalvenex.navigation.MainActivity): OrderByHost {
        // Must be called after the tap that navigates, since it first waits for a PageFragment to
        // be the current screen.
        ContentTestSupport.waitFor { ContentTestSupport.current(activity) is PageFragment }
        val grid = ContentTestSupport.current(activity).requireView().findViewById<RecyclerView>(R.id.rv_tracks)
        // More than one item is required because row 0 of this grid is the order-by row (the
        // drawer test taps et_order_by there), so a count of 1 means no movies yet.
        ContentTestSupport.waitFor { (grid.adapter?.itemCount ?: 0) > 1 }
        return grid.adapter as OrderByHost
    }

    @Test
    fun homeDrawsEachShelfByItsHolderWithTheMenuAndSearchButtonsAndItsGenresOpenTheirPage() {
        val activity = ContentTestSupport.startMain()
        val tracks = activity.findViewById<RecyclerView>(R.id.rv_tracks)
        // Waiting for exactly nine, not any non-zero count, keeps holders from walking a list that
        // is still filling in.
        ContentTestSupport.waitFor { tracks.adapter?.itemCount == 9 }
        val shown = holders(tracks, 9)
        // Positions matter below: index 0 is the hero, 2 the first track shelf, 6 the genres
        // shelf.
        assertEquals(
            listOf(HeroViewHolder::class, TextHeaderHolder::class, TrackViewHolder::class, TrackViewHolder::class, TrackViewHolder::class,
                EditorialImageHolder::class, SubGenresHolder::class, TrackViewHolder::class, TrackViewHolder::class),
            shown.map { it::class })
        // The hero slider must hold three slides.
        assertEquals(3, shown[0].itemView.findViewById<SliderView>(R.id.is_hero_track).sliderAdapter.count)
        // the posters shelf lists its movies in its own row
        assertTrue((shown[2] as TrackViewHolder).recyclerView.adapter!!.itemCount > 0)
        // The first call starting with "GET pages" must be exactly "GET pages/", so the home is
        // fetched with nothing after the slash.
        assertEquals("GET pages/", ContentTestSupport.server.calls.first { it.startsWith("GET pages") })
        // the toolbar: the drawer's menu icon and the search button
        assertTrue(ContentTestSupport.toolbarButton(activity).isShown)
        assertTrue(activity.findViewById<View>(R.id.search_screen_button).isShown)

        // a genre of the genres shelf opens its page
        ContentTestSupport.tapText(shown[6].itemView, "Comédia")
        // pageMovies waits for the page screen that the genre tap opened.
        val movies = pageMovies(activity)
        assertEquals(listOf("Amigos de Infância", "Casa de Praia", "Noite de Estreia"), movies.getItems().map { it.name })
    }

    @Test
    @Config(qualifiers = SMALL_SCREEN)
    fun genreFromTheDrawerTakesAnOrderAndPagesOn() {
        val activity = ContentTestSupport.startMain()
        ContentTestSupport.tapMenuItem(activity, "Ação")
        val movies = pageMovies(activity)
        val grid = ContentTestSupport.current(activity).requireView().findViewById<RecyclerView>(R.id.rv_tracks)
        // Tapping the order field opens an AppCompat AlertDialog whose list holds the order
        // choices.
        ContentTestSupport.tap(grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.et_order_by))
        val choices = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView as ListView
        // Position 1 and id 1 pick the second choice; the wait below on "Fronteira" coming first
        // shows the reordered list has arrived.
        choices.performItemClick(choices, 1, 1)
        ContentTestSupport.waitFor { movies.getItems().firstOrNull()?.name == "Fronteira" }
        assertEquals(listOf("Fronteira", "Operação Aurora", "Rota de Fuga"), movies.getItems().map { it.name })
        // Taken before the scroll so the page load happens while it is in place; the test expects
        // it to stay empty.
        val miscounts = ContentTestSupport.miscounts(movies)
        // scrolling to the end asks for the next page: the fourth action movie, the list told of its row and of the loading row's end
        grid.scrollBy(0, 2000)
        // Three movies from the first page plus one from the second make four.
        ContentTestSupport.waitFor { movies.getItems().size == 4 }
        assertEquals("Tempestade Vermelha", movies.getItems()[3].name)
        assertEquals(emptyList<String>(), miscounts)
    }

    @Test
    fun filmsSeriesAndHelpOpenTheirPagesFromTheDrawer() {
        val activity = ContentTestSupport.startMain()
        /** The drawer's item (the drawer opens on the home), then the page screen that it opens. */
        fun open(name: String): View {
            // Backing out of a page screen first means every drawer tap starts from the home,
            // where the drawer opens.
            if (ContentTestSupport.current(activity) is PageFragment) {
                activity.onBackPressed()
                ContentTestSupport.idle()
            }
            ContentTestSupport.tapMenuItem(activity, name)
            ContentTestSupport.waitFor { ContentTestSupport.current(activity) is PageFragment }
            return ContentTestSupport.current(activity).requireView()
        }
        open("Filmes")
        // Only the first three films are compared, so the page may hold more; the series page
        // below is compared whole.
        assertEquals(listOf("Rota de Fuga", "O Último Verão", "Tempestade Vermelha"), pageMovies(activity).getItems().map { it.name }.take(3))
        open("Séries")
        assertEquals(listOf("Planeta Azul", "Cartas ao Mar"), pageMovies(activity).getItems().map { it.name })
        val help = open("Ajuda")
        // The help text loads asynchronously, so the test waits for its heading before asserting
        // on a second line of it.
        ContentTestSupport.waitFor { ContentTestSupport.texts(help).contains("Central de ajuda") }
        assertTrue(ContentTestSupport.texts(help).contains("Sua conta assiste em até 2 telas ao mesmo tempo."))
    }

    companion object {
        /** A screen the lists overflow, so that they scroll on to their next page. */
        const val SMALL_SCREEN = "w320dp-h240dp"
    }
}
