/*
 * Binds the view model's profilesList to management rows, each with an options button that opens a
 * popup menu for that profile. The menu resource depends on whether the profile is the primary one
 * or the one currently in use. Edit navigates away. Delete and picture go through dialogs that end
 * in a PIN prompt before the view model sends the request. Menu clicks are dropped while the view
 * model is loading.
 */
package br.jalvenex.play.profile.ui.recycleadapters;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import axis.android.sdk.ui.common.BindableRecycleListAdapter;
import axis.android.sdk.ui.common.BindableViewHolder;

import br.com.quarerio.android.R;
import br.jalvenex.android.profile.model.ProfileDisplayModel;
import br.jalvenex.play.account.flows.PinFlow;
import br.jalvenex.play.databinding.ListProfileManagementItemBinding;
import br.jalvenex.play.profile.viewmodels.ProfileManagementViewModel;
import br.jalvenex.play.ui.dialogs.ConfirmationDialog;
import br.jalvenex.play.ui.dialogs.ProfileAvatarPickerDialog;

import java.util.List;

public class ProfilesManagementRecyclerAdapter extends BindableRecycleListAdapter<ProfileDisplayModel, ListProfileManagementItemBinding> {
    private final ProfileManagementViewModel viewModel;

    public ProfilesManagementRecyclerAdapter(ProfileManagementViewModel viewModel) {
        super(viewModel.profilesList, R.layout.list_profile_management_item);
        this.viewModel = viewModel;
    }

    @Override
    protected void bindItem(BindableViewHolder<ListProfileManagementItemBinding> holder, int position, List<ProfileDisplayModel> items) {
        holder.getBinding().setModel(items.get(position));
        holder.getBinding().profileOptionsButton.setOnClickListener((view) -> addMenu(position, view));
        // Flushing pending bindings applies the new model to the row at once instead of on the
        // next frame, which keeps recycled rows from briefly showing the previous profile.
        holder.getBinding().executePendingBindings();
    }

    private void addMenu(int position, View view) {
        ProfileDisplayModel profileDisplayModel = items.get(position);
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        // The primary profile and the profile currently signed in get a separate menu resource
        // from every other profile.
        if (profileDisplayModel.isPrimary() || viewModel.getCurrentProfileId().equals(profileDisplayModel.getId())) {
            popup.getMenuInflater().inflate(R.menu.profile_primary_management_options_menu, popup.getMenu());
        } else {
            popup.getMenuInflater().inflate(R.menu.profile_management_options_menu, popup.getMenu());
        }
        popup.setOnMenuItemClickListener(menuItem -> handleOption(position, menuItem, view.getContext()));
        popup.show();
    }

    private boolean handleOption(int position, MenuItem menuItem, Context context) {
        // Returning false leaves the click unconsumed, so no second request starts while one is
        // still running.
        if (viewModel.isLoading.get()) {
            return false;
        }
        // The list can change while the popup is open, for example when a delete reloads profiles.
        // A stale position is rejected here instead of raising an index error.
        if (position >= items.size() || items.get(position) == null) {
            return false;
        }

        if (menuItem.getItemId() == R.id.profile_option_edit) {
            viewModel.onEditProfileCommand(items.get(position));
            return true;
        }

        if (menuItem.getItemId() == R.id.profile_option_delete) {
            confirmDelete(context, items.get(position));
            return true;
        }

        if (menuItem.getItemId() == R.id.profile_option_picture) {
            pickProfileImage(position, context);
            return true;
        }

        return false;
    }

    private void pickProfileImage(int position, Context context) {
        ProfileDisplayModel profileDisplayModel = items.get(position);

        // Choosing an avatar opens a PIN prompt, and the PIN, this profile and the chosen image go
        // to onUpdatePictureCommand. The profile's current image URL is also given to the picker.
        new ProfileAvatarPickerDialog(context, viewModel.getProfileImages(), (profileImageModel) ->
            PinFlow.create().onRequestPin(context, (pin) -> viewModel.onUpdatePictureCommand(profileDisplayModel, profileImageModel, pin), viewModel),
                profileDisplayModel.getProfileImageUrl()).show();
    }

    private void confirmDelete(Context context, ProfileDisplayModel profileDisplayModel) {
        // Deletion takes two steps: the user confirms in the dialog, then enters a PIN, and only
        // then does the view model send the delete.
        ConfirmationDialog.display(context, () ->
            PinFlow.create().onRequestPin(context, (pin) -> viewModel.onDeleteProfileCommand(profileDisplayModel, pin), viewModel),
                R.string.profile_delete_action, R.string.profile_delete_confirmation);
    }
}
