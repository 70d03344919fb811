/*
 * Builds ProfileEditModel instances from ProfileSummary objects, one per summary and in order. The
 * picture is chosen from the supplied image list the same way ProfileDisplayModelMapper chooses
 * it, and the birthday is converted to the application's date format through SignUpDateMapper.
 * Unlike the display mapper, this one keeps the whole image model, the email and the birthday.
 */
package br.jalvenex.android.profile.model;

import axis.android.sdk.service.model.ProfileSummary;

import br.jalvenex.android.authentication.model.SignUpDateMapper;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;

public final class ProfileEditModelMapper {

    private ProfileEditModelMapper() {
        // Static only
    }

    public static List<ProfileEditModel> mapToList(List<ProfileSummary> profileList,
                                                   String primaryProfileId,
                                                   List<ProfileImageModel> profileImages) {
        return Stream.of(profileList)
                .map(profileSummary -> mapToModel(primaryProfileId, profileSummary, profileImages))
                .toList();
    }

    public static ProfileEditModel mapToModel(String primaryProfileId, ProfileSummary profileSummary,
                                              List<ProfileImageModel> profileImages) {
        ProfileEditModel profileDisplayModel = new ProfileEditModel();
        // Exact match on the picture id comes first; otherwise the first image in the list is
        // used.
        Optional<ProfileImageModel> profileImage = Stream.of(profileImages)
                .filter(item -> item.getId().equals(profileSummary.getProfilePicture().toString()))
                .findFirst()
                .or(() -> Stream.of(profileImages).findFirst());
        // With an empty image list the profile image is left unset, so getProfileImage() returns
        // null.
        if (profileImage.isPresent()) {
            profileDisplayModel.setProfileImage(profileImage.get());
        }
        profileDisplayModel.setProfileName(profileSummary.getName());
        // A null kid mode is treated as false.
        profileDisplayModel.setKidsProfile(profileSummary.getKidMode() != null && profileSummary.getKidMode());
        profileDisplayModel.setPrimary(profileSummary.getId().equals(primaryProfileId));
        profileDisplayModel.setEmail(profileSummary.getEmail());
        profileDisplayModel.setId(profileSummary.getId());

        // The birthday is mapped only when present. Its toString() form goes to SignUpDateMapper,
        // and the returned Optional is read with get().
        if (profileSummary.getBirthday() != null) {
            axis.android.sdk.objects.Optional<String> mappedBirthday = SignUpDateMapper.mapDateFormatForApplication(profileSummary.getBirthday().toString());
            profileDisplayModel.setDateOfBirthday(mappedBirthday.get());
        }

        return profileDisplayModel;
    }
}
