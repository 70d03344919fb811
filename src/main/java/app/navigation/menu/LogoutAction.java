/*
 * Confirm callback for the logout dialog opened by MenuItemClickHandler. It sets the session to
 * LOGOUT through the menu view model's session manager, then asks the login view model to log the
 * user out.
 */
package app.navigation.menu;

import br.com.jalvenex.data.session.SessionState;
import br.com.jalvenex.login.LoginViewModel;
import br.com.jalvenex.navigation.menu.NavigationMenuFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class LogoutAction extends Lambda implements Function0 {
    public final NavigationMenuFragment fragment;

    public LogoutAction(NavigationMenuFragment navigationMenuFragment) {
        super(0);
        this.fragment = navigationMenuFragment;
    }

    @Override
    public Object invoke() {
        NavigationMenuFragment navigationMenuFragment = this.fragment;
        // The session state changes first, and the login view model's logout runs after it, within
        // the same call.
        navigationMenuFragment.getMenuViewModel().getSessionManager().updateSession(SessionState.LOGOUT);
        this.fragment.getLoginViewModel().logoutUser();
        return Unit.INSTANCE;
    }
}
