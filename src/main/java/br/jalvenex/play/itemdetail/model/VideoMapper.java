/*
 * Builds a playback Video from a VideoDetails' title, contextual title and duration, then adds the
 * chosen audio track and subtitle flag; the constructor's other two arguments are always false and
 * null.
 */
package br.jalvenex.play.itemdetail.model;

import axis.android.sdk.app.templates.pageentry.viewholder.model.VideoDetails;

import com.elvadex.datalayerlib.models.Video;

public final class VideoMapper {

    private VideoMapper() {
    }

    public static Video mapTo(VideoDetails video, String audioTrack, boolean isSubtitleOn) {
        Video result = new Video(video.getTitle(), video.getContextualTitle(),
                false, null, video.getDuration());
        result.setAudioTrack(audioTrack);
        result.setSubtitleOn(isSubtitleOn);
        return result;
    }
}
