/*
 * Handles a selection at a position within a path by clearing the fragment's first-load flag and
 * then asking the view model to load pagination for that position and path.
 */
package app.page.observers;

import br.com.jalvenex.page.PageFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PageSelectionHandler extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public final PageFragment fragment;

    public PageSelectionHandler(PageFragment pageFragment) {
        super(2);
        this.fragment = pageFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Integer position, String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // Cleared before loading, so PageStateObserver, which logs a screen view only while
        // isFirstLoad is true, does not log again for the paginated result.
        this.fragment.setFirstLoad(false);
        this.fragment.getViewModel().loadPagination(position, path);
        return Unit.INSTANCE;
    }
}
