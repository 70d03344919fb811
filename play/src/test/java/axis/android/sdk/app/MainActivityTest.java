/*
 * Drives the sample's MainActivity under Robolectric against a local media service that is started
 * once for the class and reaches the app through the axis.base.url property. Each test builds a
 * fresh activity and waits with settle, which runs the main looper until a condition on the shown
 * texts or fragments holds or ten seconds pass; the test then asserts. texts and hasLoadedImage
 * walk the whole view tree to read what the screen shows. Taps, drawer clicks and frame-by-frame
 * waits come from the Play helpers.
 */
package axis.android.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axismediaservice.AxisMediaService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The axis sample against the media-service stand-in: start, drawer and pages, a detail page, back from a category page's item, the drawer's entries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MainActivityTest {
    private static AxisMediaService server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started and its URL published before any activity is built, so the
        // application reads the local address. The same server serves every test of the class.
        server = AxisMediaService.start();
        System.setProperty("axis.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Settle.until returns silently after ten seconds, so a wait that never succeeds shows up only
     * in the asserts that follow it.
     */
    static void settle(BooleanSupplier done) throws InterruptedException {
        Settle.until(done);
    }

    /**
     * Walks the tree in pre-order and appends the text of each TextView that is shown, which means
     * the view and all its ancestors are visible and attached. The same list is returned, so
     * callers can pass a fresh one inline.
     */
    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Returns true as soon as any ImageContainer in the tree has a drawable on its image view,
     * ending the walk at the first one.
     */
    private static boolean hasLoadedImage(View view) {
        if (view instanceof ImageContainer && ((ImageContainer) view).getImageView().getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasLoadedImage(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void startsWithDrawerAndFeaturedPagesAndOpensATitle() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.home_nav_tabs);
        // Both conditions must hold in the same poll before the asserts read the tabs and the
        // page.
        settle(() -> tabs.getTabCount() == 3 && texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("New releases"));

        assertEquals("Movies", tabs.getTabAt(1).getText());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // A normal start shows no immersive-mode fragment; the force-sign-in test expects one.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ImmersiveModeFragment"));
        List<String> screen = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(screen.toString(), screen.contains("Last Light"));

        br.jalvenex.play.Play.tapShown(activity, "Night Harbour");
        settle(() -> texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("A pilot hides a secret."));
        // The fragment in the content container is the one now on top, and it must be the item
        // detail.
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(String.valueOf(detail), detail instanceof axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment);
    }

    @Test
    public void backFromAnItemOfACategoryPageShowsItsRowsAgain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> ((TabLayout) activity.findViewById(R.id.home_nav_tabs)).getTabCount() == 3);
        br.jalvenex.play.Play.openDrawer(activity, activity.findViewById(R.id.action_drawer));
        br.jalvenex.play.Play.clickInDrawer(activity, "New releases");
        android.support.v4.widget.DrawerLayout drawer = br.jalvenex.play.Play.views(activity, android.support.v4.widget.DrawerLayout.class).get(0);
        // A one-element array, so the lambda, which may only capture effectively final locals, can
        // store the fragment it last found.
        Fragment[] page = new Fragment[1];
        // Each evaluation looks the fragment up again, because going back can put a new
        // CategoryFragment instance in the container. The condition holds only when that
        // fragment's view shows both titles.
        BooleanSupplier rowsShown = () -> (page[0] = activity.getSupportFragmentManager().findFragmentById(android.R.id.content))
                instanceof axis.android.sdk.app.templates.page.CategoryFragment && page[0].getView() != null
                && texts(page[0].getView(), new ArrayList<>()).containsAll(Arrays.asList("The Long Road", "Night Harbour"));
        // the drawer slides shut as the screen draws its frames
        br.jalvenex.play.Play.settleDrawing(activity, () -> rowsShown.getAsBoolean() && !drawer.isDrawerOpen(android.view.Gravity.START));
        // an item, back to the page, and another item from it
        for (String[] item : new String[][] {{"The Long Road", "A family crosses the country."}, {"Night Harbour", "A pilot hides a secret."}}) {
            // Besides asserting, this call refreshes page[0], which the next lines use to find the
            // item. On failure the message lists the screen's texts.
            assertTrue(texts(activity.getWindow().getDecorView(), new ArrayList<>()).toString(), rowsShown.getAsBoolean());
            ArrayList<View> shown = new ArrayList<>();
            // Searches only the category page's own view, so a match elsewhere on the screen, such
            // as in the drawer, is not tapped. The first match is used.
            page[0].getView().findViewsWithText(shown, item[0], View.FIND_VIEWS_WITH_TEXT);
            br.jalvenex.play.Play.tapShown(shown.get(0));
            settle(() -> texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains(item[1]));
            Fragment detail = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
            assertTrue(String.valueOf(detail), detail instanceof axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment);
            // back as the user presses it, until the category page shows its rows again (the re-created list crashed here)
            for (int back = 0; back < 3 && !rowsShown.getAsBoolean(); back++) {
                activity.onBackPressed();
                br.jalvenex.play.Play.settleDrawing(activity, rowsShown);
            }
        }
        assertTrue(rowsShown.getAsBoolean());
    }

    @Test
    public void showPageRendersItsEntriesWithImages() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("Harbour Tales"));

        br.jalvenex.play.Play.tapShown(activity, "Harbour Tales");
        View root = activity.getWindow().getDecorView();
        Set<String> seen = new HashSet<>();
        // The non-short-circuit | makes addAll run on every poll, so each text that appears while
        // waiting stays in seen even after it scrolls away.
        settle(() -> seen.addAll(texts(root, new ArrayList<>())) | seen.contains("Episode 1") && hasLoadedImage(root));
        RecyclerView entries = activity.findViewById(R.id.rv_detail_list);
        // Scrolls to each adapter position in turn, because a RecyclerView binds only the rows
        // near the visible area. The 200 ms idle lets each row bind before its texts are
        // collected.
        for (int i = 0; i < entries.getAdapter().getItemCount(); i++) {
            entries.scrollToPosition(i);
            br.jalvenex.play.Play.idle(200);
            seen.addAll(texts(root, new ArrayList<>()));
        }
        settle(() -> seen.addAll(texts(root, new ArrayList<>())) | seen.contains("More like this"));

        // the hero (DH1), the seasons and their episodes (D3), the details (D10), the cast (D8),
        // the people entry and the related titles (T2)
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("Harbour Tales", "SEASON 1", "Season 2", "Episode 1",
                "Seasons", "Maria", "Rui Lima", "More like this")));
        assertTrue("no image loaded through Glide", hasLoadedImage(root));
    }

    @Test
    public void everyEntryOfTheDrawerIsRouted() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> ((TabLayout) activity.findViewById(R.id.home_nav_tabs)).getTabCount() == 3);
        // the account entries and the footer's: each names a page that the service's sitemap routes
        for (String entry : Arrays.asList("Account", "Change password", "Devices", "Sign out", "Search", "My list", "Watched", "Help", "Chat")) {
            br.jalvenex.play.Play.openDrawer(activity, activity.findViewById(R.id.action_drawer));
            br.jalvenex.play.Play.clickInDrawer(activity, entry);
            br.jalvenex.play.Play.idle(500);
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forceSignInStopsBeforeTheConfigLoads() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Adds force_sign_in to the app's manifest metadata before the activity is built, so
        // startup sees the flag.
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .applicationInfo.metaData.putBoolean("force_sign_in", true);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A condition that never holds makes settle run the full ten seconds, about 500 rounds of
        // 20 ms. This gives any config load every chance to finish before the asserts check that
        // it did not.
        settle(() -> false);

        assertNull(((AxisApplication) application).getConfigManager().getConfigActions().configModel.getAppConfig());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ImmersiveModeFragment"));
    }
}
