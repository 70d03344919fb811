/*
 * Shared base for the account-details layout bindings, holding the AccountDetailsDisplayViewModel
 * that subclasses read when they rebind or handle a click.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import br.jalvenex.play.account.viewmodels.AccountDetailsDisplayViewModel;

public abstract class FragmentAccountDetailsReadBinding extends ViewDataBinding {
    protected AccountDetailsDisplayViewModel mViewModel;

    protected FragmentAccountDetailsReadBinding(@Nullable DataBindingComponent bindingComponent,
            @Nullable View root, int localFieldCount) {

        super(bindingComponent, root, localFieldCount);

    }

}
