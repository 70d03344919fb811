/*
 * Copies profile fields between three SDK shapes: ProfileSummary to ProfileDetail, and
 * ProfileDetail to a complete ProfileUpdateRequest. Values pass across field by field. The audio
 * preference is translated between the enum types by two private helpers, which keep ORIGINAL and
 * turn any other constant into DUBBED. ProfilePreferencesRepository.updateProfileDetails uses
 * map(ProfileDetail) to send a full update.
 */
package br.jalvenex.android.profile.model;

import android.support.annotation.NonNull;

import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.ProfileSummary;
import axis.android.sdk.service.model.ProfileUpdateRequest;

public class ProfileSummaryMapper {

    private ProfileSummaryMapper() {
        // Static only
    }

    @NonNull
    public static ProfileUpdateRequest map(ProfileDetail profileDetail) {
        // Every setting of the detail is copied, so one request carries the profile's full
        // settings rather than only changed fields. The id is not copied.
        ProfileUpdateRequest profileUpdate = new ProfileUpdateRequest();

        profileUpdate.setName(profileDetail.getName());
        profileUpdate.setPinEnabled(profileDetail.getPinEnabled());
        profileUpdate.setPurchaseEnabled(profileDetail.getPurchaseEnabled());
        profileUpdate.setProfilePicture(profileDetail.getProfilePicture());
        profileUpdate.setBirthday(profileDetail.getBirthday());
        profileUpdate.setEmail(profileDetail.getEmail());
        profileUpdate.setAudioPreferences(
                mapToProfileUpdateRequestAudioPreferencesEnumValue(profileDetail.getAudioPreferences())
        );
        profileUpdate.setShowSubtitles(profileDetail.getShowSubtitles());
        profileUpdate.setKidMode(profileDetail.getKidMode());
        profileUpdate.setMarketingEnabled(profileDetail.getMarketingEnabled());

        return profileUpdate;
    }

    /**
     * Builds a ProfileDetail that carries the summary's id as well as its settings. The result can
     * be passed to map(ProfileDetail) to produce an update request.
     */
    public static ProfileDetail map(ProfileSummary profileSummary) {
        ProfileDetail profileDetail = new ProfileDetail();

        profileDetail.setId(profileSummary.getId());
        profileDetail.setName(profileSummary.getName());
        profileDetail.setPinEnabled(profileSummary.getPinEnabled());
        profileDetail.setPurchaseEnabled(profileSummary.getPurchaseEnabled());
        profileDetail.setProfilePicture(profileSummary.getProfilePicture());
        profileDetail.setBirthday(profileSummary.getBirthday());
        profileDetail.setEmail(profileSummary.getEmail());
        profileDetail.setAudioPreferences(
                mapToProfileDetailAudioPreferencesEnumValue(profileSummary.getAudioPreferences())
        );
        profileDetail.setShowSubtitles(profileSummary.getShowSubtitles());
        profileDetail.setKidMode(profileSummary.getKidMode());
        profileDetail.setMarketingEnabled(profileSummary.getMarketingEnabled());

        return profileDetail;
    }

    private static ProfileUpdateRequest.AudioPreferencesEnum mapToProfileUpdateRequestAudioPreferencesEnumValue(ProfileDetail.AudioPreferencesEnum audioPreferences) {
        // Switching on a null enum throws NullPointerException, so a detail without an audio
        // preference fails here instead of mapping to DUBBED.
        switch (audioPreferences) {
            case ORIGINAL:
                return ProfileUpdateRequest.AudioPreferencesEnum.ORIGINAL;
            default:
                return ProfileUpdateRequest.AudioPreferencesEnum.DUBBED;
        }
    }

    private static ProfileDetail.AudioPreferencesEnum mapToProfileDetailAudioPreferencesEnumValue(ProfileSummary.AudioPreferencesEnum audioPreferences) {
        // Same fallback on the summary side: any constant other than ORIGINAL becomes DUBBED, and
        // a null value throws.
        switch (audioPreferences) {
            case ORIGINAL:
                return ProfileDetail.AudioPreferencesEnum.ORIGINAL;
            default:
                return ProfileDetail.AudioPreferencesEnum.DUBBED;
        }
    }
}
