/*
 * Converts SDK ProfileImage objects into ProfileImageModel entries and returns them sorted
 * ascending by their order value. The map-based overload drops the keys and reuses the list
 * overload, so both paths sort the same way.
 */
package br.jalvenex.android.profile.model;

import android.support.annotation.NonNull;

import axis.android.sdk.service.model.ProfileImage;

import com.annimon.stream.Stream;

import java.util.List;
import java.util.Map;

public final class ProfileImageMapper {
    private ProfileImageMapper() {
        // Static only
    }

    public static List<ProfileImageModel> mapList(List<ProfileImage> profileImages) {
        return Stream.of(profileImages)
                .map(ProfileImageMapper::map)
                .sorted((model, otherModel) -> model.getOrder() - otherModel.getOrder())
                .toList();
    }

    public static List<ProfileImageModel> mapList(Map<String, ProfileImage> imagesMap) {
        return mapList(Stream.of(imagesMap).map(Map.Entry::getValue).toList());
    }

    @NonNull
    public static ProfileImageModel map(ProfileImage profileImage) {
        ProfileImageModel mappedImage = new ProfileImageModel();
        mappedImage.setId(profileImage.getId());
        // Only the image under the "icon" key becomes the URL. Other keys are ignored, and a
        // missing key leaves the URL null.
        mappedImage.setImage(profileImage.getImages().get("icon"));
        mappedImage.setTitle(profileImage.getTitle());
        // The order is converted to an int through BigInteger, which drops any fractional part, so
        // 3.9 becomes 3.
        mappedImage.setOrder(profileImage.getOrder().toBigInteger().intValue());

        return mappedImage;
    }
}
