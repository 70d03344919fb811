/*
 * Robolectric test that opens a movie from Ana's home and checks that My list and a star rating
 * are saved under her profile p2 on Play.server(). movie() is the shared step that CastTest and
 * HelpListsSearchTest also use to reach a loaded movie screen.
 */
package br.jalvenex.play;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import axis.android.sdk.app.R;
import com.google.gson.JsonObject;

import br.jalvenex.play.home.ui.HomeActivity;
import br.jalvenex.play.itemdetail.DetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Item detail: open a movie, add it to my list, rate it. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @BeforeClass
    public static void server() {
        Play.server();
    }

    @Before
    public void reset() {
        Play.reset();
    }

    /** Signs in as Ana, then opens the first movie of the "Movies" row. */
    static DetailActivity movie() throws Exception {
        HomeActivity home = HelpListsSearchTest.signedInHome();
        // the "Movies" row (its four movies), below the hero and the new releases
        Play.touchItem(Play.homeRow(home, 2, 4), 0);
        DetailActivity detail = Play.follow(home);
        // The movie's synopsis appearing marks that its detail screen has loaded.
        Play.settle(() -> Play.texts(detail).contains("A family crosses the country."));
        return detail;
    }

    @Test
    public void bookmarkAndRate() throws Exception {
        DetailActivity detail = movie();
        Play.tapShown(detail, "My list");
        Play.settle(() -> Play.texts(detail).contains("In my list"));
        JsonObject ana = Play.server().account("ana@example.com").getAsJsonObject("profiles").getAsJsonObject("p2");
        // The bookmark is keyed by the movie's id, m1.
        assertTrue(ana.getAsJsonObject("bookmarked").has("m1"));

        Play.tapShown(detail, "Rate");
        // The rating popup is taken as the latest popup window Robolectric recorded after tapping
        // Rate.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RatingBar stars = popup.getContentView().findViewById(R.id.rat_pop_up_item_rating);
        Play.settle(() -> popup.isShowing() && Play.reachable(stars));
        assertTrue(popup.isShowing() && Play.reachable(stars));
        // setRating(4f) sets the stars directly, and the saved rating is only required to be above
        // zero.
        stars.setRating(4f);
        Play.settle(() -> Play.server().account("ana@example.com").getAsJsonObject("profiles")
                .getAsJsonObject("p2").getAsJsonObject("rated").has("m1"));
        ana = Play.server().account("ana@example.com").getAsJsonObject("profiles").getAsJsonObject("p2");
        assertTrue(ana.getAsJsonObject("rated").get("m1").getAsInt() > 0);
    }
}
