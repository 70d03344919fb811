/*
 * Routes the answer to the eligibility request sent by EligibilityChecker. The Eligible result's
 * draft cart id and the whole object are first stored on the shared vending session. For a BUY
 * operation, it starts a fresh purchase flow when no stored purchase exists for the product;
 * otherwise it queries that purchase's subscription state, handled by SubscriptionStatusCallback.
 * For any other operation it looks up the purchase of the user's current product and queries it
 * through ExistingSubscriptionCallback, or shows an incompatible-email error when none is found. A
 * request error reports failure to the caller, shows the server message and closes the loading
 * screen.
 */
package app.vending;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cache.product.PurchaseSnapshot;
import purchase.request.RequestService;
import purchase.remote.RemoteInteractors;
import app.presenter.message.InAppMessage;
import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.LoadingActivity;
import com.selvoro.globovendassdk.PurchaseTransactionCallback;
import com.selvoro.globovendassdk.data.model.Eligible;
import com.selvoro.globovendassdk.data.model.QuerySubscription;
import com.selvoro.globovendassdk.data.model.ScreenMessage;
import com.selvoro.globovendassdk.data.repository.remote.enuns.OperationType;
import com.selvoro.globovendassdk.data.service.network.InAppError;
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;
import com.selvoro.globovendassdk.domain.entity.Purchase;
import com.selvoro.globovendassdk.domain.entity.VendingError;
import com.selvoro.globovendassdk.presenter.scene.error.ErrorActivity;
import com.selvoro.globovendassdk.presenter.scene.message.MessageActivity;
import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public final class EligibilityCallback implements RequestService.Callback {

    @NotNull
    public final String productId;

    @NotNull
    public final AuthenticatedUser authenticatedUser;

    @NotNull
    public final Activity activity;

    @NotNull
    public final PurchaseTransactionCallback callback;

    public EligibilityCallback(
            @NotNull String productId,
            @NotNull AuthenticatedUser authenticatedUser,
            @NotNull Activity activity,
            @NotNull PurchaseTransactionCallback callback
    ) {
        this.productId = productId;
        this.authenticatedUser = authenticatedUser;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void requestSuccess(@NotNull Object o) {
        // The cast assumes the eligibility interactor delivers an Eligible; any other type throws
        // ClassCastException before any session state is touched.
        Eligible eligible = (Eligible) o;

        // The draft cart id is kept in the session's packageName field; both session writes are
        // skipped when no session exists.
        String packageName = eligible.getDraftCartId();
        PurchaseSnapshot vendingSession = GloboVendingSdk.vendingSession;
        if (vendingSession != null) {
            vendingSession.packageName = packageName;
        }

        if (vendingSession != null) {
            vendingSession.eligible = eligible;
        }

        // Calling equals on the BUY constant means a null operation type does not throw and is
        // sent to the else branch.
        if (OperationType.BUY.equals(eligible.getOperationType())) {

            Objects.requireNonNull(this.productId, "productId is marked non-null but is null");
            Objects.requireNonNull(this.authenticatedUser, "authenticatedUser is marked non-null but is null");
            Objects.requireNonNull(this.activity, "activity is marked non-null but is null");
            Objects.requireNonNull(this.callback, "callback is marked non-null but is null");

            // This read of the static session has no null check, so this branch needs
            // vendingSession to be set.
            Purchase purchase = GloboVendingSdk.vendingSession.findPurchase(this.productId);
            if (purchase == null) {
                // With no stored purchase for the requested product, it is bought directly as a
                // "subs" (subscription) item.
                GloboVendingSdk.startPurchaseFlow(
                        this.productId,
                        "subs",
                        this.activity,
                        this.authenticatedUser,
                        this.callback
                );
            } else {
                // A purchase is already known: ask the backend for its current state first
                QuerySubscription.Request request =
                        new QuerySubscription.Request(this.productId, purchase.getToken());
                // The proxy is used without a check here; EligibilityChecker only sends the
                // eligibility request when it was non-null.
                TransactionCancelHandler proxy = GloboVendingSdk.proxy;
                SubscriptionStatusCallback statusCallback = new SubscriptionStatusCallback(
                        purchase,
                        this.productId,
                        this.activity,
                        this.authenticatedUser,
                        this.callback
                );
                RemoteInteractors interactors = proxy.interactors;
                // The stored purchase's token lets the backend report expiry and payment state;
                // SubscriptionStatusCallback then chooses between buying again and checking the
                // associated login.
                interactors.querySubscription.execute(request, statusCallback);
            }

        } else {

            // For non-BUY operations, the SKU looked up is the product the user currently holds,
            // not the requested productId; the requested id is only passed on to the next
            // callback.
            String currentProductId = eligible.getCurrentProduct().getAndroidSku();
            Purchase purchase = GloboVendingSdk.vendingSession.findPurchase(currentProductId);
            if (purchase != null) {
                QuerySubscription.Request request =
                        new QuerySubscription.Request(currentProductId, purchase.getToken());
                TransactionCancelHandler proxy = GloboVendingSdk.proxy;
                ExistingSubscriptionCallback existingCallback = new ExistingSubscriptionCallback(
                        purchase,
                        this.activity,
                        this.authenticatedUser,
                        this.productId,
                        this.callback
                );
                RemoteInteractors interactors = proxy.interactors;
                interactors.querySubscription.execute(request, existingCallback);
            } else {
                // When the device has no purchase for the currently held product, an InAppError is
                // built from string resources, with the current product's email filled into the
                // message's format placeholder.
                InAppError inAppError = new InAppError(
                        this.activity.getResources()
                                .getString(br.com.quarerio.android.R.string.email_user_incompatible_error_cod),
                        this.activity.getResources()
                                .getString(br.com.quarerio.android.R.string.email_user_incompatible_error_title),
                        String.format(this.activity.getResources()
                                        .getString(br.com.quarerio.android.R.string.email_user_incompatible_error_message),
                                eligible.getCurrentProduct().getEmail()),
                        "",
                        "",
                        this.activity.getResources()
                                .getString(br.com.quarerio.android.R.string.email_user_incompatible_error_btn),
                        ""
                );
                // The error reaches ErrorActivity as seven separate string extras rather than one
                // serialized object, unlike the MessageActivity paths in this package.
                Intent intent = new Intent(this.activity, ErrorActivity.class);
                intent.putExtra("EXTRA_TITLE", inAppError.getTitulo());
                intent.putExtra("EXTRA_MESSAGE", inAppError.getDescricao());
                intent.putExtra("EXTRA_APPENDIX", inAppError.getMensagemAtendimento());
                intent.putExtra("EXTRA_ERROR_CODE", inAppError.getCodigoErro());
                intent.putExtra("EXTRA_BUTTON_TEXT", inAppError.getButtonLabel());
                intent.putExtra("EXTRA_BUTTON_URL", inAppError.getUrlAtendimento());
                intent.putExtra("EXTRA_STEP_BY_STEP", inAppError.getStepByStep());
                this.activity.startActivity(intent);
                // The failure reported to the caller carries the same code and title that the
                // error screen shows.
                this.callback.transactionFailed(
                        new VendingError(inAppError.getCodigoErro(), inAppError.getTitulo())
                );
            }

        }
    }

    @Override
    public void requestError(@NotNull ScreenMessage screenMessage) {
        Log.e("GloboVendingSdk", "Error : " + screenMessage);

        // The caller is told of the failure first, then the server message is shown, and the
        // loading screen is closed last.
        this.callback.transactionFailed(
                new VendingError(
                        screenMessage.getCode(), screenMessage.getTitle()
                )
        );

        Context context = this.activity;
        InAppMessage inAppMessage = ScreenMessage.Companion.toSource(screenMessage);
        Intent intent = new Intent(context, MessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_MESSAGE", inAppMessage);
        intent.putExtras(bundle);
        context.startActivity(intent);

        LoadingActivity.finishCurrent();
    }
}
