/*
 * Drives the app's screens under Robolectric from SplashActivity onward, the way a user would,
 * against a VodApiServer started before each test and stopped after it. Static state that outlives
 * a test is reset before the server starts: preferences, the ActiveAndroid store and the player's
 * listener. The helpers wait on the main looper until a value appears, find shown views by their
 * text and click them, and build each next started activity after checking its class. start and
 * startSignedIn chain these into the usual start and sign-in, and submitPage posts the auth page's
 * form straight to the server. Each test then checks the server's per-account lists, the
 * preferences or the local store.
 */
package br.com.quarerio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.alsavel.avcapiclient.AtualizacaoObrigatoriaActivity;
import br.com.alsavel.vodauth.activity.AuthActivity;
import br.com.alsavel.vodauth.model.UserModel;
import br.com.alsavel.vodplayerandroid.PlayerActivity;
import br.com.alsavel.vodplayerandroid.PlayerClient;
import br.com.quarerio.android.activities.LoginActivity;
import br.com.quarerio.android.activities.MainActivity;
import br.com.quarerio.android.activities.MetadataSmartActivity;
import br.com.quarerio.android.activities.SplashActivity;
import br.com.quarerio.android.activities.TutorialActivity;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchFavorite;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchLater;
import br.com.quarerio.android.vodcomponents.app.notification.NotificationConfig;
import br.com.quarerio.android.vodcomponents.app.notification.NotificationController;
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;
import br.com.quarerio.android.vodcomponents.app.Search.SearchDefault;

import com.activeandroid.query.Select;
import com.urbanairship.UAirship;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vodapi.VodApiServer;

/** The vod program's jobs, run from its start against the vod API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VodJobsTest {

    /**
     * This test's API server; tests set its version fields or add devices before the first
     * activity is built, and read its lists to check what the app sent.
     */
    private VodApiServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        // each test has a new application: the preferences that the first one opened are not its own,
        // and this one's are opened at once, before a previous test's late answer could open that test's
        java.lang.reflect.Field prefs = Preferences.class.getDeclaredField("sharedInstance");
        // The field is private and static, so it is written with a null receiver; the
        // sharedInstance call after it then builds a fresh instance on this test's application.
        prefs.setAccessible(true);
        prefs.set(null, null);
        Preferences.sharedInstance(RuntimeEnvironment.getApplication());
        // ActiveAndroid's database is static as well: this test's application gets its own, empty store
        com.activeandroid.ActiveAndroid.dispose();
        com.activeandroid.ActiveAndroid.initialize(RuntimeEnvironment.getApplication());
        // the player's listener is static: the one a previous test's title set must not stand for this test's
        PlayerClient.playerEventsListener = null;
        // Retrofit hands its answers to the main thread only on Android's VM, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        // Started only after every static reset; the server's fields can still be changed by a
        // test before its first activity is built, as the version tests do.
        server = VodApiServer.start();
    }

    @After
    public void stopServer() {
        // Runs after every test, whether it passed or failed, so each test starts its own server.
        VodApiServer.stop();
    }

    /**
     * Polls up to 600 times: each pass runs the main looper's queued work, then asks the supplier,
     * and returns the first non-null value. The 25 ms sleep between passes gives 600 × 25 ms = 15
     * s. Work on other threads moves on during the sleeps, and what it posts to the main looper
     * runs at the next idle. Returns null on timeout, which callers turn into a failure.
     */
    private static <T> T await(Supplier<T> value) {
        // up to 15 s: other builds load this machine
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt fails the test and keeps the cause, instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        return null;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call waits for a further start
     * rather than seeing the same one again.
     */
    private static Intent nextActivity(Activity from) {
        return await(() -> shadowOf(from).getNextStartedActivity());
    }

    /** Taps a view as a user can: only when it is shown and enabled. */
    private static void tap(View view) {
        assertTrue("shown: " + view, view.isShown());
        assertTrue("enabled: " + view, view.isEnabled());
        view.performClick();
        // Idling after the click runs what the click posted to the main thread, such as fragment
        // transactions, before the caller looks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view whose text is (or, with part, contains) the given text. */
    private static TextView shownText(View root, String text, boolean part) {
        return shownText(root, text, part, View.NO_ID);
    }

    /** The shown text view of the given id (any, with NO_ID) whose text is, or contains, the text. */
    private static TextView shownText(View root, String text, boolean part, int id) {
        // A text view counts only while shown and, when an id is given, only with that id, so a
        // tap never lands on a hidden copy of a label.
        if (root instanceof TextView && root.isShown() && (id == View.NO_ID || root.getId() == id)) {
            String t = ((TextView) root).getText().toString();
            if (part ? t.contains(text) : t.equals(text)) {
                return (TextView) root;
            }
        }
        // Depth-first in child order: with two matching views, the one earlier in the tree is
        // returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) root).getChildAt(i), text, part, id);
                if (found != null) {
                    return found;
                }
            }
        }
        // null means no match yet; await keeps polling on it.
        return null;
    }

    private static TextView awaitText(View root, String text) {
        // Matches on part of the text. On timeout, the failure message carries the dump of the
        // whole tree so the missing text can be seen.
        TextView found = await(() -> shownText(root, text, true));
        assertNotNull("no text " + text + " in " + dump(root), found);
        return found;
    }

    /**
     * Flattens a tree into one line: text views as [text], marked hidden when not shown; groups as
     * their class name, with -gone when not VISIBLE, and their children in braces. For example, a
     * vertical LinearLayout holding a shown label Chat gives LinearLayout{[Chat]}.
     */
    private static String dump(View v) {
        String out = v instanceof TextView ? "[" + ((TextView) v).getText() + (v.isShown() ? "" : " hidden") + "]" : "";
        if (v instanceof ViewGroup) {
            out += v.getClass().getSimpleName() + (v.getVisibility() == View.VISIBLE ? "" : "-gone") + "{";
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out += dump(((ViewGroup) v).getChildAt(i));
            }
            out += "}";
        }
        return out;
    }

    /** Taps the text's view, or the nearest clickable view around it. */
    private static void tapText(View root, String text) {
        // The text must equal the label here, so tapping Assistir does not hit Assistir mais
        // tarde.
        View view = await(() -> shownText(root, text, false));
        assertNotNull("no text " + text + " in " + dump(root), view);
        // Labels often sit inside a clickable row or button; the climb stops at the first
        // clickable ancestor, and tap then checks that it is shown and enabled.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    private static void tapText(Activity activity, String text) {
        // The search covers the activity's whole window, starting from its decor view.
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** Opens the side menu with the toolbar's menu button (unless it is open) and taps its item. */
    private static void tapMenu(MainActivity main, String item) {
        tapText(openMenu(main), item);
        // Advances the main looper's clock by a second, so that work the tap posted with a delay
        // runs before the caller continues.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** The side menu, opened with the toolbar's menu button unless it is open. */
    private static View openMenu(MainActivity main) {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // The drawer's last child is taken as the menu panel, and isDrawerOpen is asked about that
        // view.
        View menu = drawer.getChildAt(drawer.getChildCount() - 1);
        ViewGroup toolbar = (ViewGroup) main.findViewById(R.id.toolbar);
        // Taps the toolbar's ImageButtons in turn and stops as soon as the menu reports open; if
        // the menu is already open, nothing is tapped.
        for (int i = 0; i < toolbar.getChildCount() && !drawer.isDrawerOpen(menu); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                tap(toolbar.getChildAt(i));
            }
        }
        // the drawer slides in frame by frame, as the screen draws
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(menu); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            main.getWindow().getDecorView().draw(screen);
        }
        return menu;
    }

    /** Answers the dialog on screen with the button of the given label. */
    private static void answerDialog(String label) {
        // Only the latest dialog is examined. It must be showing and hold a shown view whose text
        // equals the label, so a dialog already replaced by a newer one is ignored.
        View dialog = await(() -> {
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && shownText(shown.getWindow().getDecorView(), label, false) != null
                    ? shown.getWindow().getDecorView() : null;
        });
        assertNotNull("no dialog with " + label, dialog);
        tapText(dialog, label);
    }

    private static View fragmentView(AppCompatActivity activity, String tag) {
        // A fragment found by its tag but without a view yet gives null and is polled again.
        return await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f == null ? null : f.getView();
        });
    }

    /**
     * Takes the next started intent, checks that it names the expected class, then builds that
     * activity with the intent and runs setup (create, start, resume, visible). The unchecked cast
     * matches the class that was checked and built.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent intent = nextActivity(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The program's start: the splash, the tutorial's pages (a swipe each), then the main screen. */
    private MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The controller is kept so the tutorial can be taken down once the main screen is open.
        ActivityController<TutorialActivity> shown = Robolectric.buildActivity(TutorialActivity.class, nextActivity(splash)).setup();
        TutorialActivity tutorial = shown.get();
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pager);
        // Moves to pages 1 and 2 in turn, idling after each so the pager lays them out; the
        // Continuar button is on the last page.
        for (int page = 1; page < 3; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
        }
        tapText(tutorial, "Continuar");
        MainActivity main = open(MainActivity.class, tutorial);
        // the finished tutorial goes, as on a device, and its receiver of user changes with it
        shown.pause().stop().destroy();
        return main;
    }

    private MainActivity startSignedIn() {
        // The default account, whose name Ana other tests look for in the menu and whose e-mail
        // they use for the server's lists.
        return startSignedIn("ana@vod.example", "senha123", "Ana");
    }

    /** The start, then ENTRAR: the user's e-mail and password sent with the auth page's form. */
    private MainActivity startSignedIn(String email, String password, String name) {
        MainActivity main = start();
        tapMenu(main, "ENTRAR");
        LoginActivity login = open(LoginActivity.class, main);
        // The intent is peeked before open removes it: receiveResult later needs that same intent,
        // to match the request the login screen made for a result.
        Intent authIntent = shadowOf(login).peekNextStartedActivityForResult().intent;
        AuthActivity auth = open(AuthActivity.class, login);
        submitPage(auth, "Entrar", "email=" + email + "&password=" + password);
        // Hands the auth screen's result to the login screen, as the framework does when an
        // activity started for a result finishes; the main screen is then awaited showing the
        // given name.
        shadowOf(login).receiveResult(authIntent, Activity.RESULT_OK, shadowOf(auth).getResultIntent());
        awaitText(main.getWindow().getDecorView(), name);
        return main;
    }

    /**
     * The auth web view's page sent as the browser sends it when its button of the given label is
     * tapped: the form's hidden fields, the button's value and the fields the user filled in; the web
     * view then reaches the page that the answer sends it to.
     */
    private static void submitPage(AuthActivity auth, String button, String fields) {
        WebView web = (WebView) auth.findViewById(R.id.wvAuth);
        try {
            // The page's HTML is read straight from the web view's last loaded URL with a plain
            // HTTP GET.
            URL page = new URL(shadowOf(web).getLastLoadedUrl());
            String html = new String(page.openStream().readAllBytes(), StandardCharsets.UTF_8);
            // Finds the button whose text equals the label, with optional name and value
            // attributes in exactly that order. For example, <button name="p"
            // value="7">Ana</button> adds p=7 to the body.
            Matcher tapped = Pattern.compile("<button(?: name=\"([^\"]*)\" value=\"([^\"]*)\")?>" + button + "</button>").matcher(html);
            assertTrue(html, tapped.find());
            StringBuilder body = new StringBuilder(fields);
            if (tapped.group(1) != null) {
                body.append('&').append(tapped.group(1)).append('=').append(URLEncoder.encode(tapped.group(2), "UTF-8"));
            }
            // Each hidden input is appended in page order with its value URL-encoded; the
            // filled-in fields go first as given, so callers pass them already form-encoded.
            Matcher hidden = Pattern.compile("type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(html);
            while (hidden.find()) {
                body.append('&').append(hidden.group(1)).append('=').append(URLEncoder.encode(hidden.group(2), "UTF-8"));
            }
            Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(html);
            // The form's first action attribute, resolved against the page's URL, is the target; a
            // page with no action attribute is posted back to itself.
            HttpURLConnection post = (HttpURLConnection) (action.find() ? new URL(page, action.group(1)) : page).openConnection();
            // Redirects are not followed, so the 302 and its Location header can be read. That
            // Location then goes to the web view's client as a page start, as when the browser
            // begins loading it.
            post.setInstanceFollowRedirects(false);
            post.setDoOutput(true);
            post.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            assertEquals(302, post.getResponseCode());
            shadowOf(web).getWebViewClient().onPageStarted(web, post.getHeaderField("Location"), null);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Waits until the auth screen is finishing; callers then read its result intent.
        assertNotNull(await(() -> auth.isFinishing() ? Boolean.TRUE : null));
    }

    /** The profile screen from the side menu (the user's name), on the given tab. */
    private View profileTab(MainActivity main, String tab) {
        // The menu item is the signed-in user's name, so this helper needs the default account.
        tapMenu(main, "Ana");
        View profile = fragmentView(main, "ProfileFragment");
        tapText(profile, tab);
        return profile;
    }

    @Test
    public void theFirstStartShowsTheTutorialsThreePagesAndTheNextGoesStraightToTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TutorialActivity tutorial = open(TutorialActivity.class, splash);
        // By the time the tutorial opens, the splash has loaded the catalogue's categories, and
        // the server gives three.
        assertEquals(3, CustomApplication.sharedInstance().getCategoriesModelRest().getResults().size());
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pager);
        String[] pages = {"Filmes completos", "Guarde títulos", "Continuar"};
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            awaitText(tutorial.getWindow().getDecorView(), pages[page]);
        }
        tapText(tutorial, "Continuar");
        open(MainActivity.class, tutorial);

        // A second splash in the same application must go straight to the main screen, since the
        // tutorial was completed.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextActivity(again).getComponent().getClassName());
    }

    @Test
    public void aVersionBelowTheMinimumStopsAtTheForcedUpdate() {
        // The minimum is raised before the splash is built; the splash must then open the
        // forced-update screen and finish itself.
        server.minimumVersion = 70;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(AtualizacaoObrigatoriaActivity.class.getName(), nextActivity(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theOptionalUpdateClosedWithBackGoesOnToTheTutorial() {
        // A higher latest version brings up a dialog. Pressing back on it closes it, and the
        // splash goes on to the tutorial.
        server.latestVersion = 70;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        android.app.Dialog update = await(() -> {
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() ? shown : null;
        });
        assertNotNull("no update dialog", update);
        update.onBackPressed();
        assertEquals(TutorialActivity.class.getName(), nextActivity(splash).getComponent().getClassName());
    }

    @Test
    public void aTrialUserIsLoggedOutAtTheNextStart() {
        startSignedIn("teste@vod.example", "teste123", "Teste");
        assertTrue(Preferences.sharedInstance(RuntimeEnvironment.getApplication()).isUserLogged());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The logout must already have happened when setup returns, before the looper is idled
        // again.
        assertTrue(!Preferences.sharedInstance(RuntimeEnvironment.getApplication()).isUserLogged());
        // the splash then goes on, its version check and catalogue answered: none of it lands in the next test
        assertNotNull(nextActivity(splash));
    }

    @Test
    public void aSearchShowsTheTitlesFoundByTheServer() {
        MainActivity main = start();
        tap(main.findViewById(R.id.search_button));
        // The search field is a public member of MainActivity's search. The text is set and the
        // search key is sent through onEditorAction, as the keyboard would send it.
        assertTrue(main.search.search.isShown());
        main.search.search.setText("porto");
        main.search.search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        awaitText(fragmentView(main, SearchDefault.TAG), "Corrida no Porto");
    }

    /**
     * Assistir in the popup of O Rio Lento's cell (FILMES LIBERADOS) while this device is not
     * registered: the player hands back, the offer to register it is accepted; the server's answer.
     */
    private android.app.AlertDialog playFromTheList(MainActivity main) {
        tapMenu(main, "FILMES LIBERADOS");
        View title = await(() -> shownText(fragmentView(main, "OpenFragment"), "O RIO LENTO", false));
        // Climbs from the title's text to the RecyclerView's direct child, the whole cell, so that
        // the cell's own buttons are looked up inside it.
        while (!(title.getParent() instanceof RecyclerView)) {
            title = (View) title.getParent();
        }
        View cell = title;
        // The more button reveals the options, and tapText then finds Assistir inside the same
        // cell.
        tap(cell.findViewById(R.id.ll_imgMore));
        tapText(cell, "Assistir");
        acceptTheRegistrationOffer(main);
        // the button shows the registration's progress dialog first; the answer is the dialog after the server's reply
        android.app.AlertDialog answer = await(() -> {
            android.app.AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            return !(shown instanceof android.app.ProgressDialog) && shown.isShowing() ? shown : null;
        });
        assertNotNull("no answer to the device registration", answer);
        return answer;
    }

    /** The player started from the screen finds this device unregistered and hands back; Registrar. */
    private static void acceptTheRegistrationOffer(AppCompatActivity from) {
        // Peeked before open takes it, so it can be passed back with the player's result.
        Intent playerIntent = shadowOf(from).peekNextStartedActivityForResult().intent;
        PlayerActivity player = open(PlayerActivity.class, from);
        // The player finishes by itself. Its result code and intent are delivered to the starting
        // screen, whose offer to register is then answered with the OK label.
        await(() -> player.isFinishing() ? Boolean.TRUE : null);
        shadowOf(from).receiveResult(playerIntent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        answerDialog(from.getString(R.string.alert_register_device_btn_ok));
    }

    @Test
    public void aFourthDeviceGetsTheDeviceLimitAnswerAndItsButtonOpensTheDevices() {
        // the account's three devices, registered elsewhere
        for (int i = 0; i < 3; i++) {
            // Three devices are on the account before the app starts, so this device's
            // registration is the fourth.
            server.addDevice("ana@vod.example", "tv-" + i, "TV " + i);
        }
        MainActivity main = startSignedIn();
        String answer = shadowOf(playFromTheList(main)).getMessage().toString();
        assertTrue(answer, answer.contains("limite de 3"));
        // The dialog's button must lead to the profile's device list showing TV 2, and the refused
        // registration leaves the count at three.
        answerDialog(main.getString(R.string.alert_explode_device_btn_ok));
        awaitText(fragmentView(main, "ProfileFragment"), "TV 2");
        assertEquals(3, server.deviceCount("ana@vod.example"));
    }

    @Test
    public void anExpiredTokenLogsTheUserOut() {
        MainActivity main = startSignedIn();
        // Tokens expire after sign-in, so the registration request made in playFromTheList meets
        // an expired session.
        server.expireTokens();
        String answer = shadowOf(playFromTheList(main)).getMessage().toString();
        assertTrue(answer, answer.contains("Token expirado"));
        assertTrue(!Preferences.sharedInstance(RuntimeEnvironment.getApplication()).isUserLogged());
        // Once logged out, the menu offers ENTRAR again, and it opens the login screen.
        tapMenu(main, "ENTRAR");
        open(LoginActivity.class, main);
    }

    @Test
    public void theMenuListsTheSpecialsAndAGenreOpenWithTheirTitles() {
        MainActivity main = start();
        tapMenu(main, "FILMES LIBERADOS");
        awaitText(fragmentView(main, "OpenFragment"), "A CASA AMARELA");
        tapMenu(main, "LANÇAMENTOS");
        awaitText(fragmentView(main, "ReleasesFragment"), "PERSEGUIÇÃO FINAL");
        tapMenu(main, "ESPECIAIS");
        View specials = fragmentView(main, "SpecialsFragment");
        // CLÁSSICOS opens a special's fragment; the specials view is kept so the second special
        // can be tapped after going back.
        tapText(specials, "CLÁSSICOS");
        awaitText(fragmentView(main, "SpecialFragment"), "CORRIDA NO PORTO");
        // a second special: back to the list with the toolbar's button, then LANÇAMENTOS
        tap(main.findViewById(R.id.toolbar_leftImgBtn));
        tapText(specials, "LANÇAMENTOS");
        awaitText(fragmentView(main, "SpecialFragment"), "PERSEGUIÇÃO FINAL");
        // the genres show once GÊNEROS opens
        assertNull(shownText(openMenu(main), "Comédia", false));
        tapMenu(main, "GÊNEROS");
        tapMenu(main, "Comédia");
        View genre = fragmentView(main, "CategoryFragment");
        awaitText(genre, "RINDO À TOA");
        // The genre lists only its own titles: a title from the free list must be absent, and the
        // no-connection message must not show.
        assertNull(shownText(genre, "O RIO LENTO", false));
        assertNull(shownText(genre, main.getString(R.string.msg_erro_no_connection_network), false));
    }

    @Test
    public void theDeepLinksOpenTheirScreens() {
        // One full start comes first, so each link's splash goes to the main screen instead of the
        // tutorial.
        start();
        String[][] links = {{"special/lancamentos", "ReleasesFragment", "PERSEGUIÇÃO FINAL"},
                {"special/filmes-liberados", "OpenFragment", "A CASA AMARELA"},
                {"conheca/agora", "KnowFragment", "ENTRE AGORA"}, {"generos/comedia", "CategoryFragment", "RINDO À TOA"},
                {"generos/comedia?origem=app", "CategoryFragment", "RINDO À TOA"}};
        for (String[] link : links) {
            // Each link is a VIEW intent on the quarerio scheme given to a new splash. It must
            // open the main screen on the fragment with the tag, showing the expected text; the
            // last link adds a query string.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                    new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("quarerio://" + link[0]))).setup().get();
            MainActivity main = open(MainActivity.class, splash);
            awaitText(fragmentView(main, link[1]), link[2]);
        }
    }

    /** FILMES LIBERADOS, then the cell of O Rio Lento: its metadata screen. */
    private MetadataSmartActivity openRioLento(MainActivity main) {
        tapMenu(main, "FILMES LIBERADOS");
        tapText(fragmentView(main, "OpenFragment"), "O RIO LENTO");
        // Tapping a title in the list starts its metadata screen, which open checks and builds.
        return open(MetadataSmartActivity.class, main);
    }

    /**
     * Assistir on a title's screen while this device is not registered: the player hands back and
     * the screen's offer to register it is accepted.
     */
    private MetadataSmartActivity registerThisDevice(MetadataSmartActivity title) {
        tapText(title, "Assistir");
        acceptTheRegistrationOffer(title);
        // The success dialog is closed, and the server must now hold exactly one device for the
        // account.
        answerDialog(title.getString(R.string.alert_register_device_btn_close_success));
        assertEquals(1, server.deviceCount("ana@vod.example"));
        return title;
    }

    @Test
    public void aTitleOpensFromAListWithItsSynopsisCastEndDateAndRelatedTitles() {
        MetadataSmartActivity metadata = openRioLento(start());
        View screen = metadata.getWindow().getDecorView();
        awaitText(screen, "Sinopse de O Rio Lento.");
        awaitText(screen, "Atriz de O Rio Lento");
        // The expected end date is one year after the day of the run, formatted dd/MM/yyyy.
        awaitText(screen, "Disponível até " + new java.text.SimpleDateFormat("dd/MM/yyyy").format(
                java.sql.Date.valueOf(java.time.LocalDate.now().plusYears(1))));
        // the related titles: the other drama, which opens its own screen
        GridView related = (GridView) metadata.findViewById(R.id.vod_component_related_movies_grid);
        // Polls until the grid holds exactly one cell.
        View cell = await(() -> related.getChildCount() == 1 ? related.getChildAt(0) : null);
        assertTrue(cell.isShown());
        // performItemClick at position 0 acts as a tap on the grid's first item, so a second
        // metadata screen opens on that title.
        related.performItemClick(cell, 0, 0);
        awaitText(open(MetadataSmartActivity.class, metadata).getWindow().getDecorView(), "Sinopse de Noite de Estreia.");
    }

    /** O Rio Lento listed on a tab of the profile, removed with its cell's button; the server's list is then empty. */
    private void removeRioLento(MainActivity main, String tab, int titleId, int removeId, Supplier<Boolean> serverEmpty) {
        View list = profileTab(main, tab);
        // The title is matched only in the tab's title view of the given id, so the same name
        // elsewhere on the profile is not taken.
        TextView cell = await(() -> shownText(list, "O RIO LENTO", false, titleId));
        assertNotNull(tab, cell);
        // The remove button is looked up among the title's siblings, under the title's parent.
        tap(((View) cell.getParent()).findViewById(removeId));
        answerDialog("Remover");
        assertNotNull(tab, await(() -> serverEmpty.get() ? Boolean.TRUE : null));
    }

    @Test
    public void favouritesAndWatchLaterAreAddedListedAndRemoved() {
        MainActivity main = startSignedIn();
        MetadataSmartActivity title = openRioLento(main);
        tapText(title, "Favoritar");
        tapText(title, "Assistir mais tarde");
        // Both requests must reach the server for id 101 before the screen is left.
        assertNotNull(await(() -> server.favorites("ana@vod.example").contains(101)
                && server.watchLater("ana@vod.example").contains(101) ? Boolean.TRUE : null));
        // Back returns to the main screen, where the profile is opened from the menu.
        title.onBackPressed();

        removeRioLento(main, "FAVORITOS", R.id.component_title_favorite, R.id.media_cell_favorite_remove,
                () -> server.favorites("ana@vod.example").isEmpty());

        removeRioLento(main, "ASSISTIR MAIS TARDE", R.id.component_title_mylist, R.id.media_cell_mylist_remove,
                () -> server.watchLater("ana@vod.example").isEmpty());
    }

    @Test
    public void aFavouriteChangeThatTheServerRefusesIsUndoneOnTheDevice() {
        MainActivity main = startSignedIn();
        MetadataSmartActivity title = openRioLento(main);
        tapText(title, "Favoritar");
        assertNotNull(await(() -> server.favorites("ana@vod.example").contains(101) ? Boolean.TRUE : null));
        // the session expires: the removal and then another title's addition are refused
        server.expireTokens();
        tapText(title, "Remover dos favoritos");
        answerDialog("Remover");
        // After the refused removal, the button still offers removal: the device has put its state
        // back.
        awaitText(title.getWindow().getDecorView(), "Remover dos favoritos");
        assertEquals("Erro ao remover filme", ShadowToast.getTextOfLatestToast());
        title.onBackPressed();
        // Back on the free list, another title is favourited, and its refused addition must leave
        // that button's label unchanged.
        tapText(fragmentView(main, "OpenFragment"), "A CASA AMARELA");
        MetadataSmartActivity other = open(MetadataSmartActivity.class, main);
        tapText(other, "Favoritar");
        awaitText(other.getWindow().getDecorView(), "Favoritar");
        assertEquals("Erro ao adicionar filme", ShadowToast.getTextOfLatestToast());
        // the device keeps the server's one favourite
        List<UserWatchFavorite> kept = new Select().from(UserWatchFavorite.class).execute();
        assertEquals(1, kept.size());
        assertEquals(101, kept.get(0).getIdGloboVideos());
    }

    @Test
    public void aWatchLaterChangeThatTheServerRefusesIsUndoneOnTheDevice() {
        MainActivity main = startSignedIn();
        MetadataSmartActivity title = openRioLento(main);
        tapText(title, "Assistir mais tarde");
        assertNotNull(await(() -> server.watchLater("ana@vod.example").contains(101) ? Boolean.TRUE : null));
        // the session expires: the removal and then another title's addition are refused
        server.expireTokens();
        tapText(title, "Remover de assistir mais tarde");
        answerDialog("Remover");
        // After the refused removal, the button still offers removal from the list.
        awaitText(title.getWindow().getDecorView(), "Remover de assistir mais tarde");
        assertEquals("Erro ao remover filme", ShadowToast.getTextOfLatestToast());
        title.onBackPressed();
        tapText(fragmentView(main, "OpenFragment"), "A CASA AMARELA");
        MetadataSmartActivity other = open(MetadataSmartActivity.class, main);
        tapText(other, "Assistir mais tarde");
        // The refused addition puts the button back to its add label and shows the add error
        // toast.
        awaitText(other.getWindow().getDecorView(), "Assistir mais tarde");
        assertEquals("Erro ao adicionar filme", ShadowToast.getTextOfLatestToast());
        // the device keeps the server's one title to watch later
        List<UserWatchLater> kept = new Select().from(UserWatchLater.class).execute();
        assertEquals(1, kept.size());
        assertEquals(101, kept.get(0).getIdGloboVideos());
    }

    @Test
    public void theSettingsSwitchTurnsTheFeaturedNotificationsOnAndTheExitLogsOut() {
        MainActivity main = startSignedIn();
        View settings = profileTab(main, "CONFIGURAÇÕES");
        NotificationController notifications = NotificationController.getInstance(main);
        // The switch is read before and after the tap, so the test holds whichever state the app
        // starts in.
        boolean before = notifications.isNotificationEnabled("destaques");
        tapText(settings, "Notificações de destaques");
        assertEquals(!before, notifications.isNotificationEnabled("destaques"));

        tapText(settings, "Sair");
        // The exit asks for confirmation; after SAIR the user is logged out and the menu shows
        // ENTRAR again.
        answerDialog("SAIR");
        assertTrue(!Preferences.sharedInstance(main).isUserLogged());
        awaitText(main.getWindow().getDecorView(), "ENTRAR");
    }

    @Test
    public void theNotificationsTurnedOffStayOffAtTheNextStart() {
        MainActivity main = start();
        NotificationController.getInstance(main).disableMasterNotification();
        // the next start: Airship, once ready, hands itself to the manifest's autopilot
        NotificationConfig next = new NotificationConfig();
        next.createAirshipConfigOptions(main.getApplication());
        // The config handed a ready Airship must apply the choice stored in this run, leaving user
        // notifications off.
        next.onAirshipReady(UAirship.shared());
        assertTrue(!UAirship.shared().getPushManager().getUserNotificationsEnabled());
    }

    @Test
    public void aDeviceIsRenamedAndDeletedFromTheSettings() {
        MainActivity main = startSignedIn();
        registerThisDevice(openRioLento(main)).onBackPressed();
        View settings = profileTab(main, "CONFIGURAÇÕES");
        // The device name is an editable field showing the model and the user's name; awaitText
        // returns it as a TextView, so it is cast.
        EditText name = (EditText) awaitText(settings, android.os.Build.MODEL + " de Ana");
        View row = (View) name.getParent();
        tapText(row, "Editar");
        // Editar must enable the field; Salvar then sends the typed name.
        assertTrue(name.isEnabled());
        name.setText("Celular da Ana");
        tapText(row, "Salvar");
        // The server's name list for the account must become exactly the new name.
        assertNotNull(await(() -> server.deviceNames("ana@vod.example").equals(List.of("Celular da Ana")) ? Boolean.TRUE : null));
        // the row keeps the saved name once it leaves editing (after the server's answer)
        assertNotNull(await(() -> name.isEnabled() ? null : Boolean.TRUE));
        assertEquals("Celular da Ana", name.getText().toString());

        tapText(row, "Excluir");
        // EXCLUIR confirms the deletion, and the server's device count for the account must drop
        // to zero.
        answerDialog("EXCLUIR");
        assertNotNull(await(() -> server.deviceCount("ana@vod.example") == 0 ? Boolean.TRUE : null));
    }

    @Test
    public void theSignedInUserAndTheProfileChosenWithTrocarPerfilBecomeTheActiveUser() {
        MainActivity main = startSignedIn();
        UserModel signedIn = Preferences.sharedInstance(main).getActiveUser();
        // The sign-in stores the active user together with its authorizer's name.
        assertEquals("Operadora Um", signedIn.getAutorizador().getNome());
        String token = signedIn.getAccess_token();
        profileTab(main, "CONFIGURAÇÕES");
        // The toolbar's right button on the settings tab starts the auth screen for a result.
        tap(main.findViewById(R.id.toolbar_rightBtn));
        Intent authIntent = shadowOf(main).peekNextStartedActivityForResult().intent;
        AuthActivity auth = open(AuthActivity.class, main);
        // the web view's page: the account's profiles, each a button of the page's form
        submitPage(auth, "Ana", "");
        shadowOf(main).receiveResult(authIntent, Activity.RESULT_OK, shadowOf(auth).getResultIntent());
        UserModel user = Preferences.sharedInstance(main).getActiveUser();
        assertEquals("Ana", user.getUser().getProfile().getNome());
        // The chosen profile becomes the active user, with an access token different from the one
        // given at sign-in.
        assertTrue(!token.equals(user.getAccess_token()));
    }

    @Test
    public void aTitlePlayedIsInTheHistoryAndIsRemovedFromIt() {
        MainActivity main = startSignedIn();
        MetadataSmartActivity title = registerThisDevice(openRioLento(main));
        tapText(title, "Assistir");
        // Assistir has set the player's static listener; the reset in startServer keeps it from
        // being a previous test's.
        assertNotNull(PlayerClient.playerEventsListener);
        ActivityController<PlayerActivity> playing = Robolectric.buildActivity(PlayerActivity.class, nextActivity(title)).setup();
        // the title plays, once the device check and the pre-roll have their answers, for 30 s of its clock
        android.widget.SeekBar progress = (android.widget.SeekBar) playing.get().findViewById(R.id.progressBar);
        // Each poll advances the looper by a second so the player runs on its clock, until the
        // seek bar reaches 30000.
        assertNotNull(await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            return progress.getProgress() >= 30000 ? Boolean.TRUE : null;
        }));
        // After the player is torn down, the server's history must come to hold id 101.
        playing.pause().stop().destroy();
        assertNotNull(await(() -> server.history("ana@vod.example").containsKey(101) ? Boolean.TRUE : null));
        title.onBackPressed();

        // History rows use the same title and remove ids as the watch-later list.
        removeRioLento(main, "HISTÓRICO", R.id.component_title_mylist, R.id.media_cell_mylist_remove,
                () -> server.history("ana@vod.example").isEmpty());
    }

    @Test
    public void theShowsOfNoChannelAreAskedForAndTheirAnswerReachesTheCaller() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // A one-element array lets the callbacks set a value that await reads: null means no
        // answer yet, FALSE a failure.
        Boolean[] answered = {null};
        // The client is built from the app's string resources, and getShows is called with null as
        // its second argument.
        new br.com.alsavel.vodapiclient.ApiClient(app.getString(R.string.api_url), app.getString(R.string.api_produto),
                app.getString(R.string.api_auth_token), 0).getShows(1, null, 1,
                new br.com.alsavel.vodapiclient.ApiClient.ApiCallback<br.com.alsavel.vodapiclient.model.MediaModelRest>() {
                    @Override
                    public void onResponse(br.com.alsavel.vodapiclient.model.MediaModelRest response) {
                        answered[0] = Boolean.TRUE;
                    }

                    @Override
                    public void onFailure(Throwable mThrowable) {
                        answered[0] = Boolean.FALSE;
                    }
                });
        // Only onResponse passes: a failure gives FALSE and a timeout gives null, and either fails
        // the equality.
        assertEquals(Boolean.TRUE, await(() -> answered[0]));
    }
}
