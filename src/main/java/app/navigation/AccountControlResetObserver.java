/*
 * Reacts to an observed Boolean: when it is true and the shared account reference holds an
 * account, it empties the reference and posts NavigateProvidersMigrationRunnable to the activity's
 * UI thread.
 */
package app.navigation;

import br.com.jalvenex.navigation.MainActivity;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Ref;

public final class AccountControlResetObserver implements Observer {
    public final Ref.ObjectRef accountControl;
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        Boolean state = (Boolean) obj;
        // A true value while the reference is already empty does nothing, so repeated true values
        // post the navigation only once per stored account.
        if (state && this.accountControl.element != null) {
            this.accountControl.element = null;
            this.activity.runOnUiThread(new NavigateProvidersMigrationRunnable(this.activity));
        }
    }

    public AccountControlResetObserver(Ref.ObjectRef accountControle, MainActivity mainActivity) {
        this.accountControl = accountControle;
        this.activity = mainActivity;
    }
}
