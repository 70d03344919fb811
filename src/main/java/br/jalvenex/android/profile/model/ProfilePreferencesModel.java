/*
 * Holds a profile's audio preference as a string and a subtitle flag;
 * ProfilePreferencesModelMapper turns both into a ProfileUpdateRequest.
 */
package br.jalvenex.android.profile.model;

public class ProfilePreferencesModel {
    /**
     * Only the exact value "Original" maps to original audio; any other string maps to dubbed.
     */
    private String audioPreference;
    private boolean showSubtitles;

    public String getAudioPreference() {
        return audioPreference;
    }

    public void setAudioPreference(String audioPreference) {
        this.audioPreference = audioPreference;
    }

    public boolean shouldShowSubtitles() {
        return showSubtitles;
    }

    public void setShowSubtitles(boolean showSubtitles) {
        this.showSubtitles = showSubtitles;
    }
}
