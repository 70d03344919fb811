/*
 * Binds a layout whose root is a FrameLayout with no child lookups: bind only rejects null and
 * casts, and inflate builds the layout detached before binding it.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import br.com.quarerio.android.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ItemLoadingBinding implements ViewBinding {
    private final FrameLayout rootView;

    public ItemLoadingBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemLoadingBinding bind(View rootView) {
        // A null view fails here with a NullPointerException whose message is "rootView"; a view
        // that is not a FrameLayout fails at the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new ItemLoadingBinding((FrameLayout) rootView);
    }

    public static ItemLoadingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_loading, null, false));
    }
}
