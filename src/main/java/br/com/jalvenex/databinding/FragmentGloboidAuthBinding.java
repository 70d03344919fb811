/*
 * Abstract binding for the fragment_globoid_auth layout that exposes the included loading and
 * toolbar views. Static inflate and bind delegate to ViewDataBinding with this layout id.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

public abstract class FragmentGloboidAuthBinding extends ViewDataBinding {

    /**
     * Fixed at 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final View includedLoading;

    @NonNull
    public final View includedToolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The subclass passes the loading view first and the toolbar second.
     */
    public FragmentGloboidAuthBinding(Object _bindingComponent, View _root, int _localFieldCount, View includedLoading, View includedToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedLoading = includedLoading;
        this.includedToolbar = includedToolbar;
    }

    @NonNull
    public static FragmentGloboidAuthBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container.
        return (FragmentGloboidAuthBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_globoid_auth, null, false, null);
    }

    @NonNull
    public static FragmentGloboidAuthBinding bind(@NonNull View view) {
        // The view must be the root of a fragment_globoid_auth layout.
        return (FragmentGloboidAuthBinding) ViewDataBinding.bind(null, view, R.layout.fragment_globoid_auth);
    }
}
