/*
 * Declares the binding for the policy detail screen. It holds three bindable variables (loading,
 * showContent, error), the included generic-error binding, two included views and the policy text
 * view, plus bind and inflate entry points tied to fragment_policy_detail. The setters are left to
 * the subclass, which turns them into view visibility and an error model pushed into the included
 * binding.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentPolicyDetailBinding extends ViewDataBinding {
    public Boolean mLoading;
    public Boolean mShowContent;
    public ErrorModel mError;
    /**
     * Typed binding of the included error layout, so the error model can be set on it directly
     * rather than on a plain view.
     */
    public final LayoutViewGenericErrorBinding includedError;
    public final View includedLoading;
    public final View includedToolbar;
    public final TextView policyText;

    public FragmentPolicyDetailBinding(Object bindingComponent, View root, int localFieldCount,
            LayoutViewGenericErrorBinding includedError, View includedLoading, View includedToolbar,
            TextView policyText) {
        super(bindingComponent, root, localFieldCount);
        this.includedError = includedError;
        this.includedLoading = includedLoading;
        this.includedToolbar = includedToolbar;
        this.policyText = policyText;
    }

    public static FragmentPolicyDetailBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (FragmentPolicyDetailBinding) ViewDataBinding.bind(null, view, R.layout.fragment_policy_detail);
    }

    /**
     * Unlike the no-argument inflate, takes a parent and an attach flag, so the root's layout
     * parameters are resolved against that parent.
     */
    public static FragmentPolicyDetailBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return (FragmentPolicyDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_policy_detail, root, attachToRoot, null);
    }

    public static FragmentPolicyDetailBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (FragmentPolicyDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_policy_detail, null, false,
                null);
    }

    public abstract void setError(ErrorModel error);

    public abstract void setLoading(Boolean loading);

    public abstract void setShowContent(Boolean showContent);
}
