/*
 * Declares the view holder for the settings layout. It keeps the banner, the nested error binding,
 * and the loading, toolbar and content views. It also exposes errorModel and errorVisible as
 * layout variables, whose abstract setters the subclass implements. Instances come from the static
 * inflate and bind methods, which go through the data binding library.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.components.banner.Banner;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
    public static final int DEFAULT_INT = 0;
    /**
     * Public and writable, but assigning these directly sets no dirty bit. A new value is applied
     * only by a later executeBindings pass whose bits select it.
     */
    public ErrorModel errorModel;
    public Boolean errorVisible;
    public final Banner banner;
    /**
     * Nested binding for the included generic error layout; the subclass drives its visibility and
     * model.
     */
    public final br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding errorLayout;
    public final View loadingView;
    public final LinearLayout contentLayout;
    public final View toolbarView;

    public FragmentSettingsBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final Banner banner
        , final br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding errorLayout
        , final View loadingView
        , final View toolbarView
        , final LinearLayout contentLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.errorLayout = errorLayout;
        this.loadingView = loadingView;
        this.toolbarView = toolbarView;
        this.contentLayout = contentLayout;
    }
    public abstract void setErrorModel(@Nullable br.com.jalvenex.data.model.ErrorModel errorModel);
    public abstract void setErrorVisible(@Nullable java.lang.Boolean errorVisible);
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflates without a parent and without attaching; the caller adds the root to a
        // container.
        return (FragmentSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, null, false, null);
    }
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (FragmentSettingsBinding) ViewDataBinding.bind(null, view, R.layout.fragment_settings);
    }
}
