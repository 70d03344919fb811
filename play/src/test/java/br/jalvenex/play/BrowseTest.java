package br.jalvenex.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import axis.android.sdk.client.ui.widget.ImageContainer;

import br.jalvenex.play.home.ui.HomeActivity;
import br.jalvenex.play.itemdetail.DetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browse: home's rows and their posters, a row's whole list, a show from its row and its Watch, then a category from the drawer menu and its tile. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @BeforeClass
    public static void server() {
        Play.server();
    }

    @Before
    public void reset() {
        Play.reset();
    }

    /** The pictures a screen shows, as width x height. */
    static List<String> pictures(Activity activity) {
        List<String> out = new ArrayList<>();
        for (ImageContainer image : Play.views(activity, ImageContainer.class)) {
            if (Play.reachable(image)) {
                out.add(image.getWidth() + "x" + image.getHeight());
            }
        }
        return out;
    }

    @Test
    public void rowsShowPostersAndTheArrowOpensTheWholeList() throws Exception {
        HomeActivity home = Play.home();
        // the hero's 16:9 wallpaper across the screen, the new releases' 2:3 posters 140 dp wide
        Play.settle(() -> pictures(home).contains("320x180") && pictures(home).contains("140x210"));
        assertTrue(pictures(home).toString(), pictures(home).contains("320x180"));
        assertTrue(pictures(home).toString(), pictures(home).contains("140x210"));

        List<TextView> arrows = new ArrayList<>();
        Play.views(home, TextView.class).stream().filter(view -> " >".contentEquals(view.getText())).forEach(arrows::add);
        assertEquals("NEW RELEASES", ((TextView) ((android.view.ViewGroup) arrows.get(1).getParent()).getChildAt(0)).getText().toString());
        Play.tapShown(arrows.get(1));
        DetailActivity list = Play.follow(home);
        Play.settle(() -> pictures(list).contains("140x210"));
        assertTrue(Play.texts(list).toString(), Play.texts(list).contains("NEW RELEASES"));
        assertTrue(pictures(list).toString(), pictures(list).contains("140x210"));
    }

    @Test
    public void aShowFromHomeOpensWithItsSeasonsAndEpisodesAndItsWatchGetsNoLicence() throws Exception {
        HomeActivity home = HelpListsSearchTest.signedInHome();
        // Harbour Tales, the SHOWS row at the end of home's page
        Play.touchItem(Play.homeRow(home, 3, 1), 0);
        DetailActivity show = Play.follow(home);
        Play.settle(() -> Play.texts(show).contains("Harbour Tales"));
        // below the show's header: the season picker, the two seasons and the first one's episodes
        RecyclerView detail = Play.views(show, RecyclerView.class).get(0);
        List<String> seasons = Arrays.asList("SEASON 1", "Season 1", "Season 2", "Episode 1");
        Play.settle(() -> {
            if (!Play.texts(show).contains("SEASON 1")) {
                detail.scrollBy(0, 40);
            }
            return Play.texts(show).containsAll(seasons);
        });
        assertTrue(Play.texts(show).toString(), Play.texts(show).containsAll(seasons));
        assertEquals(2, Play.views(show, AppCompatSpinner.class).get(0).getCount());
        // the show's Watch plays the show: the player takes its lock and ends at the licence refusal
        PlayTest.endsAtTheLicenceRefusal(PlayTest.play(show, "Watch"));
    }

    @Test
    public void drawerOpensACategory() throws Exception {
        HomeActivity home = Play.home();
        Play.settle(() -> Play.texts(home).contains("The Long Road"));
        assertTrue(Play.texts(home).contains("NEW RELEASES"));
        Play.openDrawer(home);
        Play.tapShown(home, "Shows");
        Play.idle(1000);
        DetailActivity shows = Play.follow(home);
        Play.settle(() -> Play.texts(shows).contains("HARBOUR TALES"));
        assertTrue(Play.texts(shows).contains("SHOWS"));
        assertTrue(Play.texts(shows).contains("HARBOUR TALES"));
        // the show's tile, in the SHOWS row inside the page's list, opens the show
        Play.touchItem(Play.views(shows, RecyclerView.class).get(1), 0);
        DetailActivity show = Play.follow(shows);
        Play.settle(() -> Play.texts(show).contains("Harbour Tales"));
        assertTrue(Play.texts(show).toString(), Play.texts(show).contains("Harbour Tales"));
    }
}
