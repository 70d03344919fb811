package br.com.jalvenex.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.session2.SessionManager2;
import br.com.quarerio.android.R;

import mobileapi.MobileApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

import signin.SignInServer;

/** Sign-in with the identity provider from the login screen: the provider's login page, the code exchange, the API session. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class IdentityProviderSignInTest {

    @Before
    public void servers() throws Exception {
        MobileApiServer.start();
        SignInServer.start();
        SignInSupport.resetTls();
    }

    @After
    public void stop() throws Exception {
        GlobalContextExtKt.stopKoin();
        SignInServer.stop();
        MobileApiServer.stop();
        SignInSupport.resetTls();
    }

    @Test
    public void signsInFromTheLoginScreenAndHoldsTheApiSession() throws Exception {
        SignInSupport.loadHolders();
        SignInSupport.installBrowser(RuntimeEnvironment.getApplication());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SignInSupport.click(activity.findViewById(R.id.button_login));

        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult login = SignInSupport.until(shadow::getNextStartedActivityForResult);
        Uri redirect = SignInSupport.signIn(login.intent, "ana@jalvenex.example", "senha123");
        Intent data = SignInSupport.response(login.intent, redirect).toIntent();
        shadow.receiveResult(login.intent, Activity.RESULT_OK, data);

        SessionManager2 session = SignInSupport.koin(SessionManager2.class);
        SignInSupport.until(() -> session.isSessionActive() ? Boolean.TRUE : null);
        assertTrue(session.getToken() != null);
    }
}
