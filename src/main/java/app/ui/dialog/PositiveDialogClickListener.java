/*
 * Positive-button handler for a dialog: it dismisses the dialog first and then runs the confirm
 * callback, which may be null; the button index is ignored.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class PositiveDialogClickListener implements DialogInterface.OnClickListener {
    public final Function0 onConfirm;

    public PositiveDialogClickListener(Function0 onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Function0 onConfirm = this.onConfirm;
        dialog.dismiss();
        if (onConfirm != null) {
            onConfirm.invoke();
        }
    }
}
