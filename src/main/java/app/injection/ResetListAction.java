/*
 * Reacts to a Unit signal by emptying the adapter's items and then calling loadPage(true) on the
 * view model. clearItems sends no change notification, so the rows are not redrawn by this action
 * itself.
 */
package app.injection;

import br.com.jalvenex.userlist.UserListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetListAction
extends Lambda
implements Function1 {
    public final UserListFragment fragment;

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((Unit) o, "it");
        UserListFragment fragment = this.fragment;
        int n = UserListFragment.REQUEST_NONE;
        // Clearing first leaves the adapter empty, which is one of the conditions under which the
        // observer reattaches the adapter on the next Success.
        fragment.getAdapter().clearItems();
        this.fragment.getViewModel().loadPage(true);
        return Unit.INSTANCE;
    }

    public ResetListAction(UserListFragment userListFragment) {
        super(1);
        this.fragment = userListFragment;
    }
}
