package app.home;

import br.com.jalvenex.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeItemSelectedAction extends d.x.b.l implements Function2 {

    public final HomeFragment fragment;

    public HomeItemSelectedAction(HomeFragment homeFragment) {
        super(2);
        this.fragment = homeFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The position may be null and is passed on unchanged, but the path must not be null.
        Integer num = (Integer) obj;
        String path = (String) obj2;
        d.x.b.k.e(path, "path");
        HomeFragment homeFragment = this.fragment;
        d.a.l<Object>[] delegates = HomeFragment.propertyDelegates;
        homeFragment.getCatalogViewModel().onItemSelected(num, path);
        return Unit.INSTANCE;
    }
}
