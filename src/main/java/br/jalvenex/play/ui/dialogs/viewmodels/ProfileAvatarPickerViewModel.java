/*
 * Holds the avatar choices for a profile picker and reports the chosen one to a callback, tracking
 * the current image string.
 */
package br.jalvenex.play.ui.dialogs.viewmodels;

import axis.android.sdk.objects.functional.Action1;

import br.jalvenex.android.profile.model.ProfileImageModel;

import com.annimon.stream.Stream;

import java.util.List;

public class ProfileAvatarPickerViewModel {
    private final List<ProfileImageModel> profileImages;
    private final Action1<ProfileImageModel> onSelected;
    private String currentProfileImage;

    public ProfileAvatarPickerViewModel(List<ProfileImageModel> profileImages,
                                        Action1<ProfileImageModel> onSelected,
                                        String currentProfileImage) {
        // Models with a null image are dropped, so a list of five with one null image yields four
        // choices.
        this.profileImages = Stream.of(profileImages)
                .filter(t -> t.getImage() != null)
                .toList();
        this.onSelected = onSelected;
        this.currentProfileImage = currentProfileImage;
    }

    public List<ProfileImageModel> getProfileImages() {
        return profileImages;
    }

    public void onImageSelected(ProfileImageModel moduleModel) {
        currentProfileImage = moduleModel.getImage();
        onSelected.call(moduleModel);
    }

    /**
     * Returns the constructor value until an image is selected, then that image's string.
     */
    public String getCurrentProfileImage() {
        return currentProfileImage;
    }
}
