/*
 * Adds to AxisProfileEditModel a whole ProfileImageModel, so the picture's id, title, URL and
 * order travel with the inherited profile fields.
 */
package br.jalvenex.android.profile.model;

import axis.android.sdk.domain.services.profile.model.AxisProfileEditModel;

public class ProfileEditModel extends AxisProfileEditModel {
    private ProfileImageModel profileImage;

    public ProfileImageModel getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(ProfileImageModel profileImage) {
        this.profileImage = profileImage;
    }
}
