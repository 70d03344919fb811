package br.jalvenex.play.ui.dialogs;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

import axis.android.sdk.objects.functional.Action;

import br.com.quarerio.android.R;

/**
 * Creates a utility class for showing confirmation dialogs.
 */
public final class ConfirmationDialog {

    private ConfirmationDialog() {
    }

    /**
     * Displays a confirmation dialog with given callback action.
     *
     * @param context        context
     * @param confirm        callback when confirmed
     * @param titleResId     title of dialog
     * @param messageResId   message details of dialog
     */
    public static void display(Context context, Action confirm,
                               @StringRes int titleResId, @StringRes int messageResId) {

        // Falls back to the shared yes/no strings for the two button labels.
        display(context, confirm, titleResId, messageResId, R.string.confirm_option_yes, R.string.confirm_option_no);
    }

    /**
     * Displays a confirmation dialog with given callback action.
     *
     * @param context        context
     * @param confirm        callback when confirmed
     * @param titleResId     title of dialog
     * @param messageResId   message details of dialog
     * @param optionResId    text for positive action
     * @param noResId        text for negative action
     */
    public static void display(Context context, Action confirm,
                               @StringRes int titleResId, @StringRes int messageResId, @StringRes int optionResId, @StringRes int noResId) {

        // Resolves the message resource here so every overload ends in the String-based version
        // below.
        display(context, confirm, titleResId, context.getString(messageResId), optionResId, noResId);
    }

    /**
     * Displays a confirmation dialog with given callback action.
     *
     * @param context        context
     * @param confirm        callback when confirmed
     * @param titleResId     title of dialog
     * @param message        message details of dialog
     * @param optionResId    text for positive action
     * @param noResId        text for negative action
     */
    public static void display(Context context, Action confirm,
                               @StringRes int titleResId, String message, @StringRes int optionResId, @StringRes int noResId) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setPositiveButton(context.getString(optionResId),
                        (dialogInterface, i) -> {
                            // The confirm action runs before the dialog is dismissed, while it is
                            // still on screen.
                            confirm.call();
                            dialogInterface.dismiss();
                        })
                .setNegativeButton(context.getString(noResId),
                        (dialogInterface, i) -> dialogInterface.dismiss())
                .setTitle(titleResId)
                .setMessage(message);
        // Declining or cancelling only closes the dialog. The confirm action is never called on
        // those paths, and no callback exists for them.
        builder.create().show();
    }
}
