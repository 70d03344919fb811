/*
 * Keeps the audio and subtitle choices as preference strings, reading them from stored integers
 * once at construction and writing them back as integers on every set. A stored 1 means original
 * audio or open subtitles, any other stored number means dubbed or closed, and no stored value
 * falls back to original or open.
 */
package br.jalvenex.play.chromecast.configuration;

import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.play.chromecast.AudioPreferenceEnum;
import br.jalvenex.play.chromecast.SubtitlePreferenceEnum;
import br.jalvenex.play.chromecast.VideoPreferenceEnum;

public class CurrentVideoPreferencesStore {
    private PreferenceRepository preferenceRepository;
    private String audioPreference;
    private String subtitlePreference;

    // region Constructors
    public CurrentVideoPreferencesStore(PreferenceRepository preferenceRepository) {
        this.preferenceRepository = preferenceRepository;
        setPreferences();
    }

    /**
     * Called once from the constructor; after that the getters return the cached fields and do not
     * reread the repository.
     */
    private void setPreferences() {
        this.audioPreference = getPreference(VideoPreferenceEnum.AUDIO);
        this.subtitlePreference = getPreference(VideoPreferenceEnum.SUBTITLE);
    }

    /**
     * Example: a stored SUBTITLE value of 2 yields the SUBTITLE_CLOSE value, while a missing value
     * or 1 yields SUBTITLE_OPEN. Any key other than AUDIO or SUBTITLE throws.
     */
    private String getPreference(VideoPreferenceEnum preferenceKey) {
        switch (preferenceKey) {
            case AUDIO:
                return preferenceRepository.getIntPreference(preferenceKey.getValue()).isPresent()
                        && preferenceRepository.getIntPreference(preferenceKey.getValue()).get() != 1 ?
                        AudioPreferenceEnum.AUDIO_DUBBED.getValue() : AudioPreferenceEnum.AUDIO_ORIGINAL.getValue();
            case SUBTITLE:
                return preferenceRepository.getIntPreference(preferenceKey.getValue()).isPresent()
                        && preferenceRepository.getIntPreference(preferenceKey.getValue()).get() != 1 ?
                        SubtitlePreferenceEnum.SUBTITLE_CLOSE.getValue() : SubtitlePreferenceEnum.SUBTITLE_OPEN.getValue();

            default:
                throw new IllegalArgumentException("Unknown preference: " + preferenceKey);
        }
    }
    // endregion

    // region Getters
    public String getAudioPreference() {
        return audioPreference;
    }

    public String getSubtitlePreference() {
        return subtitlePreference;
    }
    // endregion

    // region Setters
    public void setAudioPreference(String audioPreference) {
        // The cached field and the repository are updated together, so the getter and the next
        // construction agree.
        this.audioPreference = audioPreference;
        this.preferenceRepository.setIntPreference(VideoPreferenceEnum.AUDIO.getValue(), convertVideoPreference(audioPreference));
    }

    public void setSubtitlePreference(String subtitlePreference) {
        this.subtitlePreference = subtitlePreference;
        this.preferenceRepository.setIntPreference(VideoPreferenceEnum.SUBTITLE.getValue(), convertVideoPreference(subtitlePreference));
    }
    // endregion

    // region Private Methods
    private int convertVideoPreference(String preference) {
        // The AUDIO_ORIGINAL or SUBTITLE_OPEN value maps to 1. Every other string, null or
        // unrecognised text included, maps to 2, which reads back as dubbed or closed.
        return AudioPreferenceEnum.AUDIO_ORIGINAL.getValue().equals(preference)
                || SubtitlePreferenceEnum.SUBTITLE_OPEN.getValue().equals(preference) ? 1 : 2;
    }
    // endregion
}
