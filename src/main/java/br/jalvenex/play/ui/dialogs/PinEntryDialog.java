/*
 * Builds an alert dialog that asks for a PIN and wires it to a PinEntryDialogViewModel. The view
 * model gets this dialog's show and hide as callbacks, plus the invalid-PIN text, the completion
 * handler and the dispatcher. show and hide each log an analytics event. Dismissing logs a close
 * event, runs the cancel callback and unloads the view model. Analytics is injected only for two
 * activity context types, so every analytics call first checks for null.
 */
package br.jalvenex.play.ui.dialogs;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.WindowManager;

import axis.android.sdk.objects.functional.Action;
import axis.android.sdk.objects.functional.Action1;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.flows.PinEntryDispatcher;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.enums.AnalyticsEventName;
import br.jalvenex.play.databinding.DialogPinInputBinding;
import br.jalvenex.play.ui.common.BaseActivity;
import br.jalvenex.play.ui.common.JalvenexActivity;
import br.jalvenex.play.ui.dialogs.viewmodels.PinEntryDialogViewModel;

import javax.inject.Inject;

/**
 * Creates a dialog that prompts for PIN entry.
 */
public class PinEntryDialog extends AlertDialog {

    @Inject
    protected AnalyticsService analyticsService;

    /**
     * Construct a PinEntryDialog
     *
     * @param context        context
     * @param onDonePinEntry handles PIN when done
     * @param onCancel       callback when the dialog is dismissed.
     * @param dispatcher      handles dispatching PIN
     */
    public PinEntryDialog(@NonNull Context context, Action1<String> onDonePinEntry,
                          Action onCancel, PinEntryDispatcher dispatcher) {
        super(context);
        // Injection depends on the context's type; any other context leaves analyticsService null.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getAppComponent().inject(this);
        } else if (context instanceof JalvenexActivity) {
            ((JalvenexActivity) context).getAppComponent().inject(this);
        }

        setCancelable(true);

        DialogPinInputBinding dialogPinInputBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_pin_input,
                null,
                false);

        // Passing this::show and this::hide lets the view model open and hide the dialog itself.
        PinEntryDialogViewModel pinEntryDialogViewModel =
                new PinEntryDialogViewModel(this::show,
                        context.getString(R.string.pin_error_invalid_pin),
                        onDonePinEntry, this::hide, dispatcher);

        dialogPinInputBinding.setViewModel(pinEntryDialogViewModel);

        setView(dialogPinInputBinding.getRoot());

        // Runs when the dialog is dismissed, and cancelling also leads here. hide() does not
        // trigger it, so hiding keeps the view model loaded.
        setOnDismissListener(dialog -> {
            if (analyticsService != null) {
                analyticsService.logInteraction(AnalyticsEventName.RESTRICTED_CONTENT_CLOSE);
            }

            if (onCancel != null) {
                onCancel.call();
            }
            pinEntryDialogViewModel.unload();
        });

        // Asks for the soft keyboard to open together with the window, so typing the PIN can begin
        // at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void hide() {
        super.hide();

        if (analyticsService != null) {
            analyticsService.logInteraction(AnalyticsEventName.RESTRICTED_CONTENT_CLOSE);
        }
    }

    @Override
    public void show() {
        // The pop event is logged after the window is shown, on every call, including calls made
        // by the view model.
        super.show();

        if (analyticsService != null) {
            analyticsService.logInteraction(AnalyticsEventName.RESTRICTED_CONTENT_POP);
        }
    }
}
