/*
 * Defines every playback event the data layer logs and builds each one's log text. A caller picks
 * a constant, sets the payload fields it needs through the setters, and passes it to a
 * VideoEventsLogger, whose loggers call toString. Enum constants are single shared instances. A
 * payload set on a constant therefore stays there, and every later toString of that constant reads
 * it until it is set again.
 */
package com.elvadex.datalayerlib.events;

import com.elvadex.datalayerlib.models.Error;
import com.elvadex.datalayerlib.models.Track;

public enum VideoEvent {
    BUFFER_BEGAN("Buffer began"),
    BUFFER_ENDED("Buffer ended"),
    VIDEO_POSITION("Video position "),
    PLAYBACK_STARTED("Playback started"),
    PLAYBACK_PAUSED("Playback paused"),
    PLAYBACK_RESUMED("Playback resumed"),
    PLAYBACK_DISMISSED("Playback dismissed"),
    PLAYBACK_COMPLETED("Playback completed"),
    SEEK_BEGAN("Seek began at "),
    SEEK_UPDATED("Seek updated at "),
    SEEK_ENDED("Seek ended at "),
    HAS_AUDIO_TRACK_SELECTION("audio track selection"),
    HAS_SUBTITLE_TRACK_SELECTION("subtitle track selection"),
    DID_SWITCH_TO_AUDIO_TRACK("Did switch to audio track with language "),
    DID_SWITCH_TO_TEXT_TRACK("Did switch subtitles on with language "),
    BITRATE_DID_CHANGE_TO("Bitrate did change to "),
    ERROR_RECEIVED("Error received: "),
    AUDIO_SELECTION_TAPPED("Audio selection button tapped"),
    TEXT_SELECTION_TAPPED("Text selection button tapped");

    /**
     * Message prefix. toString also switches on this text, so any change to a prefix must be
     * matched in its case label.
     */
    private String name;

    private boolean hasAudioTracks;
    private boolean hasSubtitleTracks;
    private long toPosition;
    private long timeInterval;
    private Track audioTrack;
    private Track textTrack;
    private long bitrate;
    private Error error;

    VideoEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Picks the format by the prefix text, not by the constant. For example, SEEK_ENDED with
        // toPosition 42000 gives "Seek ended at 42000ms".
        switch (this.name) {
            case "Video position ":
                // VIDEO_POSITION prints timeInterval, not toPosition.
                return this.name + timeInterval + "ms";
            case "Seek began at ":
            case "Seek updated at ":
            case "Seek ended at ":
                return this.name + toPosition + "ms";
            case "Did switch to audio track with language ":
                // audioTrack must be set before logging; a null track throws NullPointerException
                // here.
                return this.name + audioTrack.getLanguage();
            case "Did switch subtitles on with language ":
                // A null textTrack is read as subtitles being switched off.
                if (textTrack != null) {
                    return this.name + textTrack.getLanguage();
                } else {
                    return "Did switch subtitles off";
                }
            case "Bitrate did change to ":
                // bitrate must be set via setBitrate before logging; otherwise it prints 0.
                return this.name + bitrate;
            case "Error received: ":
                // error must be set before logging. A fatal error replaces the prefix, so a fatal
                // Error("timeout", true) gives "Error fatal: timeout".
                if (error.isFatal()) {
                    return "Error fatal: " + error.getDescription();
                } else {
                    return this.name + error.getDescription();
                }
            case "audio track selection":
                // Gives "has audio track selection" when hasAudioTracks is true, otherwise
                // "doesn't have audio track selection".
                return hasAudioTracks ? "has " + this.name : "doesn't have " + this.name;
            case "subtitle track selection":
                return hasSubtitleTracks ? "has " + this.name : "doesn't have " + this.name;
            // Events without a payload print their fixed text unchanged.
            default:
                return this.name;
        }
    }

    public boolean hasAudioTracks() {
        return hasAudioTracks;
    }

    public void setHasAudioTracks(boolean hasAudioTracks) {
        this.hasAudioTracks = hasAudioTracks;
    }

    public boolean hasSubtitleTracks() {
        return hasSubtitleTracks;
    }

    public void setHasSubtitleTracks(boolean hasSubtitleTracks) {
        this.hasSubtitleTracks = hasSubtitleTracks;
    }

    public void setToPosition(long toPosition) {
        this.toPosition = toPosition;
    }

    public long getToPosition() {
        return toPosition;
    }

    public long getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    public Track getAudioTrack() {
        return audioTrack;
    }

    public void setAudioTrack(Track audioTrack) {
        this.audioTrack = audioTrack;
    }

    public Track getTextTrack() {
        return textTrack;
    }

    public void setTextTrack(Track textTrack) {
        this.textTrack = textTrack;
    }

    public void setBitrate(long bitrate) {
        this.bitrate = bitrate;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
