/*
 * Handles each observed Account and ignores null ones. If the account reports a migrated auth
 * provider while the auth manager shows an active, refreshing session, it posts
 * NavigateMigrationRunnable to the UI thread. Separately, the account is stored in the shared
 * reference if that reference is empty, and a coroutine then starts in the main view model's scope
 * with the account's auth provider. AccountControlResetObserver empties a reference of the same
 * kind, which lets the next account take the second step again.
 */
package app.navigation;

import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.navigation.MainActivity;
import br.com.jalvenex.navigation.MainActivityViewModel;

import java.util.Objects;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AccountObserver implements Observer {
    public final Ref.ObjectRef accountControl;
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        Account account = (Account) obj;
        if (account != null) {
            // Comparing with Boolean.TRUE through Objects.equals treats a null
            // isAuthProviderMigrated as false rather than failing on unboxing.
            if (Objects.equals(account.isAuthProviderMigrated(), Boolean.TRUE) && this.activity.getAuthManager().isSessionActive() && this.activity.getAuthManager().isRefreshing()) {
                this.activity.runOnUiThread(new NavigateMigrationRunnable(this.activity));
            }
            // only the first account seen since the last reset is handled
            if (this.accountControl.element == null) {
                this.accountControl.element = account;
                MainActivityViewModel model = this.activity.getMainViewModel();
                String authProvider = account.getAuthProvider();
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AuthProviderSuspendLambda(model, authProvider, null));
            }
        }
    }

    public AccountObserver(MainActivity mainActivity, Ref.ObjectRef accountControle) {
        this.activity = mainActivity;
        this.accountControl = accountControle;
    }
}
