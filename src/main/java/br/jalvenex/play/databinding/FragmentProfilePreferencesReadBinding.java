/*
 * Base type for the read-only preferences binding: it holds the view model for subclasses and
 * passes the binding component, root view and observed field count on to ViewDataBinding.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import br.jalvenex.play.account.viewmodels.ProfilePreferencesViewModel;

public abstract class FragmentProfilePreferencesReadBinding extends ViewDataBinding {
    protected ProfilePreferencesViewModel mViewModel;

    protected FragmentProfilePreferencesReadBinding(@Nullable DataBindingComponent _bindingComponent, @Nullable View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
