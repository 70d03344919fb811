/*
 * Gives typed access to the views of the activity_login layout. The inflate factories build the
 * layout through ViewDataBinding, and bind wraps a view already inflated from it. Each returns the
 * binding the data-binding runtime creates for the layout, cast to this base type.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

/**
 * Base binding for the login activity layout (activity_login): the loading overlay above the
 * login navigation host, with the inflate and bind factories the data-binding compiler writes.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and held for as long as the binding lives.
     */
    @NonNull
    public final View loadingView;

    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, View loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters to the inflated root view even when attachToRoot is
        // false.
        return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, null);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and attachToRoot false, so the caller
        // attaches the root view itself.
        return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, null);
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        return (ActivityLoginBinding) ViewDataBinding.bind(null, view, R.layout.activity_login);
    }
}
