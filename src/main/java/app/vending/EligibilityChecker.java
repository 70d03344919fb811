/*
 * Starts the eligibility step of a purchase. It builds an EligibleRequest from the user's id, the
 * product id and the current token, and sends it through the shared proxy's eligibility
 * interactor, with EligibilityCallback handling the answer. When the proxy is missing, no request
 * is made; instead the caller is told the transaction failed, a default message screen is shown
 * and the loading screen is closed. start() is the entry point, and it returns once the request is
 * dispatched or the failure is shown.
 */
package app.vending;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cache.marker.CacheMarker;
import purchase.remote.RemoteInteractors;
import app.presenter.message.InAppMessage;
import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.LoadingActivity;
import com.selvoro.globovendassdk.PurchaseTransactionCallback;
import com.selvoro.globovendassdk.data.model.ScreenMessage;
import com.selvoro.globovendassdk.data.repository.remote.input.EligibleRequest;
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;
import com.selvoro.globovendassdk.domain.entity.VendingError;
import com.selvoro.globovendassdk.presenter.scene.message.MessageActivity;
import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public final class EligibilityChecker implements CacheMarker {

    @NotNull
    public final String productId;

    @NotNull
    public final AuthenticatedUser user;

    @NotNull
    public final Activity activity;

    @NotNull
    public final PurchaseTransactionCallback callback;

    public EligibilityChecker(
            @NotNull String productId,
            @NotNull AuthenticatedUser user,
            @NotNull Activity activity,
            @NotNull PurchaseTransactionCallback callback
    ) {
        this.productId = productId;
        this.user = user;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void start() {
        // Null constructor arguments fail here with a named message, before any request or screen
        // is created.
        Objects.requireNonNull(this.productId, "productId is marked non-null but is null");
        Objects.requireNonNull(this.user, "authenticatedUser is marked non-null but is null");
        Objects.requireNonNull(this.activity, "activity is marked non-null but is null");
        Objects.requireNonNull(this.callback, "callback is marked non-null but is null");

        // "GOOGLE" names the store for the backend, and currentTokenFactory() is called at each
        // start, so each request carries the token in effect at that moment.
        EligibleRequest eligible = new EligibleRequest(
                "GOOGLE",
                this.user.getGloboId(),
                this.productId,
                GloboVendingSdk.currentTokenFactory()
        );

        // The proxy is a static field that may be null; it is read once into a local so the check
        // and the later use see the same value.
        TransactionCancelHandler proxy = GloboVendingSdk.proxy;
        if (proxy != null) {

            EligibilityCallback eligibilityCallback = new EligibilityCallback(
                    this.productId,
                    this.user,
                    this.activity,
                    this.callback
            );
            RemoteInteractors interactors = proxy.interactors;
            interactors.eligibility.execute(eligible, eligibilityCallback);

        } else {
            Log.w(
                    "GloboVendingSdk",
                    "Error : GloboVendingSdkProxy is null..."
            );

            // createFromSource() is called three separate times, giving the code, the title and
            // the message shown on screen.
            this.callback.transactionFailed(
                    new VendingError(
                            ScreenMessage.createFromSource().getCode(),
                            ScreenMessage.createFromSource().getTitle()
                    )
            );

            InAppMessage inAppMessage =
                    ScreenMessage.Companion.toSource(ScreenMessage.createFromSource());
            Intent intent = new Intent(this.activity, MessageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_MESSAGE", inAppMessage);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);

            LoadingActivity.finishCurrent();
        }
    }
}
