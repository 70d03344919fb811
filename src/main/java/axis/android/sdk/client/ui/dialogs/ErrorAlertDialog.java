/*
 * Shows a simple alert whose title, message and positive button text come from string resource
 * ids. newInstance stores the ids in the fragment arguments under fixed keys, and onCreateDialog
 * reads those same keys back, so the two must stay in step.
 */
package axis.android.sdk.client.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class ErrorAlertDialog extends DialogFragment {

    public static ErrorAlertDialog newInstance(int titleId, int messageId, int positiveBtnId) {

        Bundle args = new Bundle();

        args.putInt("title", titleId); //This will be the Title
        args.putInt("message", messageId);
        args.putInt("btn_positive", positiveBtnId);

        ErrorAlertDialog fragment = new ErrorAlertDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        Bundle errorDialogArgs = this.getArguments();

        // Without arguments the fragment dismisses itself but still returns an empty dialog from
        // the builder, because the method is marked as never returning null.
        if (errorDialogArgs != null) {
            builder.setTitle(errorDialogArgs.getInt("title"))
                    .setMessage(errorDialogArgs.getInt("message"))
                    .setPositiveButton(errorDialogArgs.getInt("btn_positive"), (dialog1, which) -> dismiss());
        } else {
            this.dismiss();
        }

        dialog = builder.create();
        return dialog;
    }

}
