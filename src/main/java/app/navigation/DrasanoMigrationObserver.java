/*
 * On each true Boolean value, posts NavigateDrasanoMigrationRunnable to the activity's UI thread;
 * false values are ignored and nothing is tracked between calls.
 */
package app.navigation;

import br.com.jalvenex.navigation.MainActivity;

import androidx.lifecycle.Observer;

public final class DrasanoMigrationObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        Boolean state = (Boolean) obj;
        if (state) {
            this.activity.runOnUiThread(new NavigateDrasanoMigrationRunnable(this.activity));
        }
    }

    public DrasanoMigrationObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
