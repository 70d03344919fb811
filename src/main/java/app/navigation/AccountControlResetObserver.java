package app.navigation;

import br.com.jalvenex.navigation.MainActivity;

import r.t.h0;

public final class AccountControlResetObserver implements h0 {
    public final d.x.b.x_2 accountControl;
    public final MainActivity activity;

    @Override
    public final void a(Object obj) {
        Boolean state = (Boolean) obj;
        // Acts only when an account was recorded, so repeated true values navigate once per
        // recorded account; clearing it re-arms AccountObserver.
        if (state && this.accountControl.f != null) {
            this.accountControl.f = null;
            this.activity.runOnUiThread(new NavigateProvidersMigrationRunnable(this.activity));
        }
    }

    public AccountControlResetObserver(d.x.b.x_2 accountControle, MainActivity mainActivity) {
        this.accountControl = accountControle;
        this.activity = mainActivity;
    }
}
