/*
 * Declares the shared model field and abstract setter, so callers can bind a ProfileDisplayModel
 * without knowing which layout variant was inflated.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import br.jalvenex.android.profile.model.ProfileDisplayModel;

/**
 * Base of the list_account_settings_profile_item bindings: ListAccountSettingsProfileItemBindingImpl
 * and, on screens at least 720dp wide, ListAccountSettingsProfileItemBindingW720dpImpl.
 */
public abstract class ListAccountSettingsProfileItemBinding extends ViewDataBinding {
    // variables
    @Nullable
    protected ProfileDisplayModel mModel;

    /**
     * The count is passed straight through; the shown Impl passes 0, as it observes no fields.
     */
    protected ListAccountSettingsProfileItemBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * The shown Impl stores the model in mModel, sets bit 0x1 and requests a rebind.
     */
    public abstract void setModel(@Nullable ProfileDisplayModel model);
}
