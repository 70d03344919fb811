/*
 * Robolectric tests of the drawer's Help and Chat, the My list and Watched screens, and search,
 * run against Play.server() after Play.reset. signedInHome is the sign-in step that other test
 * classes reuse to start as Ana. items counts list rows to check My list.
 */
package br.jalvenex.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.EditText;
import android.widget.TextView;

import br.jalvenex.play.itemdetail.DetailActivity;
import br.jalvenex.play.player.ui.PlayerActivity;
import br.jalvenex.play.search.ui.axis.SearchSuggestionsCursorAdapter;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import br.com.quarerio.android.R;
import br.jalvenex.play.home.ui.HomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My list and watched history; search with suggestions; help, FAQ and chat. */
@RunWith(RobolectricTestRunner.class)
public class HelpListsSearchTest {
    @BeforeClass
    public static void server() {
        Play.server();
    }

    @Before
    public void reset() {
        Play.reset();
    }

    /**
     * Signs Ana in by e-mail with secret1 and passes the result, with the expected name Ana, to
     * Play.signedInHome.
     */
    static HomeActivity signedInHome() throws Exception {
        HomeActivity home = Play.home();
        return Play.signedInHome(home, Play.signIn(home, "ana@example.com", "secret1"), "Ana");
    }

    /** The items of the lists on a screen. */
    static int items(Activity activity) {
        // Sums the item counts of every RecyclerView on the screen, and a list without an adapter
        // adds 0. Rows from any other list on the screen add to the same total, so My list's check
        // of 1 covers every list there.
        int n = 0;
        for (RecyclerView list : Play.views(activity, RecyclerView.class)) {
            n += list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        }
        return n;
    }

    @Test
    public void helpOpensTheFaqAndChatKnowsTheVisitor() throws Exception {
        HomeActivity home = signedInHome();
        Play.openDrawer(home);
        Play.clickInDrawer(home, "Help");
        // Help starts a VIEW intent rather than one of the app's screens, so the test reads it
        // from the shadow's started activities.
        Play.settle(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent faq = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        // The FAQ link must carry a non-empty cdata value.
        assertTrue(faq.getDataString(), faq.getDataString().startsWith("https://faq.example/?cdata=")
                && faq.getDataString().length() > "https://faq.example/?cdata=".length());

        Play.openDrawer(home);
        Play.clickInDrawer(home, "Chat");
        ZopimChatActivity chat = Play.follow(home);
        // The chat's first two fields must be pre-filled with Ana's name and e-mail.
        assertEquals("Ana Costa", Play.views(chat, EditText.class).get(0).getText().toString());
        assertEquals("ana@example.com", Play.views(chat, EditText.class).get(1).getText().toString());
    }

    @Test
    public void theFaqLinkCarriesItsDataOnOneLine() throws Exception {
        // No sign-in here, so the FAQ link is built for a signed-out user.
        HomeActivity home = Play.home();
        Play.openDrawer(home);
        Play.clickInDrawer(home, "Help");
        String faq = Play.next(home).getDataString();
        assertFalse(faq, faq.contains("\n"));
    }

    @Test
    public void myListAndWatchedHistoryShowWhatWasBookmarkedAndPlayed() throws Exception {
        DetailActivity detail = DetailTest.movie();
        Play.tapShown(detail, "My list");
        Play.settle(() -> Play.texts(detail).contains("In my list"));
        PlayerActivity player = PlayTest.play(detail, "Watch");
        // The player shows a dialog with OK, which is dismissed before the player is closed.
        Play.settle(() -> Play.dialogTexts().contains("OK"));
        Play.clickInDialog("OK");
        Play.close(player);

        // A fresh home opens the lists after the player is closed.
        HomeActivity home = Play.home();
        Play.openDrawer(home);
        Play.clickInDrawer(home, "My list");
        Activity myList = Play.follow(home);
        Play.settle(() -> items(myList) == 1);
        assertEquals(1, items(myList));
        Play.openDrawer(home);
        Play.clickInDrawer(home, "Watched");
        Activity watched = Play.follow(home);
        Play.settle(() -> Play.texts(watched).contains("The Long Road"));
        assertTrue(Play.texts(watched).contains("The Long Road"));
    }

    @Test
    public void searchFindsAMovieAndRemembersTheQuery() throws Exception {
        HomeActivity search = Play.home();
        Play.tapShown(search.findViewById(R.id.iv_search));
        Play.settle(() -> Play.views(search, SearchView.class).stream().anyMatch(Play::reachable));
        SearchView box = Play.views(search, SearchView.class).get(0);
        assertTrue(Play.reachable(box));
        // Passing true submits the query, which should fill the results list.
        box.setQuery("road", true);
        RecyclerView results = search.findViewById(R.id.rv_search_results);
        Play.settle(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        assertTrue(results.getAdapter().getItemCount() > 0);

        // Clearing the box without submitting shows the suggestions. Their first recent row must
        // be the submitted query, road.
        box.setQuery("", false);
        RecyclerView suggestions = search.findViewById(R.id.rv_suggestions);
        Play.settle(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getItemCount() > 0);
        Cursor recent = ((SearchSuggestionsCursorAdapter) suggestions.getAdapter()).getCursor();
        recent.moveToFirst();
        assertEquals("road", recent.getString(recent.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
    }
}
