package br.jalvenex.play.ui.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import axis.android.sdk.objects.functional.Action1;

import br.com.quarerio.android.R;
import br.jalvenex.android.profile.model.ProfileImageModel;
import br.jalvenex.play.ui.dialogs.recycleadapters.ProfileImageAdapter;
import br.jalvenex.play.ui.dialogs.viewmodels.ProfileAvatarPickerViewModel;

import java.util.List;

/**
 * Creates a dialog with a list of selectable profile images. Used for choosing a user profile avatar.
 */
public class ProfileAvatarPickerDialog extends AlertDialog {

    /**
     * Construct a ProfileAvatarPickerDialog
     *
     * @param context       context
     * @param avatars       list of avatars to pick
     * @param action        action to call with the selected avatar
     * @param currentAvatar current selected avatar href id
     */
    public ProfileAvatarPickerDialog(@NonNull Context context, List<ProfileImageModel> avatars,
                                     Action1<ProfileImageModel> action, String currentAvatar) {
        super(context);
        final View dialogView = LayoutInflater
                .from(context)
                .inflate(R.layout.dialog_avatar_picker, null);
        setView(dialogView);

        setUpList(avatars, action, dialogView, currentAvatar);
    }

    private void setUpList(List<ProfileImageModel> images, Action1<ProfileImageModel> selectedProfile, View dialogView, String currentAvatar) {
        RecyclerView recyclerView = dialogView.findViewById(R.id.list_images);
        final GridLayoutManager gridLayoutManager =
                new GridLayoutManager(recyclerView.getContext(),
                        getContext().getResources().getInteger(R.integer.image_picker_column_span));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(new ProfileImageAdapter(new ProfileAvatarPickerViewModel(images,
                (c) -> {
                    selectedProfile.call(c);
                    // The caller is notified first, then the dialog closes.
                    dismiss();
                }, currentAvatar)));
    }
}
