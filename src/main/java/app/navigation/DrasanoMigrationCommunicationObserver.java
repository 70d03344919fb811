/*
 * On a true Boolean value, posts NavigateDrasanoMigrationCommunicationRunnable to the activity's
 * UI thread. False does nothing, and no value is remembered, so each true posts again.
 */
package app.navigation;

import br.com.jalvenex.navigation.MainActivity;

import androidx.lifecycle.Observer;

public final class DrasanoMigrationCommunicationObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        Boolean state = (Boolean) obj;
        if (state) {
            this.activity.runOnUiThread(new NavigateDrasanoMigrationCommunicationRunnable(this.activity));
        }
    }

    public DrasanoMigrationCommunicationObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
