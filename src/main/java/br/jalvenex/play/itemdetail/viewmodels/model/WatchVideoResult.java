/*
 * Mutable holder for the outcome of a playback attempt: the token, the video URL and two PIN
 * flags, all set by WatchVideoHandler and republished on the same instance.
 */
package br.jalvenex.play.itemdetail.viewmodels.model;

public class WatchVideoResult {
    private String mpxToken;
    private String videoUrl;
    /**
     * Set when the guarded request failed with a PIN error, and reset at the start of each guarded
     * request.
     */
    private boolean hadPinError;
    private boolean doesRequirePin;

    public String getMpxToken() {
        return mpxToken;
    }

    public void setMpxToken(String mpxToken) {
        this.mpxToken = mpxToken;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean hadPinError() {
        return hadPinError;
    }

    public void setHadPinError(boolean hadPinError) {
        this.hadPinError = hadPinError;
    }

    public boolean doesRequirePin() {
        return doesRequirePin;
    }

    public void setDoesRequirePin(boolean doesRequirePin) {
        this.doesRequirePin = doesRequirePin;
    }
}
