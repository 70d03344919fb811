/*
 * Holds a video, its id and whether it is free content, and makes them Parcelable so they can be
 * put into a Bundle or Intent.
 */
package br.jalvenex.play.itemdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvadex.datalayerlib.models.Video;

public class VideoPlayerItem implements Parcelable {
    private Video video;
    private String id;
    private boolean isFreeContent;

    public VideoPlayerItem(Video video, String id, boolean isFreeContent) {
        this.video = video;
        this.id = id;
        this.isFreeContent = isFreeContent;
    }

    public Video getVideo() {
        return video;
    }

    public String getId() {
        return id;
    }

    public boolean isFreeContent() {
        return isFreeContent;
    }

    /**
     * Fields must be read in the order writeToParcel writes them: video, then id, then the free
     * flag.
     */
    protected VideoPlayerItem(Parcel in) {
        video = (Video) in.readValue(Video.class.getClassLoader());
        id = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false; any non-zero byte reads as
        // true.
        isFreeContent = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue needs Video to be a type Parcel supports, such as Parcelable or Serializable,
        // or it throws.
        dest.writeValue(video);
        dest.writeString(id);
        dest.writeByte((byte) (isFreeContent ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VideoPlayerItem> CREATOR = new Parcelable.Creator<VideoPlayerItem>() {
        @Override
        public VideoPlayerItem createFromParcel(Parcel in) {
            return new VideoPlayerItem(in);
        }

        @Override
        public VideoPlayerItem[] newArray(int size) {
            return new VideoPlayerItem[size];
        }
    };
}
