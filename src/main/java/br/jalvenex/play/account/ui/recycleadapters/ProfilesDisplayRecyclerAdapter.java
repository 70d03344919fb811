/*
 * Binds a list of profile display models to a recycler list, inflating
 * list_account_settings_profile_item for each row and handing that row's model to its data
 * binding.
 */
package br.jalvenex.play.account.ui.recycleadapters;

import android.support.annotation.NonNull;

import axis.android.sdk.ui.common.BindableRecycleListAdapter;
import axis.android.sdk.ui.common.BindableViewHolder;

import br.com.quarerio.android.R;
import br.jalvenex.android.profile.model.ProfileDisplayModel;
import br.jalvenex.play.databinding.ListAccountSettingsProfileItemBinding;

import java.util.List;

public class ProfilesDisplayRecyclerAdapter extends
        BindableRecycleListAdapter<ProfileDisplayModel, ListAccountSettingsProfileItemBinding> {

    public ProfilesDisplayRecyclerAdapter(@NonNull List<ProfileDisplayModel> items) {
        super(items, R.layout.list_account_settings_profile_item);
    }

    @Override
    protected void bindItem(BindableViewHolder<ListAccountSettingsProfileItemBinding> viewHolder, int position,
                            List<ProfileDisplayModel> items) {
        // Sets the whole model on the binding, so the layout decides which of its fields appear in
        // the row.
        viewHolder.getBinding().setModel(items.get(position));
    }
}
