/*
 * Turns the sign-in view model's identity provider list into rows built from the
 * list_mpx_provider_item layout, binding each row to its own provider and to the view model.
 */
package br.jalvenex.play.authentication.ui;

import android.support.annotation.NonNull;

import axis.android.sdk.ui.common.BindableRecycleListAdapter;
import axis.android.sdk.ui.common.BindableViewHolder;

import br.com.quarerio.android.R;
import br.jalvenex.android.providers.model.IdentityProvider;
import br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel;
import br.jalvenex.play.databinding.ListMpxProviderItemBinding;

import java.util.List;

public class MpxProvidersRecycleAdapter extends BindableRecycleListAdapter<IdentityProvider, ListMpxProviderItemBinding> {

    private final SignInMpxViewModel signInMpxViewModel;

    public MpxProvidersRecycleAdapter(@NonNull SignInMpxViewModel signInMpxViewModel) {
        // The base adapter is given the view model's idpList as its data, so rows reflect that
        // list.
        super(signInMpxViewModel.idpList, R.layout.list_mpx_provider_item);
        this.signInMpxViewModel = signInMpxViewModel;
    }

    @Override
    protected void bindItem(BindableViewHolder<ListMpxProviderItemBinding> viewHolder, int position, List<IdentityProvider> data) {
        viewHolder.getBinding().setModel(data.get(position));
        // Every row shares one owner, the view model passed to the constructor, while each row's
        // model is the provider at its own position.
        viewHolder.getBinding().setOwner(signInMpxViewModel);
    }
}
