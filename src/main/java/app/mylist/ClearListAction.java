package app.mylist;

import br.com.jalvenex.mylist.MyListFragment;

import app.reflect.k;
import app.reflect.l;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClearListAction extends l implements Function1<Unit, Unit> {
    public final MyListFragment fragment;

    public ClearListAction(MyListFragment myListFragment) {
        super(1);
        this.fragment = myListFragment;
    }

    @Override
    public Unit invoke(Unit unit) {
        k.e(unit, "it");
        // Saved positions are cleared first, so the reload does not restore offsets from the
        // previous content.
        this.fragment.scrollPositions.clear();
        this.fragment.getViewModel().loadMyList(true);
        return Unit.INSTANCE;
    }
}
