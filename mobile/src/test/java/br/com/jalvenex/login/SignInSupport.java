package br.com.jalvenex.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.View;


import br.com.jalvenex.content.ContentTestSupport;
import br.com.jalvenex.navigation.MainActivity;
import br.com.jalvenex.navigation.menu.NavigationMenuFragment;
import br.com.quarerio.android.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Method;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import kotlin.coroutines.Continuation;
import mobileapi.MobileApiServer;
import signin.SignInServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.internal.platform.Platform;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Test helpers for the sign-in jobs: a browser for AppAuth to pick, the browser's part of the login, waits, the program's Koin singles. */
public final class SignInSupport {
    private SignInSupport() {
    }

    /** Registers a browser package, so AppAuth has one to open its requests in. */
    public static void installBrowser(Context context) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.browser";
        info.signatures = new Signature[] {new Signature("0102")};
        shadowOf(context.getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = info.packageName;
        resolve.activityInfo.name = "Browser";
        resolve.filter = new IntentFilter(Intent.ACTION_VIEW);
        resolve.filter.addCategory(Intent.CATEGORY_BROWSABLE);
        resolve.filter.addDataScheme("http");
        resolve.filter.addDataScheme("https");
        Intent browse = new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null));
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(browse, resolve);
    }

    /** Runs the main looper, its clock moving, until the supplier gives a value (as ContentTestSupport's waitFor). */
    public static <T> T until(Supplier<T> value) {
        AtomicReference<T> found = new AtomicReference<>();
        ContentTestSupport.INSTANCE.waitFor(() -> {
            found.set(value.get());
            return found.get() != null;
        });
        return found.get();
    }

    public static void click(View view) {
        ContentTestSupport.INSTANCE.tap(view);
    }

    /** The login tests' servers: the API and sign-in stand-ins, with OkHttp's TLS platform looked up afresh; the program not started yet. */
    public static MobileApiServer startServers() throws Exception {
        MainActivity.Companion.setFirstResume(true);
        MobileApiServer api = MobileApiServer.start();
        SignInServer.start();
        resetTls();
        return api;
    }

    /** The program's main screen, as its launcher starts it on a device with a browser; [stopServers] ends it. */
    public static ActivityController<MainActivity> startMain() {
        installBrowser(RuntimeEnvironment.getApplication());
        return ContentTestSupport.INSTANCE.startMainActivity(null, false);
    }

    public static void stopServers() throws Exception {
        ContentTestSupport.INSTANCE.stop();
    }

    private static ActivityController<LoginActivity> loginScreen;

    /** Ends the login screen that [signInFromMain] opened, so that none of its work reaches the next test. */
    public static void closeLogin() {
        if (loginScreen != null) {
            loginScreen.pause().stop().destroy();
            loginScreen = null;
        }
    }

    /** OkHttp looks for its TLS platform again (other tests of this JVM ran with Conscrypt as the first provider). */
    public static void resetTls() throws Exception {
        Method find = Platform.Companion.class.getDeclaredMethod("findPlatform");
        find.setAccessible(true);
        Platform.Companion.resetForTests((Platform) find.invoke(Platform.Companion));
    }

    /** Runs a suspend call off the main thread while the main looper delivers what it posts. */
    @SuppressWarnings("unchecked")
    static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(() -> (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call));
        new Thread(task).start();
        until(() -> task.isDone() ? Boolean.TRUE : null);
        return task.get();
    }

    /** The program's Koin single of the given type. */
    static <T> T koin(Class<T> type) {
        return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    /**
     * Signs in from the main screen as the user does: the drawer's "Entrar", the login screen's button, AppAuth's
     * management activity opening the browser on the provider's login page, the browser's login, the provider's redirect
     * handed to the activity that the manifest declares for it, and its answer back to the login screen. The main screen
     * stops while the login screen is in front. Returns the login screen.
     */
    public static LoginActivity signInFromMain(ActivityController<MainActivity> main, String email, String password) throws Exception {
        LoginActivity login = loginScreenFromMain(main);
        click(login.findViewById(R.id.button_login));
        signInThrough(login, email, password);
        return login;
    }

    /** The login screen that the drawer's "Entrar" starts (the drawer opened with the toolbar's menu button); the main screen stops behind it. */
    public static LoginActivity loginScreenFromMain(ActivityController<MainActivity> main) throws Exception {
        ContentTestSupport.INSTANCE.openDrawer(main.get());
        NavigationMenuFragment menu = (NavigationMenuFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.navigation_menu_fragment);
        click(until(() -> menu.loginButton != null && menu.loginButton.isShown() ? menu.loginButton : null));
        Intent open = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop();
        loginScreen = Robolectric.buildActivity(LoginActivity.class, open).setup();
        return loginScreen.get();
    }

    /**
     * The sign-in that a screen started with AppAuth: AppAuth's management activity opens the browser on the
     * provider's login page, the browser logs in, the provider's redirect goes to the activity that the manifest
     * declares for it, and the answer comes back to the screen.
     */
    public static void signInThrough(Activity screen, String email, String password) throws Exception {
        ShadowActivity.IntentForResult auth = until(() -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(screen).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().endsWith("AuthorizationManagementActivity")) {
                    return next;
                }
            }
            return null;
        });
        ActivityController<?> manager = Robolectric.buildActivity(Class.forName(auth.intent.getComponent().getClassName()).asSubclass(Activity.class), auth.intent).setup();
        Intent browser = shadowOf(manager.get()).getNextStartedActivity();
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(post(browser.getDataString(), email, password))).addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo receiver = screen.getPackageManager().resolveActivity(redirect, 0).activityInfo;
        Activity received = Robolectric.buildActivity(Class.forName(receiver.name).asSubclass(Activity.class), redirect.setClassName(receiver.packageName, receiver.name)).setup().get();
        manager.pause().newIntent(shadowOf(received).getNextStartedActivity()).resume();
        shadowOf(screen).receiveResult(auth.intent, shadowOf(manager.get()).getResultCode(), shadowOf(manager.get()).getResultIntent());
    }

    /** Back on the main screen once the login screen has closed. */
    public static void backToMain(ActivityController<MainActivity> main, LoginActivity login) throws Exception {
        until(() -> login.isFinishing() ? Boolean.TRUE : null);
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts the login form to the page at url with its own query, and returns the redirect's location. */
    static String post(String url, String user, String password) throws Exception {
        Uri page = Uri.parse(url);
        StringBuilder form = new StringBuilder();
        for (String name : page.getQueryParameterNames()) {
            form.append(URLEncoder.encode(name, "UTF-8")).append('=')
                    .append(URLEncoder.encode(page.getQueryParameter(name), "UTF-8")).append('&');
        }
        form.append("username=").append(URLEncoder.encode(user, "UTF-8"))
                .append("&password=").append(URLEncoder.encode(password, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) new URL(page.buildUpon().clearQuery().build().toString()).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 302) {
            throw new AssertionError("login refused: " + connection.getResponseCode());
        }
        return connection.getHeaderField("Location");
    }
}
