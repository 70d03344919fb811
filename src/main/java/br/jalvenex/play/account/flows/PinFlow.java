package br.jalvenex.play.account.flows;

import android.content.Context;

import axis.android.sdk.objects.functional.Action;
import axis.android.sdk.objects.functional.Action1;

import br.jalvenex.play.ui.dialogs.PinEntryDialog;

/**
 * Asks for the account PIN before a guarded action. The dialog stays with the dispatcher until it
 * reports SUCCESS, and asks again on RETRY.
 */
public class PinFlow {

    public static PinFlow create() {
        return new PinFlow();
    }

    public void onRequestPin(Context context, Action1<String> onPinEntered, PinEntryDispatcher dispatcher) {
        onRequestPin(context, onPinEntered, null, dispatcher);
    }

    /**
     * @param onCancel runs when the dialog is dismissed, or at once when no PIN is asked for
     */
    public void onRequestPin(Context context, Action1<String> onPinEntered, Action onCancel, PinEntryDispatcher dispatcher) {
        if (dispatcher.hasPinEnabled()) {
            new PinEntryDialog(context, onPinEntered, onCancel, dispatcher).show();
        } else {
            // An account without a PIN sends the request with an empty one.
            onPinEntered.call("");
            if (onCancel != null) {
                onCancel.call();
            }
        }
    }
}
