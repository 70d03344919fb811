package com.selvoro.globovendassdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;
import com.selvoro.globovendassdk.domain.entity.Environment;
import com.selvoro.globovendassdk.openidconnect.ManageTokenCallback;
import com.selvoro.globovendassdk.openidconnect.TokenInteractorCallback;
import com.selvoro.globovendassdk.openidconnect.UriRedirectCompleteActivity;

import net.openid.appauth.AuthorizationException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Keeping the SDK's own token fresh: when a user comes without a GLBID the SDK needs its OIDC token, and it only takes one naming that user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkTokenTest {

    Application app;
    List<String> answers = new ArrayList<>();
    ManageTokenCallback recorder = new ManageTokenCallback() {
        @Override public void onSuccess() { answers.add("success"); }
        @Override public void onError(String message) { answers.add("error"); }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        System.setProperty("jalvenex.oidc.issuer", "https://127.0.0.1:1/auth/realms/selvoro.com");
        GloboVendingSdk.sdkInitialize(app, Environment.PROD);
    }

    static String jwt(String payload) {
        int flags = Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), flags) + ".sig";
    }

    @Test
    public void aTokenCountsOnlyWhenItNamesTheSignedInUser() {
        GloboVendingSdk.setAuthenticatedUser(new AuthenticatedUser("", "gid-ana", null, null));
        assertTrue(GloboVendingSdk.getManageToken().getTokenInteractor().globoIDCompareValidate(jwt("{\"globo_id\":\"gid-ana\"}")));
        assertFalse(GloboVendingSdk.getManageToken().getTokenInteractor().globoIDCompareValidate(jwt("{\"globo_id\":\"gid-novo\"}")));
        assertFalse(GloboVendingSdk.getManageToken().getTokenInteractor().globoIDCompareValidate("not-a-jwt"));
    }

    @Test
    public void aUserWithAGlbIdNeedsNoTokenOfTheSdk() {
        GloboVendingSdk.setAuthenticatedUser(new AuthenticatedUser("glbid-ana", "gid-ana", null, null));
        GloboVendingSdk.getManageToken().manage(recorder);
        assertEquals("[success]", answers.toString());
    }

    @Test
    public void theSignInServicesRefusalOfTheSilentRequestReachesTheWaitingCall() {
        GloboVendingSdk.getManageToken().getTokenInteractor().callback = new TokenInteractorCallback() {
            @Override public void renewTokenSuccess(String jwtToken) { answers.add("success"); }
            @Override public void renewTokenFailed(String message) { answers.add("failed " + message.contains("login_required")); }
            @Override public void authenticatedUserOtherThanAccessToken() { answers.add("other user"); }
        };
        // the sign-in service answers the SDK's prompt=none request with login_required
        Intent back = new Intent(app, UriRedirectCompleteActivity.class)
                .setAction("com.google.codelabs.appauth.HANDLE_AUTHORIZATION_RESPONSE")
                .putExtra(AuthorizationException.EXTRA_EXCEPTION,
                        AuthorizationException.fromOAuthTemplate(AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED,
                                "login_required", "no session", null).toJsonString());
        assertTrue(Robolectric.buildActivity(UriRedirectCompleteActivity.class, back).setup().get().isFinishing());
        assertEquals("[failed true]", answers.toString());
        assertEquals(null, GloboVendingSdk.getManageToken().getAccessToken());
    }
}
