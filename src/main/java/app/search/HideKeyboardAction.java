/*
 * Callback taking the current search text that hides the soft keyboard through
 * ViewUtils.hideKeyboard, using the fragment's activity and root view; it returns Unit in every
 * case.
 */
package app.search;

import app.ui.ViewUtils;
import android.view.View;

import br.com.jalvenex.search.SearchFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.FragmentActivity;

public final class HideKeyboardAction extends Lambda implements Function1 {
    public final SearchFragment fragment;

    public HideKeyboardAction(SearchFragment searchFragment) {
        super(1);
        this.fragment = searchFragment;
    }

    @Override
    public Object invoke(Object o) {
        String text = (String) o;
        Intrinsics.checkNotNullParameter(text, "it");
        // An empty string leaves the keyboard open, so submitting a blank field changes nothing.
        if (text.length() > 0) {
            // requireActivity and requireView throw IllegalStateException when the fragment is
            // detached or has no view, so this must run while the fragment's view exists.
            FragmentActivity requireActivity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            View requireView = this.fragment.requireView();
            Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
            ViewUtils.hideKeyboard(requireActivity, requireView);
        }
        return Unit.INSTANCE;
    }
}
