/*
 * Abstract base for the parental-lock screen binding: it passes the binding component, root view
 * and observable slot count to ViewDataBinding and holds the view model that subclasses bind.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import br.jalvenex.play.account.viewmodels.ParentalLockViewModel;

public abstract class FragmentParentalLockBinding extends ViewDataBinding {
    protected FragmentParentalLockBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    protected ParentalLockViewModel mViewModel;
}
