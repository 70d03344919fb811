/*
 * Opens the providers-migration communication destination with a bundle built from the account
 * held in app preferences. The bundle carries the auth provider under "operator_cod" and the
 * migrated flag under "isAuthProviderMigrated". AccountControlResetObserver posts it to the UI
 * thread.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavController;

import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.navigation.MainActivity;
import br.com.quarerio.android.R;
import androidx.core.os.BundleKt;
import kotlin.Pair;

public final class NavigateProvidersMigrationRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        Pair[] arguments = new Pair[2];
        // The account is read once per value. With no account, both keys are still added with null
        // values, so the destination receives both keys either way.
        Account account = (Account) this.activity.getAppPreferences().getAccount().getValue();
        String authProvider = account == null ? null : account.getAuthProvider();
        arguments[0] = new Pair<>("operator_cod", authProvider);
        Account currentAccount = (Account) this.activity.getAppPreferences().getAccount().getValue();
        Boolean migrated = currentAccount == null ? null : currentAccount.isAuthProviderMigrated();
        arguments[1] = new Pair<>("isAuthProviderMigrated", migrated);
        Bundle bundle = BundleKt.bundleOf(arguments);
        NavController navController = this.activity.navController;
        if (navController != null) {
            navController.navigate(R.id.action_global_nav_drasano_providers_migration_communication, bundle, null);
        }
    }

    public NavigateProvidersMigrationRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
