// Stand-in for the Google Cast framework (play-services-cast-framework; only androidx-era versions are served, which do not link with the support library 28 build).
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.List;

/** The media loaded on the receiver: its content id, metadata, tracks and duration. */
public class MediaInfo {
    private final String contentId;
    private final MediaMetadata metadata;
    private final List<MediaTrack> mediaTracks;
    private final long streamDuration;

    public MediaInfo(String contentId, MediaMetadata metadata, List<MediaTrack> mediaTracks, long streamDuration) {
        this.contentId = contentId;
        this.metadata = metadata;
        this.mediaTracks = mediaTracks == null ? new ArrayList<>() : mediaTracks;
        this.streamDuration = streamDuration;
    }

    public String getContentId() {
        return contentId;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    public List<MediaTrack> getMediaTracks() {
        return mediaTracks;
    }

    public long getStreamDuration() {
        return streamDuration;
    }
}
