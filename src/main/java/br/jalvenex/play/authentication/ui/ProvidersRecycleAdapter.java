/*
 * Turns ProvidersViewModel's identity provider list into rows built from the list_provider_item
 * layout, binding each row to its own provider and to the shared view model.
 */
package br.jalvenex.play.authentication.ui;

import android.support.annotation.NonNull;

import axis.android.sdk.ui.common.BindableRecycleListAdapter;
import axis.android.sdk.ui.common.BindableViewHolder;

import br.com.quarerio.android.R;
import br.jalvenex.android.providers.model.IdentityProvider;
import br.jalvenex.play.authentication.viewmodels.ProvidersViewModel;
import br.jalvenex.play.databinding.ListProviderItemBinding;

import java.util.List;

public class ProvidersRecycleAdapter extends BindableRecycleListAdapter<IdentityProvider, ListProviderItemBinding> {

    private final ProvidersViewModel providersViewModel;


    public ProvidersRecycleAdapter(@NonNull ProvidersViewModel providersViewModel) {
        // The base adapter is given the view model's idpList as its data, so rows reflect that
        // list.
        super(providersViewModel.idpList, R.layout.list_provider_item);
        this.providersViewModel = providersViewModel;
    }

    @Override
    protected void bindItem(BindableViewHolder<ListProviderItemBinding> viewHolder, int position, List<IdentityProvider> data) {
        viewHolder.getBinding().setModel(data.get(position));
        // All rows share the constructor's view model as owner; only the model differs per
        // position.
        viewHolder.getBinding().setOwner(providersViewModel);
    }
}
