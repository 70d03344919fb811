/*
 * A parcelable video record passed between Android components: five fields fixed at construction
 * (title, contextual title, live flag, channel, duration) and four set later (audio track,
 * subtitle flag, stream URL, token). writeToParcel and the Parcel constructor both handle all nine
 * fields in one shared order, and CREATOR rebuilds a copy from a parcel through that constructor.
 */
package com.elvadex.datalayerlib.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The video the player plays and the data layer reports on: what it is, where it streams from
 * and the viewer's audio and subtitle choice.
 */
public class Video implements Parcelable {
    private final String title;
    private final String contextualTitle;
    private final boolean live;
    private final String channel;
    /**
     * Boxed so it can hold null, as it may for a live stream that has no duration.
     */
    private final Integer duration;
    private String audioTrack;
    private boolean subtitleOn;
    private String url;
    private String token;

    /**
     * A live stream names its channel; on demand videos have a duration in seconds.
     */
    public Video(String title, String contextualTitle, boolean live, String channel, Integer duration) {
        this.title = title;
        this.contextualTitle = contextualTitle;
        this.live = live;
        this.channel = channel;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public String getAudioTrack() {
        return audioTrack;
    }

    public void setAudioTrack(String audioTrack) {
        this.audioTrack = audioTrack;
    }

    public void setSubtitleOn(boolean subtitleOn) {
        this.subtitleOn = subtitleOn;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The token the stream's URL is opened with.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeValue tags its value with its type; the reader at the Parcel constructor must
        // take the fields back in exactly this order, or values land in the wrong fields or fail
        // their casts.
        dest.writeValue(title);
        dest.writeValue(contextualTitle);
        dest.writeValue(live);
        dest.writeValue(channel);
        dest.writeValue(duration);
        dest.writeValue(audioTrack);
        dest.writeValue(subtitleOn);
        dest.writeValue(url);
        dest.writeValue(token);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    Video(Parcel in) {
        title = (String) in.readValue(null);
        contextualTitle = (String) in.readValue(null);
        // writeValue boxed the boolean into a Boolean, so the cast and unboxing give back the
        // written value.
        live = (Boolean) in.readValue(null);
        channel = (String) in.readValue(null);
        duration = (Integer) in.readValue(null);
        audioTrack = (String) in.readValue(null);
        subtitleOn = (Boolean) in.readValue(null);
        url = (String) in.readValue(null);
        token = (String) in.readValue(null);
    }

    /**
     * Android looks up this static field by name to recreate a Video from a parcel and to size
     * arrays of them.
     */
    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel parcel) {
            return new Video(parcel);
        }

        @Override
        public Video[] newArray(int i) {
            return new Video[i];
        }
    };
}
