/*
 * Robolectric tests of sign-in through the identity provider from the login screen, and of how the
 * token check treats the resulting session. The sign-in and API servers start before each test and
 * stop after it. signIn drives the screens and waits for the app's session to become active; the
 * profile flow then goes on in the login activity's navigation host. tokenCheckWithTheTokenDue
 * marks the token as due and runs TokenValidationWorker on the calling thread; endedByTheProvider
 * pairs it with the provider ending its sessions and checks that the app's session is cleared.
 */
package br.com.jalvenex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.session2.LoginController;
import app.session2.SessionManager2;
import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;
import br.com.jalvenex.login.auth.globoid.TokenValidationWorker;
import br.com.jalvenex.login.session.AuthenticationManagerImpl;

import java.util.Collections;
import java.util.UUID;
import br.com.quarerio.android.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import mobileapi.AccountRoutes;
import mobileapi.MobileApiServer;
import signin.SignInServer;

/** Sign-in with the identity provider from the login screen (the provider's login page, the code exchange, the API session) and its expiry. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class IdentityProviderSignInTest {

    /**
     * The servers run per test, so each test signs in against fresh server state.
     */
    @Before
    public void servers() throws Exception {
        SignInSupport.startServers();
    }

    @After
    public void stop() throws Exception {
        SignInSupport.stopServers();
    }

    /**
     * Set by signIn; tests that read it must call signIn first.
     */
    private LoginActivity activity;

    /** Signs a user of the sign-in stand-in in from the main screen as the user does; returns the program's session. */
    private SessionManager2 signIn(String email) throws Exception {
        // Every account signs in with the same password, and the login activity that finished the
        // flow is kept.
        activity = SignInSupport.signInFromMain(SignInSupport.startMain(), email, "senha123");
        SessionManager2 session = SignInSupport.koin(SessionManager2.class);
        // The lambda returns null while the session is inactive, so until keeps polling until it
        // gets TRUE.
        SignInSupport.until(() -> session.isSessionActive() ? Boolean.TRUE : null);
        return session;
    }

    @Test
    public void signsInFromTheLoginScreenAndHoldsTheApiSession() throws Exception {
        SessionManager2 session = signIn("ana@jalvenex.example");
        assertTrue(session.getToken() != null);
        // the login reads the account with the new session and, Ana having two profiles, asks which one
        NavController login = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_login_fragment)).getNavController();
        // A user with two profiles is sent to the profile selection destination.
        SignInSupport.until(() -> login.getCurrentDestination().getId() == R.id.selectProfileFragment ? Boolean.TRUE : null);
    }

    @Test
    public void aFirstAccessIsFinishedWithTheNewProfile() throws Exception {
        signIn("novo@jalvenex.example");
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_login_fragment);
        // Polls until the primary navigation fragment is the create-profile screen and returns it
        // cast.
        CreateProfileFragment profile = SignInSupport.until(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof CreateProfileFragment
                ? (CreateProfileFragment) host.getChildFragmentManager().getPrimaryNavigationFragment() : null);
        profile.viewDataBinding.emailInput.setText("Novo"); // the profile's name
        profile.viewDataBinding.nameInput.setText("20/05/1990"); // the birthday
        SignInSupport.click(profile.viewDataBinding.saveButton);
        // The login activity finishing marks the end of the first-access flow.
        SignInSupport.until(() -> activity.isFinishing() ? Boolean.TRUE : null);
        // The account is looked up on the API server by this key; the birthday entered as
        // 20/05/1990 must be stored as 1990-05-20.
        AccountRoutes.Account created = AccountRoutes.account(MobileApiServer.running(), "id_globo/gid-novo");
        assertEquals("Novo 1990-05-20", created.profiles.get(0).get("name") + " " + created.profiles.get(0).get("birthday"));
    }

    /** The program's token check (TokenValidationWorker) run once the session's token is due. */
    private static Object tokenCheckWithTheTokenDue() throws Exception {
        ((AuthenticationManagerImpl) SignInSupport.koin(LoginController.class)).getCurrentAuthState().setNeedsTokenRefresh(true);
        // The due flag set just above makes the worker refresh the token; the executors passed are
        // Runnable::run, so tasks handed to them run on the calling thread, and the input data and
        // tags are empty.
        TokenValidationWorker worker = new TokenValidationWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(
                UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0,
                Runnable::run, new WorkManagerTaskExecutor(Runnable::run), WorkerFactory.getDefaultWorkerFactory(), null, null));
        // doWork is called with the continuation that SignInSupport.await supplies, and its result
        // comes back as an untyped Object.
        return SignInSupport.await((scope, c) -> worker.doWork(c));
    }

    /** The provider ends its sessions and the token is due: the token check fails and expires the app's session. */
    private static void endedByTheProvider(SessionManager2 session) throws Exception {
        // With the provider's sessions ended, the refresh the worker attempts fails.
        SignInServer.running().endAllSessions();
        Object result = tokenCheckWithTheTokenDue();
        // A failed check must also leave the session inactive and its token null.
        assertTrue(result instanceof ListenableWorker.Result.Failure);
        assertFalse(session.isSessionActive());
        assertNull(session.getToken());
    }

    @Test
    public void theSessionExpiresWhenTheProviderNoLongerRefreshesIt() throws Exception {
        SessionManager2 session = signIn("ana@jalvenex.example");
        // the provider ends the session and the token is due: the token check expires the app's session
        endedByTheProvider(session);
    }

    @Test
    public void theSessionExpiresWithAProviderThatNamesNoEndSessionEndpoint() throws Exception {
        // Set before signIn so the whole sign-in runs against a provider without an end-session
        // endpoint.
        SignInServer.running().endSessionEndpoint = false;
        SessionManager2 session = signIn("ana@jalvenex.example");
        endedByTheProvider(session);
    }

    @Test
    public void theTokenCheckRefreshesADueTokenAndKeepsTheSession() throws Exception {
        SessionManager2 session = signIn("ana@jalvenex.example");
        AuthenticationManagerImpl manager = (AuthenticationManagerImpl) SignInSupport.koin(LoginController.class);
        // The access token is read before the check so the refresh can be shown to have replaced
        // it.
        String before = manager.getCurrentAuthState().getAccessToken();
        Object result = tokenCheckWithTheTokenDue();
        // A successful refresh returns Success with a new access token and leaves the session
        // active.
        assertTrue(result instanceof ListenableWorker.Result.Success);
        assertFalse(before.equals(manager.getCurrentAuthState().getAccessToken()));
        assertTrue(session.isSessionActive());
    }
}
