/*
 * Drives a PIN entry dialog. It checks the typed PIN, hands a valid one to the caller and hides
 * the dialog, and it reacts to a dispatcher that may ask for the PIN again. The constructor
 * subscribes to the dispatcher's requestAgain stream. A RETRY result clears the PIN, shows the
 * error and runs the retry callback. SUCCESS ends the subscription, and unload ends it as well.
 */
package br.jalvenex.play.ui.dialogs.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import axis.android.sdk.objects.functional.Action;
import axis.android.sdk.objects.functional.Action1;

import br.jalvenex.play.account.flows.PinEntryDispatcher;

import java.lang.ref.WeakReference;

import rx.Subscription;

public class PinEntryDialogViewModel {

    public ObservableField<String> pin = new ObservableField<>();
    public ObservableField<String> pinError = new ObservableField<>();
    public ObservableBoolean errorVisibility = new ObservableBoolean(false);

    private final Action hideAction;
    private final Action1<String> selectedPinAction;
    private Subscription subscription;

    public PinEntryDialogViewModel(Action retryCallback,
                                   String pinErrorMessage,
                                   Action1<String> selectedPinAction,
                                   Action hideDialogAction,
                                   PinEntryDispatcher pinEntryDispatcher) {
        // The error text is preset but stays hidden until a check fails.
        errorVisibility.set(false);
        pinError.set(pinErrorMessage);

        this.selectedPinAction = selectedPinAction;
        this.hideAction = hideDialogAction;

        final WeakReference<PinEntryDispatcher> pinEntryDispatcherWeakReference = new WeakReference<>(pinEntryDispatcher);

        if (pinEntryDispatcherWeakReference.get() != null) {
            subscription = pinEntryDispatcherWeakReference.get().requestAgain()
                    .subscribe(pinResult -> handleResult(retryCallback, pinErrorMessage, pinResult));
        }
    }

    /**
     * For example, an entry of 12 shows the error, while 1234 is passed to the selected-PIN action
     * before the dialog is hidden.
     */
    public void onPinEnteredCommand(String pinErrorMessage) {
        // A valid PIN has exactly four characters
        if (TextUtils.isEmpty(pin.get()) || pin.get().length() != 4) {
            errorVisibility.set(true);
            pinError.set(pinErrorMessage);
        } else {
            selectedPinAction.call(pin.get());
            hideAction.call();
        }
    }

    private void handleResult(Action retryCallback, String pinErrorMessage,
                              PinEntryDispatcher.PinResult pinResult) {
        // Any other result is ignored and keeps the subscription alive.
        if (pinResult == PinEntryDispatcher.PinResult.RETRY) {
            pin.set("");
            pinError.set(pinErrorMessage);
            errorVisibility.set(true);
            retryCallback.call();
        } else if (pinResult == PinEntryDispatcher.PinResult.SUCCESS) {
            unload();
        }
    }

    public void unload() {
        // Does nothing when no dispatcher was given or the subscription has already ended, so
        // repeated calls have no effect.
        if(subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
