/*
 * Negative-button handler for a dialog: it dismisses the dialog first and then runs the cancel
 * callback, which may be null; the button index is ignored.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class NegativeDialogClickListener implements DialogInterface.OnClickListener {
    public final Function0 onCancel;

    public NegativeDialogClickListener(Function0 onCancel) {
        this.onCancel = onCancel;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Function0 onCancel = this.onCancel;
        dialog.dismiss();
        if (onCancel != null) {
            onCancel.invoke();
        }
    }
}
