/*
 * Turns a list of ProfileSummary objects into ProfileDisplayModel rows, one per summary and in the
 * same order, resolving each profile's picture against an already-mapped list of ProfileImageModel
 * entries. mapToList only calls mapToModel for each element, and no state is kept between calls.
 */
package br.jalvenex.android.profile.model;

import axis.android.sdk.service.model.ProfileSummary;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;

public final class ProfileDisplayModelMapper {

    private ProfileDisplayModelMapper() {
        // Static only
    }

    public static List<ProfileDisplayModel> mapToList(List<ProfileSummary> profileList,
                                                      String primaryProfileId,
                                                      List<ProfileImageModel> profileImages) {
        return Stream.of(profileList)
                .map(profile -> mapToModel(primaryProfileId, profile, profileImages))
                .toList();
    }

    public static ProfileDisplayModel mapToModel(String primaryProfileId, ProfileSummary profile, List<ProfileImageModel> profileImages) {
        ProfileDisplayModel profileDisplayModel = new ProfileDisplayModel();
        // Picks the image whose id equals the profile's picture id as text, and otherwise falls
        // back to the first image in the list. For example, picture id "7" with image ids [3, 5]
        // yields image 3. An empty image list yields an empty Optional.
        Optional<ProfileImageModel> profilePictureOptional = Stream.of(profileImages)
                .filter(item -> item.getId().equals(profile.getProfilePicture().toString()))
                .findFirst()
                .or(() -> Stream.of(profileImages).findFirst());
        // The URL stays null only when the image list was empty.
        profileDisplayModel.setProfileImageUrl(profilePictureOptional.isPresent() ? profilePictureOptional.get().getImage() : null);
        profileDisplayModel.setProfileName(profile.getName());
        // A null kid-mode Boolean counts as false instead of being unboxed.
        profileDisplayModel.setKidsProfile(profile.getKidMode() != null && profile.getKidMode());
        profileDisplayModel.setPrimary(profile.getId().equals(primaryProfileId));
        profileDisplayModel.setId(profile.getId());

        return profileDisplayModel;
    }
}
