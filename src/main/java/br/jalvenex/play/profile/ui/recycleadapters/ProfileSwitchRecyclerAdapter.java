/*
 * Binds each profile in the view model's profilesList to a switch row and turns a tap on the row
 * into a profile switch. When the view model reports a kids profile, the tap first opens a PIN
 * prompt and passes the entered PIN and the tapped profile to validatePin. Otherwise the switch
 * command runs at once.
 */
package br.jalvenex.play.profile.ui.recycleadapters;

import axis.android.sdk.ui.common.BindableRecycleListAdapter;
import axis.android.sdk.ui.common.BindableViewHolder;

import br.com.quarerio.android.R;
import br.jalvenex.android.profile.model.ProfileDisplayModel;
import br.jalvenex.play.account.flows.PinFlow;
import br.jalvenex.play.databinding.ListProfileSwitchItemBinding;
import br.jalvenex.play.profile.viewmodels.ProfileSwitchViewModel;

import java.util.List;

public class ProfileSwitchRecyclerAdapter extends BindableRecycleListAdapter<ProfileDisplayModel, ListProfileSwitchItemBinding> {
    private final ProfileSwitchViewModel viewModel;

    public ProfileSwitchRecyclerAdapter(ProfileSwitchViewModel viewModel) {
        super(viewModel.profilesList, R.layout.list_profile_switch_item);
        this.viewModel = viewModel;
    }

    @Override
    protected void bindItem(BindableViewHolder<ListProfileSwitchItemBinding> holder, int position, List<ProfileDisplayModel> items) {
        holder.getBinding().setOwner(viewModel);
        holder.getBinding().setModel(items.get(position));
        holder.getBinding().getRoot().setOnClickListener(view -> {
            // This check reads the view model's state, not the tapped row, so at any given moment
            // every row takes the same path.
            if (viewModel.isKidsProfile()) {
                // The item is taken when the row is tapped, so the PIN is checked against that
                // profile even if the list changes while the dialog is open.
                ProfileDisplayModel model = items.get(position);
                PinFlow.create().onRequestPin(view.getContext(), (pin) -> viewModel.validatePin(pin, model), viewModel);
            } else {
                // The item is read when the row is tapped, using the position captured when the
                // row was bound.
                viewModel.onSwitchToProfileCommand(items.get(position));
            }
        });
    }
}
