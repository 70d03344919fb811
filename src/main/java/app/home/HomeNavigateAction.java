/*
 * Navigates from the home fragment to a path string received through a two-argument callback. It
 * gets the fragment's NavController and context and passes both, with the path, to navigateToPath.
 */
package app.home;

import android.content.Context;

import androidx.navigation.NavController;

import app.navigation.NavigationHelpersKt;

import br.com.jalvenex.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeNavigateAction extends Lambda implements Function2 {

    public final HomeFragment fragment;

    public HomeNavigateAction(HomeFragment homeFragment) {
        super(2);
        this.fragment = homeFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        String path = (String) obj;
        String secondArgument = (String) obj2;
        Intrinsics.checkNotNullParameter(path, "path");
        // findNavController throws if the fragment is not in a navigation host, and requireContext
        // throws if the fragment is detached, so this must run while the fragment is attached.
        NavController navController = NavHostFragment.findNavController(this.fragment);
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        NavigationHelpersKt.navigateToPath(navController, path, requireContext);
        return Unit.INSTANCE;
    }
}
