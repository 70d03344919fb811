/*
 * Observer of the account on the provider migration screen that ends the session once the
 * account's auth provider is migrated. It then pushes LOGOUT into the fragment's session manager.
 * A null account, or a migration flag that is false or null, leaves the session untouched.
 */
package app.communication;

import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.data.session.SessionState;
import br.com.jalvenex.tapumeprovidersmigrationcommunication.DrasanoProvidersMigrationComunicationFragment;

import kotlin.jvm.internal.Intrinsics;

import app.session2.SessionManager2;

import androidx.lifecycle.Observer;

public final class MigrationLogoutObserver implements Observer {

    public final DrasanoProvidersMigrationComunicationFragment fragment;

    @Override
    public final void onChanged(Object o) {
        DrasanoProvidersMigrationComunicationFragment drasanoProvidersMigrationComunicationFragment = this.fragment;
        Account account = (Account) o;
        int i = DrasanoProvidersMigrationComunicationFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(drasanoProvidersMigrationComunicationFragment, "this$0");
        // Comparing against Boolean.TRUE with areEqual makes a null flag behave like false instead
        // of failing on unboxing.
        if (account == null || !Intrinsics.areEqual(account.isAuthProviderMigrated(), Boolean.TRUE)) {
            return;
        }
        // This runs on every emission with a migrated account, so repeated emissions send LOGOUT
        // again each time.
        drasanoProvidersMigrationComunicationFragment.getSessionManager().updateSession(SessionState.LOGOUT);
    }

    public MigrationLogoutObserver(DrasanoProvidersMigrationComunicationFragment drasanoProvidersMigrationComunicationFragment) {
        this.fragment = drasanoProvidersMigrationComunicationFragment;
    }
}
