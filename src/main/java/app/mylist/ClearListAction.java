/*
 * Reset action for the list screen: on a Unit signal it forgets the saved scroll positions and
 * asks the view model to reload the page by URL with the flag set to true.
 */
package app.mylist;

import br.com.jalvenex.mylist.MyListFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClearListAction extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final MyListFragment fragment;

    public ClearListAction(MyListFragment myListFragment) {
        super(1);
        this.fragment = myListFragment;
    }

    @Override
    public Unit invoke(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        // Cleared first so that the reload's Success branch in MyListStateObserver has no old
        // offsets to restore.
        this.fragment.scrollPositions.clear();
        this.fragment.getViewModel().loadPageByUrl(true);
        return Unit.INSTANCE;
    }
}
