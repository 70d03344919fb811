/*
 * Reports the outcome of sending a message to the backend from an error screen. On success, the
 * shared transaction callback is told the purchase completed, with a null purchase, and the screen
 * closes. On failure, it reports a VendingError built from the message's code and description,
 * shows that message in MessageActivity, and closes the loading screen and then the error screen.
 */
package app.vending;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import purchase.request.RequestService;
import app.error.BaseErrorActivity;
import app.presenter.message.InAppMessage;
import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.LoadingActivity;
import com.selvoro.globovendassdk.data.model.ScreenMessage;
import com.selvoro.globovendassdk.domain.entity.VendingError;
import com.selvoro.globovendassdk.presenter.scene.message.MessageActivity;
import org.jetbrains.annotations.NotNull;

public final class SendMessageCallback implements RequestService.Callback {

    @NotNull
    public final BaseErrorActivity activity;

    public SendMessageCallback(@NotNull BaseErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(@NotNull Object o) {
        // The static transactionCallback is dereferenced directly, so it must be set when the
        // response arrives; the purchase argument passed is null.
        GloboVendingSdk.transactionCallback.transactionPurchased(null);
        Log.i("GloboVendingSdk", "Message was send to backend BFF...");

        this.activity.finish();
    }

    @Override
    public void requestError(@NotNull ScreenMessage screenMessage) {
        Log.e("GloboVendingSdk", "Failure: Message was failure in send to backend BFF...");

        // The reported error uses the message's description as its text, not its title as in
        // EligibilityCallback.
        GloboVendingSdk.transactionCallback.transactionFailed(
                new VendingError(
                        screenMessage.getCode(), screenMessage.getDescription()
                )
        );

        Context context = this.activity;
        InAppMessage inAppMessage = ScreenMessage.Companion.toSource(screenMessage);
        Intent intent = new Intent(context, MessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_MESSAGE", inAppMessage);
        intent.putExtras(bundle);
        context.startActivity(intent);

        // Both screens are closed after the message screen is started, so the message ends up on
        // top.
        LoadingActivity.finishCurrent();
        this.activity.finish();
    }
}
