package app.navigation;

import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.navigation.MainActivity;
import br.com.jalvenex.navigation.MainActivityViewModel;

import java.util.Objects;

import r.t.h0;

public final class AccountObserver implements h0 {
    public final d.x.b.x_2 accountControl;
    public final MainActivity activity;

    @Override
    public final void a(Object obj) {
        Account account = (Account) obj;
        // A null account is ignored and leaves accountControl as it is.
        if (account != null) {
            // All three must hold; a null isAuthProviderMigrated counts as false.
            if (Objects.equals(account.isAuthProviderMigrated(), Boolean.TRUE) && this.activity.getMigrationState().shouldShowMigration() && this.activity.getMigrationState().isMigrationEnabled()) {
                this.activity.runOnUiThread(new NavigateMigrationRunnable(this.activity));
            }
            // only the first account seen since the last reset is handled
            if (this.accountControl.f == null) {
                // Recorded before the launch, so a later emission skips this block until
                // AccountControlResetObserver clears it.
                this.accountControl.f = account;
                MainActivityViewModel model = this.activity.getViewModel();
                String authProvider = account.getAuthProvider();
                d.a.a.a.v0.m.n1.c.b1(r.r.a.h(model), null, null, new AuthProviderSuspendLambda(model, authProvider, null), 3, null);
            }
        }
    }

    public AccountObserver(MainActivity mainActivity, d.x.b.x_2 accountControle) {
        this.activity = mainActivity;
        this.accountControl = accountControle;
    }
}
