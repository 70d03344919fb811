/*
 * Binds profile image models to rows of a recycler list, giving each row its model and the avatar
 * picker view model that records and reports a choice.
 */
package br.jalvenex.play.ui.dialogs.recycleadapters;

import axis.android.sdk.ui.common.BindableRecycleListAdapter;
import axis.android.sdk.ui.common.BindableViewHolder;

import br.com.quarerio.android.R;
import br.jalvenex.android.profile.model.ProfileImageModel;
import br.jalvenex.play.databinding.ListProfileImageItemBinding;
import br.jalvenex.play.ui.dialogs.viewmodels.ProfileAvatarPickerViewModel;

import java.util.List;

public class ProfileImageAdapter extends BindableRecycleListAdapter<ProfileImageModel, ListProfileImageItemBinding> {

    private final ProfileAvatarPickerViewModel viewModel;

    public ProfileImageAdapter(ProfileAvatarPickerViewModel viewModel) {
        // The view model has already dropped models without an image, so every row here has one;
        // five models with one null image give four rows.
        super(viewModel.getProfileImages(), R.layout.list_profile_image_item);
        this.viewModel = viewModel;
    }

    @Override
    protected void bindItem(BindableViewHolder<ListProfileImageItemBinding> holder, int position, List<ProfileImageModel> data) {
        holder.getBinding().setModel(data.get(position));
        holder.getBinding().setOwner(viewModel);
    }
}
