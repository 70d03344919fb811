/*
 * Holds the bindable title, message, button text and reportable flag for a message dialog, plus
 * the ZendeskManager and ZendeskError exposed through ZendeskViewModel. A caller fills the fields
 * with initObservableFields and may attach a ZendeskError and a dismiss action. The dialog calls
 * dismiss to close.
 */
package br.jalvenex.play.ui.dialogs.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import axis.android.sdk.objects.Objects;
import axis.android.sdk.objects.functional.Action;

import br.jalvenex.play.help.ZendeskError;
import br.jalvenex.play.help.ZendeskManager;
import br.jalvenex.play.help.ui.ZendeskViewModel;

public class MessageDialogViewModel implements ZendeskViewModel {

    private final ZendeskManager zendeskManager;
    private ZendeskError zendeskError;

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> message = new ObservableField<>();
    public ObservableField<String> button = new ObservableField<>();
    /**
     * Starts false, so a dialog is not marked reportable until initObservableFields sets it.
     */
    public ObservableBoolean isReportableError = new ObservableBoolean(false);

    private Action dismissAction;

    public MessageDialogViewModel(ZendeskManager zendeskManager) {
        this.zendeskManager = zendeskManager;
    }

    @Override
    public ZendeskManager getZendeskManager() {
        return zendeskManager;
    }

    public void setDismissAction(Action dismissAction) {
        this.dismissAction = dismissAction;
    }

    @Override
    public ZendeskError getZendeskError() {
        return zendeskError;
    }

    public void setZendeskError(ZendeskError zendeskError) {
        this.zendeskError = zendeskError;
    }

    public void initObservableFields(String dialogTitle, String dialogMessage, String buttonText, boolean isReportableError) {
        title.set(dialogTitle);
        message.set(dialogMessage);
        button.set(buttonText);
        this.isReportableError.set(isReportableError);
    }

    /**
     * Does nothing when no dismiss action was set, so the action must be set before the dialog can
     * close itself through this method.
     */
    public void dismiss() {
        if (Objects.isNotNull(dismissAction)) {
            dismissAction.call();
        }
    }
}
