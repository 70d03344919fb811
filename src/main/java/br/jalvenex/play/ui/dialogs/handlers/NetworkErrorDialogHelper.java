package br.jalvenex.play.ui.dialogs.handlers;

import android.support.v7.app.AppCompatActivity;

import axis.android.sdk.objects.Objects;
import axis.android.sdk.system.services.log.AxisLogger;

import br.jalvenex.play.ui.dialogs.NetworkErrorDialog;

import java.lang.ref.WeakReference;

/**
 * Keeps at most one visible network error dialog and holds the activity only weakly.
 */
public final class NetworkErrorDialogHelper {

    private final WeakReference<AppCompatActivity> appCompatActivity;
    private NetworkErrorDialog networkErrorDialog;

    public NetworkErrorDialogHelper(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = new WeakReference<>(appCompatActivity);
    }

    public void hideNetworkError() {
        AxisLogger.instance().d("Network - detection", "restored");
        // Only an added dialog is dismissed. The reference is cleared so the next show creates a new one.
        if (networkErrorDialog != null && networkErrorDialog.isAdded()) {
            networkErrorDialog.dismiss();
        }
        networkErrorDialog = null;
    }

    public void showNetworkError() {
        AxisLogger.instance().d("Network - detection", "show network");
        // A new dialog is created only when none exists or the last one is no longer added, so
        // repeated calls do not stack dialogs.
        if (networkErrorDialog == null || !networkErrorDialog.isAdded()) {
            // If the activity has been collected, no dialog is shown.
            if (Objects.isNotNull(appCompatActivity.get())) {
                networkErrorDialog = NetworkErrorDialog.newInstance();
                networkErrorDialog.show(appCompatActivity.get().getSupportFragmentManager(), "net dialog");
                appCompatActivity.get().getSupportFragmentManager().executePendingTransactions();
                AxisLogger.instance().d("Network - detection", "interrupted");
            }
        }
    }
}
