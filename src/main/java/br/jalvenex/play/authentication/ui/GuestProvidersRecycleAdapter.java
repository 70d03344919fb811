/*
 * Lists the guest view model's idpList in list_guest_provider_item rows. Each row binds one
 * identity provider as its model and the same GuestViewModel as its owner.
 */
package br.jalvenex.play.authentication.ui;

import axis.android.sdk.ui.common.BindableRecycleListAdapter;
import axis.android.sdk.ui.common.BindableViewHolder;

import br.com.quarerio.android.R;
import br.jalvenex.android.providers.model.IdentityProvider;
import br.jalvenex.play.authentication.viewmodels.GuestViewModel;
import br.jalvenex.play.databinding.ListGuestProviderItemBinding;

import java.util.List;

public class GuestProvidersRecycleAdapter extends BindableRecycleListAdapter<IdentityProvider, ListGuestProviderItemBinding> {

    private final GuestViewModel guestViewModel;

    public GuestProvidersRecycleAdapter(GuestViewModel guestViewModel) {
        super(guestViewModel.idpList, R.layout.list_guest_provider_item);
        this.guestViewModel = guestViewModel;
    }


    @Override
    protected void bindItem(BindableViewHolder<ListGuestProviderItemBinding> holder, int position, List<IdentityProvider> list) {
        // Both bindings are set on every bind, so a recycled row does not keep a previous
        // provider.
        holder.getBinding().setModel(list.get(position));
        holder.getBinding().setOwner(guestViewModel);
    }
}
