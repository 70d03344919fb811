package br.com.jalvenex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.login.model.GloboIdCredential;
import br.com.jalvenex.login.session.AuthenticationManagerImpl;

import net.openid.appauth.AuthorizationResponse;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import signin.SignInServer;

/** Sign-in with the identity provider: the login intent, the provider's login page, the code exchange, the credential. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class IdentityProviderSignInTest {

    @BeforeClass
    public static void servers() {
        SignInServer.start();
    }

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void signsInAndHoldsTheProvidersCredential() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignInSupport.installBrowser(context);
        AuthenticationManagerImpl manager = new AuthenticationManagerImpl(context);

        ResultState<?> intent = SignInSupport.await((scope, c) -> manager.getAuthIntent(c));
        Intent login = (Intent) ((ResultState.Success<?>) intent).data;
        Uri redirect = SignInSupport.signIn(login, "ana@jalvenex.example", "senha123");
        assertTrue(redirect.toString().startsWith(br.com.jalvenex.BuildConfig.GID_REDIRECT_URI));

        AuthorizationResponse response = SignInSupport.response(login, redirect);
        manager.onAuthFailed(response, null);
        ResultState<?> token = SignInSupport.await((scope, c) -> manager.performTokenRequest(response, c));
        assertTrue(token instanceof ResultState.Success);

        GloboIdCredential credential = SignInSupport.await((scope, c) -> manager.getCredential(c));
        assertEquals("gid-ana", credential.getGloboId());
        assertTrue(manager.isAuthorized());
    }
}
