package br.jalvenex.play;

import static org.junit.Assert.assertTrue;


import br.com.quarerio.android.R;
import br.jalvenex.play.home.ui.HomeActivity;
import br.jalvenex.play.itemdetail.DetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browse: home's rows, then a category from the drawer menu. */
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

    @Test
    public void drawerOpensACategory() throws Exception {
        HomeActivity home = Play.home();
        Play.settle(() -> Play.texts(home).contains("The Long Road"));
        assertTrue(Play.texts(home).contains("NEW RELEASES"));
        home.findViewById(R.id.iv_menu).performClick();
        Play.idle(500);
        Play.click(home, "Shows");
        Play.idle(1000);
        DetailActivity shows = Play.follow(home);
        Play.settle(() -> Play.texts(shows).contains("HARBOUR TALES"));
        assertTrue(Play.texts(shows).contains("SHOWS"));
        assertTrue(Play.texts(shows).contains("HARBOUR TALES"));
    }
}
