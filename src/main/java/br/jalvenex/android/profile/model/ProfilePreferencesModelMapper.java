/*
 * Translates audio preferences between the app's string form and two SDK enums, and builds a
 * ProfileUpdateRequest that carries only the audio and subtitle settings. Each conversion
 * recognises just the original value and treats every other value as dubbed.
 */
package br.jalvenex.android.profile.model;

import android.support.annotation.NonNull;

import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.ProfileUpdateRequest;

public class ProfilePreferencesModelMapper {

    private ProfilePreferencesModelMapper() {
        // Static only
    }

    @NonNull
    public static ProfileUpdateRequest map(ProfilePreferencesModel profilePreferencesModel) {
        // Only the audio and subtitle fields are set; every other request field stays as the new
        // ProfileUpdateRequest has it.
        ProfileUpdateRequest profileUpdate = new ProfileUpdateRequest();

        profileUpdate.setAudioPreferences(
                mapToProfileUpdateRequestAudioPreferencesEnumValue(profilePreferencesModel.getAudioPreference())
        );
        profileUpdate.setShowSubtitles(profilePreferencesModel.shouldShowSubtitles());

        return profileUpdate;
    }

    private static ProfileUpdateRequest.AudioPreferencesEnum mapToProfileUpdateRequestAudioPreferencesEnumValue(String audioPreferences) {
        // The match is case-sensitive, so "original" and "Dubbed" both fall to the default and
        // give DUBBED. A null string throws NullPointerException at the switch.
        switch (audioPreferences) {
            case "Original":
                return ProfileUpdateRequest.AudioPreferencesEnum.ORIGINAL;
            default:
                return ProfileUpdateRequest.AudioPreferencesEnum.DUBBED;
        }
    }

    public static ProfileDetail.AudioPreferencesEnum mapToProfileDetailAudioPreferencesEnum(String audioPreferences) {
        switch (audioPreferences) {
            case "Original":
                return ProfileDetail.AudioPreferencesEnum.ORIGINAL;
            default:
                return ProfileDetail.AudioPreferencesEnum.DUBBED;
        }
    }

    /**
     * Reverses mapToProfileDetailAudioPreferencesEnum: ORIGINAL becomes "Original", and every
     * other constant becomes "Dubbed".
     */
    public static String mapToProfilePreferencesModelAudioValue(ProfileDetail.AudioPreferencesEnum audioPreferences) {
        switch (audioPreferences) {
            case ORIGINAL:
                return "Original";
            default:
                return "Dubbed";
        }
    }
}
