/*
 * Callback given to the settings account banner. When run, it reads the account's status at that
 * moment. Only for SUSPENDED or PAYMENT_ISSUES does it set the fragment tracker's terms-accepted
 * flag to true; any other status leaves the tracker untouched.
 */
package app.settings;

import app.account2.AccountLocalStore;

import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.data.model.AccountStatus;
import br.com.jalvenex.settings.SettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AccountStatusLambda extends Lambda<Unit> implements Function0<Unit> {
    public final Account account;
    public final SettingsFragment settingsFragment;

    public AccountStatusLambda(Account account, SettingsFragment settingsFragment) {
        // super(0) sets the Lambda arity to zero, matching the argument-free invoke of Function0.
        super(0);
        this.account = account;
        this.settingsFragment = settingsFragment;
    }

    @Override
    public Unit invoke() {
        AccountStatus status = this.account.getStatus();
        if (status == AccountStatus.SUSPENDED || status == AccountStatus.PAYMENT_ISSUES) {
            this.settingsFragment.getTracker().setTermsAccepted(true);
        }
        return Unit.INSTANCE;
    }
}
