/*
 * Passes a selection callback's index and path to the catalog view model, which loads pagination
 * for that path. The Integer index goes through as given and may be null; only the path is checked
 * for null.
 */
package app.home;

import br.com.jalvenex.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class HomeItemSelectedAction extends Lambda implements Function2 {

    public final HomeFragment fragment;

    public HomeItemSelectedAction(HomeFragment homeFragment) {
        super(2);
        this.fragment = homeFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Integer num = (Integer) obj;
        String path = (String) obj2;
        Intrinsics.checkNotNullParameter(path, "path");
        this.fragment.getCatalogViewModel().loadPagination(num, path);
        return Unit.INSTANCE;
    }
}
