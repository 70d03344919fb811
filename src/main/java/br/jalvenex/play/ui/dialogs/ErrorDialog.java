package br.jalvenex.play.ui.dialogs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import axis.android.sdk.objects.functional.Action;
import axis.android.sdk.objects.functional.Func;
import axis.android.sdk.objects.functional.Func1;

import br.com.quarerio.android.R;
import br.jalvenex.play.help.ZendeskError;

/**
 * Creates a utility class that wraps displaying an alert when an error happens.
 */
public final class ErrorDialog {

    private ErrorDialog() {
    }

    /**
     * Shows an error dialog with the given message.
     *
     * @param context   context
     * @param message   message to show
     */
    public static void showError(FragmentActivity context, String message) {
        // Each call adds a new fragment under the same fixed tag. Nothing here checks whether one
        // is already showing.
        FragmentManager fm = context.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        DialogFragment dialog = MessageDialogFragment.newInstance(context.getString(R.string.error_title),
                message, context.getString(R.string.error_ok));
        final String tag = "tag";
        ft.add(dialog, tag);
        // Allowing state loss lets this commit after the activity has saved its state, for example
        // from an async callback. The dialog may then be missing after a restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows an error dialog with the given message.
     *
     * @param stringProvider        string resource provider
     * @param fragmentManager       fragment manager
     * @param message               message to show
     */
    public static void showError(Func1<Integer, String> stringProvider,
                                 Func<FragmentManager> fragmentManager, String message) {

        // A null finish action means nothing extra runs when the dialog is dismissed.
        showError(stringProvider, fragmentManager, message, null);
    }

    /**
     * Shows an error dialog with the given message.
     *
     * @param stringProvider        string resource provider
     * @param fragmentManager       fragment manager
     * @param message               message to show
     * @param finishAction          action to call when dismissed
     */
    public static void showError(Func1<Integer, String> stringProvider,
                                 Func<FragmentManager> fragmentManager,
                                 String message, Action finishAction) {

        // The fragment manager is fetched only when the dialog is shown. Strings come through the
        // provider, so callers need no Context.
        FragmentTransaction fragmentTransaction = fragmentManager.call().beginTransaction();
        DialogFragment dialogFragment = MessageDialogFragment.newInstance(stringProvider.call(R.string.error_title),
                message, stringProvider.call(R.string.error_ok), finishAction);
        // This tag differs from the one used by the activity-based overload.
        fragmentTransaction.add(dialogFragment, "message");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Shows an error dialog for the specified zendesk error.
     *
     * @param stringProvider        string resource provider
     * @param fragmentManager       fragment manager
     * @param zendeskError          error to show
     * @param finishAction          action to call when dismissed
     */
    public static void showError(Func1<Integer, String> stringProvider,
                                 Func<FragmentManager> fragmentManager,
                                 ZendeskError zendeskError, Action finishAction) {

        // The shown message is the ZendeskError's throwable message, read inside newInstance, so
        // both must be non-null.
        FragmentTransaction fragmentTransaction = fragmentManager.call().beginTransaction();
        DialogFragment dialogFragment = MessageDialogFragment.newInstance(stringProvider.call(R.string.error_title),
                zendeskError, stringProvider.call(R.string.error_ok), finishAction);
        fragmentTransaction.add(dialogFragment, "message");
        fragmentTransaction.commitAllowingStateLoss();
    }

}
