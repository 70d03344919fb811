package br.jalvenex.play;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import axismediaservice.AxisMediaService;
import br.com.quarerio.android.R;
import br.jalvenex.play.home.ui.HomeActivity;
import br.jalvenex.play.splash.SplashActivity;
import toolboxlogin.ToolboxLogin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the play tests share: the media-service stand-in, the main looper and the screens. */
public final class Play {
    private static AxisMediaService server;
    private static ToolboxLogin toolbox;

    private Play() {
    }

    /** Starts the stand-in once for the test run and points "axis.base.url" at it. */
    public static synchronized AxisMediaService server() {
        if (server == null) {
            try {
                start();
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return server;
    }

    private static void start() throws IOException {
        {
            server = AxisMediaService.start();
            System.setProperty("axis.base.url", server.baseUrl());
            System.setProperty("axis.ping.url", server.baseUrl());
            // The play program's CMS names its list entries by their layouts, and some pages its own way.
            Map<String, String> names = new HashMap<>();
            names.put("H1", "3:1 Hero (Standard)");
            names.put("D5", "2:3 Poster (Standard)");
            names.put("D6", "4:3 Tile (Large)");
            names.put("T2", "2:3 Poster (Title)");
            names.put("P1", "2:3 Poster (Standard)");
            names.put("B2", "4:3 Tile (Large)");
            names.put("ChangePassword", "Account Change Password");
            names.put("Devices", "Account Devices");
            names.put("Bookmarks", "System - Account Profile Bookmark");
            server.nameTemplates(names);
            System.setProperty("drm.license.url", server.licenseUrl());
            toolbox = ToolboxLogin.start();
            System.setProperty("toolbox.base.url", toolbox.baseUrl());
        }
    }

    /** The stand-in as it starts: the tests do not see each other's changes. */
    public static void reset() {
        server().reset();
    }

    /** Runs the main looper until done holds (10 s at most, or -Dstart.settle.ms); returns done's last answer. */
    public static boolean settle(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + Long.getLong("start.settle.ms", 10000); !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        return done.getAsBoolean();
    }

    /** Runs the main looper for the given time. */
    public static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        settle(() -> System.currentTimeMillis() >= end);
    }

    /** The activity that the given one started next, once it has started one. */
    public static Intent next(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = shadowOf(from).peekNextStartedActivity()) != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the program as a person does: the splash loads the configuration and opens home. */
    public static HomeActivity home() throws InterruptedException {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        HomeActivity home = launch(HomeActivity.class, next(splash));
        settle(() -> home.findViewById(R.id.rv_list) != null);
        return home;
    }

    /** The row at the given place of home's page (a list of so many items), scrolled to the top as a finger does, once its first picture shows. */
    public static android.support.v7.widget.RecyclerView homeRow(HomeActivity home, int position, int items) throws InterruptedException {
        android.support.v7.widget.RecyclerView[] row = new android.support.v7.widget.RecyclerView[1];
        settle(() -> {
            android.support.v7.widget.RecyclerView page = home.findViewById(R.id.rv_list);
            if (page == null || page.getAdapter() == null || page.getAdapter().getItemCount() <= position) {
                return false;
            }
            // again while home loads the page again (for a chosen profile)
            ((android.support.v7.widget.LinearLayoutManager) page.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            return (row[0] = views(home, android.support.v7.widget.RecyclerView.class).stream()
                    .filter(list -> list != page && list.getAdapter() != null && list.getAdapter().getItemCount() == items && list.getChildCount() > 0)
                    .findFirst().orElse(null)) != null && pictureShown(row[0].getChildAt(0));
        });
        return row[0];
    }

    private static boolean pictureShown(View item) {
        List<axis.android.sdk.client.ui.widget.ImageContainer> images = new ArrayList<>();
        all(item, axis.android.sdk.client.ui.widget.ImageContainer.class, images);
        return images.stream().anyMatch(image -> image.getImageView().getDrawable() != null);
    }

    /** Signs in with e-mail and password from home's drawer; returns the screen the sign-in opens. */
    public static Activity signIn(HomeActivity home, String email, String password) throws Exception {
        return follow(submitEmail(home, email, password));
    }

    /** Opens the drawer, its "Sign in", the e-mail form, and sends it filled in; returns the sign-in screen. */
    public static Activity submitEmail(HomeActivity home, String email, String password) throws Exception {
        Activity auth = signInScreen(home);
        tapShown(auth, "Entrar com e-mail");
        settle(() -> views(auth, android.widget.EditText.class).size() >= 2);
        type(auth, 0, email);
        type(auth, 1, password);
        tapShown(auth, "Entrar");
        return auth;
    }

    /** Picks the profile on the profiles screen that the sign-in from home opened; returns home, shown again with that profile. */
    public static HomeActivity signedInHome(HomeActivity home, Activity profiles, String profile) throws Exception {
        tapShown(profiles, profile);
        settle(profiles::isFinishing);
        // destroyed as Android does: left running, it follows the shared account navigator and re-applies its old profile
        close(profiles);
        // the sign-in screens covered home; it shows again as the last of them closes
        CONTROLLERS.get(home).pause().stop().restart().resume();
        settle(() -> profile.contentEquals(((TextView) home.findViewById(R.id.user_name)).getText()));
        return home;
    }

    /** Opens the drawer and its "Sign in"; returns the sign-in screen that opens. */
    public static Activity signInScreen(HomeActivity home) throws Exception {
        openDrawer(home);
        tapShown(home.findViewById(R.id.btn_sign_in));
        Activity auth = follow(home);
        settle(() -> false);
        return auth;
    }

    /** Opens home's drawer with its menu button: the top bar's, or the toolbar's while the top bar is hidden. */
    public static void openDrawer(HomeActivity home) throws InterruptedException {
        View[] button = new View[1];
        settle(() -> {
            button[0] = home.findViewById(R.id.iv_menu);
            if (!reachable(button[0])) {
                button[0] = views(home, android.widget.ImageButton.class).stream()
                        .filter(view -> view.getParent() instanceof android.support.v7.widget.Toolbar && reachable(view))
                        .findFirst().orElse(null);
            }
            return button[0] != null;
        });
        openDrawer(home, button[0]);
    }

    /** Opens a screen's drawer with the button that opens it. */
    public static void openDrawer(Activity activity, View button) throws InterruptedException {
        settle(() -> button != null && reachable(button));
        tapShown(button);
        View screen = activity.getWindow().getDecorView();
        List<android.support.v4.widget.DrawerLayout> drawers = new ArrayList<>();
        all(screen, android.support.v4.widget.DrawerLayout.class, drawers);
        // Each config or sign-in refresh wraps the screen in another drawer: the outermost is the one shown.
        android.support.v4.widget.DrawerLayout shown = drawers.get(0);
        // The drawer slides in as the screen draws its frames.
        settleDrawing(activity, () -> shown.isDrawerOpen(android.view.Gravity.START) || shown.isDrawerOpen(android.view.Gravity.END));
    }

    /** Runs the main looper and draws the screen's frames, as a device does (a drawer slides only then), until done holds. */
    public static boolean settleDrawing(Activity activity, BooleanSupplier done) throws InterruptedException {
        View screen = activity.getWindow().getDecorView();
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        return settle(() -> {
            screen.draw(frame);
            return done.getAsBoolean();
        });
    }

    /** Whether a finger can reach the view: shown, enabled and not 0 px in size. */
    public static boolean reachable(View view) {
        return view.isShown() && view.isEnabled() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** Clicks the view, which must be reachable. */
    public static void tapShown(View view) {
        if (!reachable(view)) {
            throw new AssertionError("Not reachable: " + view + " " + view.getWidth() + "x" + view.getHeight());
        }
        tap(view);
    }

    /** Clicks the reachable view whose text is the given one, once the screen shows it. */
    public static void tapShown(Activity activity, String text) throws InterruptedException {
        settle(() -> views(activity, TextView.class).stream().anyMatch(view -> text.contentEquals(view.getText()) && reachable(view)));
        for (TextView view : views(activity, TextView.class)) {
            if (text.contentEquals(view.getText()) && reachable(view)) {
                tap(view);
                return;
            }
        }
        throw new AssertionError("No reachable \"" + text + "\" on " + texts(activity));
    }

    /** Opens the activity that the given one started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = next(from);
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        }
        return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    private static final Map<Activity, org.robolectric.android.controller.ActivityController<?>> CONTROLLERS = new java.util.WeakHashMap<>();

    /** Recreates the activity as a configuration change does; returns the new instance. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        org.robolectric.android.controller.ActivityController<T> controller = (org.robolectric.android.controller.ActivityController<T>) CONTROLLERS.remove(activity);
        controller.recreate();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** Takes the activity through pause, stop and destroy, as Android does after it finishes. */
    public static void close(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().destroy();
    }

    /** The texts shown on the screen. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The shown views of a type, in screen order. */
    public static <V extends View> List<V> views(Activity activity, Class<V> type) {
        List<V> out = new ArrayList<>();
        views(activity.getWindow().getDecorView(), type, out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> void views(View view, Class<V> type, List<V> out) {
        if (!view.isShown()) {
            return;
        }
        if (type.isInstance(view)) {
            out.add((V) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** Clicks an entry of the open drawer menu, scrolling its list to reach the entry. */
    public static void clickInDrawer(Activity activity, String text) throws InterruptedException {
        List<android.support.v7.widget.RecyclerView> lists = new ArrayList<>();
        all(activity.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class, lists);
        for (android.support.v7.widget.RecyclerView list : lists) {
            if (!(list.getAdapter() instanceof com.mikepenz.fastadapter.FastAdapter)) {
                continue;
            }
            for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                list.scrollToPosition(position);
                idle(40);
                List<TextView> texts = new ArrayList<>();
                every(list, texts);
                for (TextView view : texts) {
                    if (text.contentEquals(view.getText()) && reachable(view)) {
                        tap(view);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("No reachable \"" + text + "\" in the drawer");
    }

    private static <V extends View> void all(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static void every(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                every(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks the view, or the nearest view around it or inside it that handles clicks (a check box toggles itself). */
    private static void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners() || v instanceof android.widget.Checkable && v.isClickable()) {
                v.performClick();
                return;
            }
        }
        View inner = listening(view);
        if (inner == null) {
            throw new AssertionError("Nothing handles a click on " + view);
        }
        inner.performClick();
    }

    private static View listening(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = listening(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps (touch down and up) the n-th item of a list, as a finger does. */
    public static void touchItem(android.support.v7.widget.RecyclerView list, int n) {
        View item = list.getChildAt(n);
        if (!reachable(item)) {
            throw new AssertionError("Item " + n + " is not reachable");
        }
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The texts of the dialog shown last. */
    public static List<String> dialogTexts() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** Answers the PIN dialog that a guarded action opens. */
    public static void enterPin(String pin) throws InterruptedException {
        settle(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) {
                return false;
            }
            List<TextView> all = new ArrayList<>();
            every(d.getWindow().getDecorView(), all);
            return all.stream().anyMatch(v -> "OK".contentEquals(v.getText()) && v.hasOnClickListeners());
        });
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<android.widget.EditText> fields = new ArrayList<>();
        views(dialog.getWindow().getDecorView(), android.widget.EditText.class, fields);
        if (!reachable(fields.get(0))) {
            throw new AssertionError("The PIN field is not reachable");
        }
        fields.get(0).setText(pin);
        clickInDialog("OK");
    }

    /** Clicks the reachable view with the given text in the dialog shown last. */
    public static void clickInDialog(String text) throws InterruptedException {
        settle(() -> {
            List<TextView> shown = new ArrayList<>();
            android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            every(latest.getWindow().getDecorView(), shown);
            return shown.stream().anyMatch(view -> text.contentEquals(view.getText()) && reachable(view));
        });
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<TextView> all = new ArrayList<>();
        every(dialog.getWindow().getDecorView(), all);
        for (TextView view : all) {
            if (text.contentEquals(view.getText()) && reachable(view)) {
                tap(view);
                return;
            }
        }
        throw new AssertionError("No \"" + text + "\" in the dialog: " + dialogTexts());
    }

    /** Types into the n-th shown text field, which must be reachable. */
    public static void type(Activity activity, int n, String text) {
        android.widget.EditText field = views(activity, android.widget.EditText.class).get(n);
        if (!reachable(field)) {
            throw new AssertionError("Field " + n + " is not reachable: " + field.getWidth() + "x" + field.getHeight());
        }
        field.setText(text);
    }

    /** The view tree, one view a line (for looking into a screen). */
    public static String dump(View view, String indent) {
        StringBuilder out = new StringBuilder(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getVisibility() != View.VISIBLE ? " hidden" : "")
                + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "") + "\n");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(dump(((ViewGroup) view).getChildAt(i), indent + "  "));
            }
        }
        return out.toString();
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
