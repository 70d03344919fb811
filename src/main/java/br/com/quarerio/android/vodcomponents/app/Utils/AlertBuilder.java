/*
 * Shows user alerts: two messages go out as long toasts, while the rooted-device and
 * remove-from-list prompts go through one private builder that creates a non-cancelable
 * AlertDialog. The static dialog field is shared by every caller, so a new dialog is built only
 * when none exists yet or the last one is no longer showing.
 */
package br.com.quarerio.android.vodcomponents.app.Utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import br.com.quarerio.android.vodcomponents.R;

public class AlertBuilder {

    /**
     * Last dialog created by show, kept static so the visibility check covers every call from any
     * context.
     */
    private static Dialog dialog;

    public static void showRootedDeviceDialog(Context context){
        show(context, context.getString(R.string.alerts_rooted_device_title), context.getString(R.string.alerts_rooted_device_message), null, null, context.getString(R.string.alerts_no_more_results_positivebutton), null);
    }

    public static void showNoMoreResultsDialog(Context context){
        Toast.makeText(context, context.getString(R.string.alerts_no_more_results_message), Toast.LENGTH_LONG).show();
    }

    public static void showNoConnectionDialog(Context context){
        Toast.makeText(context, context.getString(R.string.alerts_noconnection_message), Toast.LENGTH_LONG).show();
    }


    public static void showRemoveFromList(Context context, String filmTitle, DialogInterface.OnClickListener onClick) {
        // The title is empty and the cancel button has no listener; the film title is quoted
        // inside the message, and onClick runs only for the remove button.
        show(context, "","Deseja remover o filme \"" + filmTitle + "\" da sua lista?", context.getString(R.string.alerts_cancel), null, context.getString(R.string.alerts_remove), onClick);
    }

    private static void show(Context context, String title, String text, String negativeButtton, DialogInterface.OnClickListener negativeListener, String positiveButton, DialogInterface.OnClickListener positiveListener){
        // A request that arrives while an earlier dialog is still visible is dropped without
        // notice, not queued.
        if (dialog == null || !dialog.isShowing()){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

            if (negativeButtton != null){
                alertDialogBuilder.setNegativeButton(negativeButtton, negativeListener);
            }

            if (positiveButton != null){
                alertDialogBuilder.setPositiveButton(positiveButton, positiveListener);
            }

            alertDialogBuilder.setTitle(title);
            // Not cancelable, so back presses and outside touches do nothing and the user must
            // press a button.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage(text);
            dialog = alertDialogBuilder.create();
            dialog.show();
        }

    }

}
