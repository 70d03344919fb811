package app.home;

import android.content.Context;

import androidx.navigation.NavController;

import app.navigation.NavigationHelpersKt;

import br.com.jalvenex.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Navigates to a path through the fragment's NavController, using the fragment's context.
 */
public final class HomeNavigateAction extends d.x.b.l implements Function2 {

    public final HomeFragment fragment;

    public HomeNavigateAction(HomeFragment homeFragment) {
        super(2);
        this.fragment = homeFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        String path = (String) obj;
        String secondArgument = (String) obj2;
        d.x.b.k.e(path, "path");
        NavController navController = r.x.a.g(this.fragment);
        Context requireContext = this.fragment.requireContext();
        // requireContext throws when the fragment is detached, so the fragment must be attached
        // when this is invoked.
        d.x.b.k.d(requireContext, "requireContext()");
        NavigationHelpersKt.navigateToPath(navController, path, requireContext);
        return Unit.INSTANCE;
    }
}
