package br.jalvenex.play.ui.dialogs;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import br.jalvenex.play.help.ZendeskError;
import br.jalvenex.play.navigation.NavigationPathStore;

/**
 * Creates a utility class that wraps displaying an alert when a zendesk error occurs
 */
public final class ZendeskErrorDialog {

    private ZendeskErrorDialog() {
    }

    /**
     * Shows an error dialog for the specified throwable exception.
     *
     * @param throwable the exception to show.
     */
    public static void showErrorAndResume(final Throwable throwable, final Activity activity) {
        // The activity must be an AppCompatActivity, or this cast throws ClassCastException.
        final AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        ErrorDialog.showError((Integer resId) -> activity.getString(resId),
                () -> appCompatActivity.getSupportFragmentManager(),
                new ZendeskError(NavigationPathStore.getInstance().getCurrentPath(), throwable), () -> {});
    }
}
