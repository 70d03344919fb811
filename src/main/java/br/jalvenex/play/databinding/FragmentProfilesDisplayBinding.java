/*
 * Abstract base holding the ProfileDisplayViewModel that subclasses bind, with no behavior beyond
 * that field.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import br.jalvenex.play.account.viewmodels.ProfileDisplayViewModel;

public abstract class FragmentProfilesDisplayBinding extends ViewDataBinding {
    // variables
    protected ProfileDisplayViewModel mViewModel;

    /**
     * Forwards the subclass's observable slot count to ViewDataBinding.
     */
    protected FragmentProfilesDisplayBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
