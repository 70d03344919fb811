/*
 * Two-argument callback for list items that forwards the given position and path unchanged to the
 * view model's loadPagination. Only path is null-checked, so a null position is passed through as
 * it is.
 */
package app.mylist;

import br.com.jalvenex.mylist.MyListFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RemoveItemAction extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public final MyListFragment fragment;

    public RemoveItemAction(MyListFragment myListFragment) {
        super(2);
        this.fragment = myListFragment;
    }

    @Override
    public Unit invoke(Integer position, String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        MyListFragment myListFragment = this.fragment;
        myListFragment.getViewModel().loadPagination(position, path);
        return Unit.INSTANCE;
    }
}
