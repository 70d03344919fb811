package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

/**
 * Base binding for the purchase activity layout (activity_purchase): the purchase navigation host,
 * with the inflate and bind factories the data-binding compiler writes.
 */
public abstract class ActivityPurchaseBinding extends ViewDataBinding {
    @NonNull
    public final View navHostPurchaseFragment;

    protected ActivityPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View navHostPurchaseFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navHostPurchaseFragment = navHostPurchaseFragment;
    }

    @NonNull
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityPurchaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_purchase, root, attachToRoot, null);
    }

    @NonNull
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return (ActivityPurchaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_purchase, null, false, null);
    }

    public static ActivityPurchaseBinding bind(@NonNull View view) {
        return (ActivityPurchaseBinding) ViewDataBinding.bind(null, view, R.layout.activity_purchase);
    }
}
