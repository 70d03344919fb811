package app.page.observers;

import android.content.Context;

import androidx.navigation.NavController;

import app.navigation.NavigationHelpersKt;

import br.com.jalvenex.page.PageFragment;

import app.reflect.k;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Called with a path to open from this page. Only the first argument is read.
 */
public final class PagePathNavigator extends Lambda implements Function2<String, String, Unit> {
    public final PageFragment fragment;

    public PagePathNavigator(PageFragment pageFragment) {
        super(2);
        this.fragment = pageFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(String str, String str2) {
        String str3 = str;
        k.e(str3, "path");
        NavController findNavController = r.x.a.g(this.fragment);
        // requireContext throws IllegalStateException if the fragment is not attached, so this may
        // only run while it is.
        Context requireContext = this.fragment.requireContext();
        k.d(requireContext, "requireContext()");
        NavigationHelpersKt.navigateToPath(findNavController, str3, requireContext);
        return Unit.INSTANCE;
    }
}
