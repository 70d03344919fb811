/*
 * Handles the reply to a request that checks whether a purchase token already has an email linked
 * to it. A request error shows the server's message screen, finishes the current loading screen
 * and fails the transaction with code "-7". A non-null email is stored on the purchase in the
 * static session, and an error screen opens describing the existing subscription, or its
 * cancellation and expiry. That screen carries an AuthenticatedAction for signing in. A null email
 * lets the subscription purchase flow start with the same token, user and callback.
 */
package app.vending;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.LoadingActivity;
import com.selvoro.globovendassdk.PurchaseTransactionCallback;
import com.selvoro.globovendassdk.data.model.ScreenMessage;
import com.selvoro.globovendassdk.data.service.network.InAppError;
import com.selvoro.globovendassdk.domain.callback.TransactionCallback;
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;
import com.selvoro.globovendassdk.domain.entity.Purchase;
import com.selvoro.globovendassdk.domain.entity.VendingError;
import com.selvoro.globovendassdk.presenter.scene.message.MessageActivity;

import cache.product.PurchaseSnapshot;
import app.presenter.error.ErrorScreenLauncher;
import app.presenter.message.InAppMessage;
import purchase.request.RequestService;
import app.presenter.signin.AuthenticatedAction;
import br.com.quarerio.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class EmailCheckCallback implements RequestService.Callback {

    public final String token;
    public final Activity activity;
    public final AuthenticatedUser user;
    public final PurchaseTransactionCallback callback;

    public EmailCheckCallback(String token, Activity activity, AuthenticatedUser user, PurchaseTransactionCallback callback) {
        this.token = token;
        this.activity = activity;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void requestError(ScreenMessage screenMessage) {
        // Converts the server message into the InAppMessage that the message screen reads from the
        // "EXTRA_MESSAGE" extra.
        InAppMessage inAppMessage = ScreenMessage.Companion.toSource(screenMessage);

        //Abrindo a tela de mensagem
        Intent messageIntent = new Intent(activity, MessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_MESSAGE", inAppMessage);
        messageIntent.putExtras(bundle);
        activity.startActivity(messageIntent);
        // Finishes whichever loading screen LoadingActivity currently tracks.
        LoadingActivity.finishCurrent();

        VendingError vendingError = new VendingError("-7", "");
        // This failure goes to the callback given to this object, not to the static transaction
        // callback used in requestSuccess.
        callback.transactionFailed(vendingError);
    }

    @Override
    public void requestSuccess(Object result) {
        // The result is cast to String. A null result means no linked email and falls through to
        // the purchase flow at the end.
        String email = (String) result;
        if (email != null) {
            Log.d("GloboVendingSdk", "Foi encontrado um email associado ao token. O email: " + email + "...");

            // The purchase is looked up by this token in the static session. The email is written
            // onto that shared Purchase, so later readers of the session see it.
            final Purchase purchase = GloboVendingSdk.vendingSession.findPurchase(token);
            //Salvando o email na sessão
            purchase.setAssociatedEmail(email);

            Resources resources = activity.getResources();
            String associatedEmail = purchase.getAssociatedEmail();
            TransactionCallback globoNCallback = GloboVendingSdk.transactionCallback;

            // Only an empty string can reach this branch, since a null email never gets here. It
            // finishes the activity, shows the generic error screen and fails the static callback
            // with "-10".
            if (associatedEmail == null || associatedEmail.isEmpty()) {
                String message = resources.getString(R.string.associated_email_error);
                Log.e(
                        GloboVendingSdk.class.getName(),
                        message
                );

                activity.finish();
                GloboVendingSdk.sceneFactory.startErrorScreen(activity);

                VendingError vendingError = new VendingError("-10", message);
                globoNCallback.transactionFailed(vendingError);
                return;
            }

            String errorCode = resources.getString(R.string.associated_subscription_error_cod);
            String title = resources.getString(R.string.associated_subscription_error_title);
            String mainBtnText = resources.getString(R.string.associated_subscription_error_btn);
            String helperBtnText = resources.getString(R.string.error_activity_helper_tv_text_319);

            // Title, error code and button texts come from resources. The description is set
            // below, depending on whether the subscription was cancelled.
            InAppError inAppError = new InAppError(
                    errorCode,
                    title,
                    "", "", "",
                    mainBtnText,
                    "",
                    helperBtnText
            );

            String description;
            Date expiryDate = purchase.getExpiryTime();
            // A cancelled purchase with a known expiry gets the cancellation message, filled with
            // the email and the expiry as dd/MM/yyyy. An active purchase, or a cancelled one with
            // no expiry, gets the associated-subscription message with only the email.
            if (purchase.isCancelled() && expiryDate != null) {
                String formattedExpiryDate = formatDateToExpiryDate(expiryDate);
                description = resources.getString(R.string.signature_canceled_message, associatedEmail, formattedExpiryDate);
            } else {
                description = resources.getString(R.string.associated_subscription_error_message, associatedEmail);

            }
            inAppError.setDescricao(description);

            ErrorScreenLauncher intentFactory = GloboVendingSdk.sceneFactory;
            PurchaseSnapshot currentSession = GloboVendingSdk.vendingSession;
            // Bundles this token with the session's order id and purchase token. It travels on the
            // error intent as the sign-in callback extra.
            AuthenticatedAction authenticatedAction = new AuthenticatedAction(this.token, currentSession.orderId, currentSession.purchaseToken);
            Intent intent = intentFactory.createErrorIntent(
                    activity,
                    inAppError
            );
            intent.putExtra("GLOBO_ID_SDK_SIGN_IN_CALLBACK", authenticatedAction);

            // Unlike the empty-email branch, this path neither finishes the activity nor calls any
            // transaction callback.
            activity.startActivity(intent);
            return;
        }

        Log.d("GloboVendingSdk", "Não foi encontrado um email associado ao token. O email é null...");

        // No email is linked, so the token is bought as a subscription (SUBS) using the original
        // user and callback.
        GloboVendingSdk.startPurchaseFlow(
                token,
                BillingClient.SkuType.SUBS,
                activity,
                user,
                callback
        );
    }

    @SuppressLint("SimpleDateFormat")
    private String formatDateToExpiryDate(Date date) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. It
        // uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        return sdf.format(date);
    }

}
