package com.selvoro.globovendassdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.selvoro.globovendassdk.domain.callback.AuthenticateUserCallback;
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;
import com.selvoro.globovendassdk.domain.entity.Environment;
import com.selvoro.globovendassdk.domain.entity.VendingError;
import com.selvoro.globovendassdk.presenter.scene.error.ErrorActivity;

import app.changeproduct.model.ChangeProductModel;
import app.vending.EligibilityChecker;
import cache.product.PurchaseSnapshot;
import com.android.billingclient.api.BillingResult;
import com.selvoro.globovendassdk.data.model.Eligible;
import com.selvoro.globovendassdk.data.model.Product;
import com.selvoro.globovendassdk.data.repository.remote.enuns.OperationType;
import com.selvoro.globovendassdk.data.repository.remote.enuns.ProrationMode;
import com.selvoro.globovendassdk.data.service.network.callback.FindBillingPurchasedCallback;
import com.selvoro.globovendassdk.domain.callback.PriceChangePeriodCallback;
import com.selvoro.globovendassdk.domain.entity.VerifyPriceChangeError;
import com.selvoro.globovendassdk.presenter.scene.change.ChangeProductActivity;
import android.widget.Button;
import android.widget.CheckBox;
import br.com.quarerio.android.R;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import vending.VendingServer;
import vending.bridge.VendingSdkGateway;

/** The vending SDK's jobs, run from the app's gateway up to the store's answer (the store stand-in answers unavailable, so nothing is paid). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VendingSdkJobsTest {

    static final class Recorder implements PurchaseTransactionCallback {
        final List<String> events = new ArrayList<>();
        VendingError error;

        @Override public AuthenticatedUser authenticatedUserRequest() { return null; }
        @Override public void userNotAuthenticated(AuthenticateUserCallback callback) { events.add("userNotAuthenticated"); }
        @Override public void transactionEmailAlreadyExist(String emailOffer) { events.add("emailAlreadyExist"); }
        @Override public void transactionCancelled() { events.add("cancelled"); }
        @Override public void transactionFailed(VendingError vendingError) { events.add("failed"); error = vendingError; }
        @Override public void transactionPurchased(Receipt receipt) { events.add("purchased"); }
    }

    VendingServer server;
    AppCompatActivity activity;
    Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        server = VendingServer.start();
        System.setProperty("jalvenex.oidc.issuer", "https://127.0.0.1:1/auth/realms/selvoro.com");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new VendingSdkGateway(Environment.PROD).initialize(activity.getApplicationContext());
    }

    /** The screens started so far, newest first. */
    List<String> startedScreens() {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return names;
    }

    /** Ana signed in with a GLBID, so the SDK needs no token of its own for the back end. */
    AuthenticatedUser ana() {
        return new AuthenticatedUser("glbid-ana", "gid-ana", "ana@jalvenex.example", "Ana Souza");
    }

    /** Runs the main looper until the condition holds (the SDK's HTTP answers come back on it). */
    static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void buyingASubscriptionEndsAtTheStoresUnpaidAnswer() {
        AuthenticatedUser user = new AuthenticatedUser("", "gid-ana", "ana@jalvenex.example", "Ana Souza");
        GloboVendingSdk.buySubs("jalvenex.mensal", null, "br", user, activity, recorder);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[ErrorActivity, LoadingActivity]", startedScreens().toString());
        assertEquals("[failed]", recorder.events.toString());
        assertEquals("3", recorder.error.getCode());
        assertTrue(server.calls.isEmpty());
        assertNull(GloboVendingSdk.vendingSession.getEligible());
    }

    @Test
    public void aUserWithoutGloboIdIsSentToSignInAndNoPurchaseStarts() {
        GloboVendingSdk.buySubs("jalvenex.mensal", null, "br", new AuthenticatedUser("", "", null, null), activity, recorder);
        GloboVendingSdk.buyInApp("jalvenex.mensal", null, "br", activity, new AuthenticatedUser("", null, null, null), recorder);
        assertEquals("[userNotAuthenticated, userNotAuthenticated]", recorder.events.toString());
        assertTrue(startedScreens().isEmpty());
    }

    @Test
    public void buyingInAppWithoutAnEligibilityAnswerShowsTheErrorScreen() {
        GloboVendingSdk.buyInApp("jalvenex.mensal", null, "br", activity, ana(), recorder);
        assertEquals("[ErrorActivity]", startedScreens().toString());
        assertTrue(recorder.events.isEmpty());
    }

    @Test
    public void productDataAsksTheStoreAndReportsItsAnswer() {
        List<String> answers = new ArrayList<>();
        GloboVendingSdk.requestProductData("jalvenex.mensal", new RequestProductDataCallback() {
            @Override public void onRequestProductDataSuccess(com.selvoro.globovendassdk.data.service.billing.SkuDetails data) { answers.add("details"); }
            @Override public void onError(String message, int code) { answers.add("error " + code); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[error 3]", answers.toString());
    }

    @Test
    public void changingProductFromItsScreenEndsAtTheStoresAnswer() {
        Eligible eligible = new Eligible(new Product("jalvenex.mensal", "Mensal", "Jalvenex Mensal", "ana@jalvenex.example"),
                new Product("jalvenex.anual", "Anual", "Jalvenex Anual", null), OperationType.UPGRADE,
                ProrationMode.IMMEDIATE_WITH_TIME_PRORATION, null);
        GloboVendingSdk.setTransactionCallback(recorder);
        Intent intent = new Intent(activity, ChangeProductActivity.class).putExtra("changeProductViewModel",
                new ChangeProductModel(eligible, "Ana Souza", "ana@jalvenex.example", "gid-ana", "jalvenex.anual"));
        ChangeProductActivity screen = Robolectric.buildActivity(ChangeProductActivity.class, intent).setup().get();
        Button submit = screen.findViewById(R.id.globo_account_submit_btn);
        assertTrue(!submit.isEnabled());
        ((CheckBox) screen.findViewById(R.id.checkbox_contract)).performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed]", recorder.events.toString());
        assertEquals("3", recorder.error.getCode());
        assertTrue(screen.isFinishing());
    }

    static final class PriceAnswers implements PriceChangePeriodCallback {
        final List<String> answers = new ArrayList<>();
        @Override public void onSuccess(VerifyPriceChangeResponse response) { answers.add("success"); }
        @Override public void onError(VerifyPriceChangeError error) { answers.add(error.name()); }
    }

    /** Puts a price-change answer in the SDK's cache as stored the given milliseconds ago. */
    void cachePriceAnswer(long ageMillis) {
        String stored = new java.text.SimpleDateFormat("dd-MM-yyy HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - ageMillis));
        activity.getSharedPreferences("GloboVendingSDKCache", 0).edit()
                .putString("PriceChangePeriod", "{\"timestamp\":\"" + stored + "\",\"value\":{\"productPriceChangePeriodList\":[]}}").commit();
    }

    @Test
    public void priceChangeNoticeAsksTheStoreUnlessADayOldAnswerIsCached() {
        PriceAnswers first = new PriceAnswers();
        GloboVendingSdk.verifyPriceChangePeriodNotification(activity, first);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[BILLING_FAILED]", first.answers.toString());

        cachePriceAnswer(60 * 60 * 1000);
        PriceAnswers cached = new PriceAnswers();
        GloboVendingSdk.verifyPriceChangePeriodNotification(activity, cached);
        assertEquals("[success]", cached.answers.toString());

        cachePriceAnswer(25 * 60 * 60 * 1000);
        PriceAnswers expired = new PriceAnswers();
        GloboVendingSdk.verifyPriceChangePeriodNotification(activity, expired);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[BILLING_FAILED]", expired.answers.toString());
    }

    @Test
    public void confirmingAPriceChangeEndsAtTheStoresAnswer() {
        List<BillingResult> results = new ArrayList<>();
        GloboVendingSdk.confirmSubscriptionPriceChange(activity, "jalvenex.mensal", results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
        assertEquals("[ErrorActivity]", startedScreens().toString());
    }

    /** The store's answer is given by the test itself here: no purchases on the device. */
    void storeAnswersNoPurchases(AuthenticatedUser user) {
        GloboVendingSdk.setAuthenticatedUser(user);
        EligibilityChecker checker = new EligibilityChecker("jalvenex.mensal", user, activity, recorder);
        new FindBillingPurchasedCallback(GloboVendingSdk.vendingSession, checker)
                .onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), Collections.emptyList());
    }

    @Test
    public void anEligibleUserWithNoPurchaseGoesOnToRegistration() {
        storeAnswersNoPurchases(ana());
        await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        assertEquals(OperationType.BUY, GloboVendingSdk.vendingSession.getEligible().getOperationType());
        assertEquals("[POST /google/v2/eligibility/check]", server.calls.toString());
        assertEquals("[RegistrationActivity]", startedScreens().toString());
        assertTrue(recorder.events.isEmpty());
    }

    @Test
    public void theBackEndRefusesThePlanTheUserAlreadyHas() {
        Map<String, Object> held = new LinkedHashMap<>();
        held.put("sku", "jalvenex.mensal");
        held.put("purchase_token", "token-1");
        held.put("expiry_time_millis", System.currentTimeMillis() + 60_000);
        server.subscriptions.put("gid-ana", held);
        storeAnswersNoPurchases(ana());
        await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        assertEquals("[failed]", recorder.events.toString());
        assertEquals("409", recorder.error.getCode());
        assertEquals("[MessageActivity]", startedScreens().toString());
        assertNull(GloboVendingSdk.vendingSession.getEligible());
    }

    @Test
    public void leavingTheErrorScreenCancelsTheTransaction() {
        GloboVendingSdk.setTransactionCallback(recorder);
        Robolectric.buildActivity(ErrorActivity.class).setup().get().onBackPressed();
        assertEquals("[cancelled]", recorder.events.toString());
    }
}
