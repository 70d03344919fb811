/*
 * Two-argument function that takes a path and a name and navigates the fragment's navigation
 * controller to that path; the name is not used, and each call yields Unit.
 */
package app.page.observers;

import android.content.Context;

import androidx.navigation.NavController;

import app.navigation.NavigationHelpersKt;

import br.com.jalvenex.page.PageFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;

public final class PagePathNavigator extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final PageFragment fragment;

    public PagePathNavigator(PageFragment pageFragment) {
        // Arity 2 matches the two parameters of invoke.
        super(2);
        this.fragment = pageFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(String path, String name) {
        Intrinsics.checkNotNullParameter(path, "path");
        // The controller and the context both come from the wrapped fragment, so the fragment must
        // be attached to a navigation host when this runs; otherwise the lookup or requireContext
        // throws.
        NavController findNavController = NavHostFragment.findNavController(this.fragment);
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        NavigationHelpersKt.navigateToPath(findNavController, path, requireContext);
        return Unit.INSTANCE;
    }
}
