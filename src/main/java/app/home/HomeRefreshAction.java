/*
 * Reloads the home catalog from scratch when triggered, for example by HomeRefreshListener. It
 * clears the saved scroll positions before loadPage(true), so HomeStateObserver restores no
 * offsets from the old content after the reload succeeds.
 */
package app.home;

import br.com.jalvenex.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeRefreshAction extends Lambda implements Function1 {

    public final HomeFragment fragment;

    public HomeRefreshAction(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        this.fragment.getScrollPositions().clear();
        this.fragment.getCatalogViewModel().loadPage(true);
        return Unit.INSTANCE;
    }
}
