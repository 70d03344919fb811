/*
 * Checks two rules of the vending SDK directly, with no activity. The first is how the token
 * interactor compares a token's globo_id claim with the signed-in user. The second is the one-day
 * life of a cached price-change answer. setUp initializes the SDK for the production environment
 * before each test, and each test then sets its own user or cache entry before asking. The
 * recorder field turns manage's callbacks into a list of strings, so a test can check both which
 * callbacks ran and how many.
 */
package com.selvoro.globovendassdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.selvoro.globovendassdk.domain.Cache;
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;
import com.selvoro.globovendassdk.domain.entity.Environment;
import com.selvoro.globovendassdk.openidconnect.ManageTokenCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The vending SDK's own rules, without a screen: the SDK's token counts only when it names the
 * signed-in user (a GLBID needs none); a cached price-change answer holds for a day. (The app's purchase itself: br.com.jalvenex.login.PurchaseFromLoginTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VendingSdkRulesTest {

    Application app;
    List<String> answers = new ArrayList<>();
    /**
     * Records each callback in arrival order, so comparing the list's toString with "[success]"
     * also proves that onSuccess ran once and onError never ran.
     */
    ManageTokenCallback recorder = new ManageTokenCallback() {
        @Override public void onSuccess() { answers.add("success"); }
        @Override public void onError(String message) { answers.add("error"); }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Set before sdkInitialize, so the issuer setting is already in place when initialization
        // runs.
        System.setProperty("jalvenex.oidc.issuer", "https://127.0.0.1:1/auth/realms/selvoro.com");
        GloboVendingSdk.sdkInitialize(app, Environment.PROD);
    }

    static String jwt(String payload) {
        // Builds a three-part token from a header and the given payload, both in standard Base64
        // with no line breaks or padding. The third part is a literal string, and the comparisons
        // below still expect a match.
        int flags = Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), flags) + ".sig";
    }

    @Test
    public void aTokenCountsOnlyWhenItNamesTheSignedInUser() {
        // The second argument is the id that the token's globo_id claim must equal, as the asserts
        // that follow show.
        GloboVendingSdk.setAuthenticatedUser(new AuthenticatedUser("", "gid-ana", null, null));
        assertTrue(GloboVendingSdk.getManageToken().getTokenInteractor().globoIDCompareValidate(jwt("{\"globo_id\":\"gid-ana\"}")));
        assertFalse(GloboVendingSdk.getManageToken().getTokenInteractor().globoIDCompareValidate(jwt("{\"globo_id\":\"gid-novo\"}")));
        // A string without dot-separated parts must yield false rather than throw.
        assertFalse(GloboVendingSdk.getManageToken().getTokenInteractor().globoIDCompareValidate("not-a-jwt"));
    }

    @Test
    public void aTokenInBase64UrlCountsForTheSignedInUser() {
        GloboVendingSdk.setAuthenticatedUser(new AuthenticatedUser("", "gid-ana", null, null));
        // The payload uses the URL-safe alphabet and holds a non-ASCII character, so the check
        // must decode Base64url and UTF-8 to find the match.
        String payload = Base64.encodeToString("{\"globo_id\":\"gid-ana\",\"name\":\"Jo\u00e3o\"}".getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        assertTrue(GloboVendingSdk.getManageToken().getTokenInteractor().globoIDCompareValidate("e30." + payload + ".sig"));
    }

    @Test
    public void aUserWithAGlbIdNeedsNoTokenOfTheSdk() {
        GloboVendingSdk.setAuthenticatedUser(new AuthenticatedUser("glbid-ana", "gid-ana", null, null));
        // The answer is checked right after the call, so with a GLBID present onSuccess must have
        // run synchronously inside manage.
        GloboVendingSdk.getManageToken().manage(recorder);
        assertEquals("[success]", answers.toString());
    }

    /** Puts a price-change answer in the SDK's cache as stored the given milliseconds ago. */
    void cachePriceAnswer(long ageMillis) {
        String stored = new SimpleDateFormat("dd-MM-yyy HH:mm:ss").format(new Date(System.currentTimeMillis() - ageMillis));
        // The stored time is now minus ageMillis. A later call overwrites the same
        // PriceChangePeriod key, and commit writes synchronously before returning.
        app.getSharedPreferences("GloboVendingSDKCache", 0).edit()
                .putString("PriceChangePeriod", "{\"timestamp\":\"" + stored + "\",\"value\":{\"productPriceChangePeriodList\":[]}}").commit();
    }

    @Test
    public void aCachedPriceChangeAnswerHoldsForADay() {
        Cache cache = GloboVendingSdk.vendingInteractor.cache;
        // One hour is 3,600,000 ms, inside a day, so this entry must come back. Twenty-five hours
        // is 90,000,000 ms, still within int range but past a day, so the second retrieve must
        // return null.
        cachePriceAnswer(60 * 60 * 1000);
        assertNotNull(cache.retrieve("PriceChangePeriod", VerifyPriceChangeResponse.class));
        cachePriceAnswer(25 * 60 * 60 * 1000);
        assertNull(cache.retrieve("PriceChangePeriod", VerifyPriceChangeResponse.class));
    }
}
