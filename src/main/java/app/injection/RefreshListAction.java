/*
 * Reloads the list by calling loadPage(true) on the fragment's view model. The adapter's current
 * items are left in place, unlike ResetListAction, which clears them first.
 */
package app.injection;

import br.com.jalvenex.userlist.UserListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshListAction
extends Lambda
implements Function0 {
    public final UserListFragment fragment;

    @Override
    public Object invoke() {
        UserListFragment userListFragment = this.fragment;
        int n = UserListFragment.REQUEST_NONE;
        userListFragment.getViewModel().loadPage(true);
        return Unit.INSTANCE;
    }

    public RefreshListAction(UserListFragment userListFragment) {
        super(0);
        this.fragment = userListFragment;
    }
}
