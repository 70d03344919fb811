/*
 * An immutable description of one video that can be passed between components as a Parcelable.
 * writeToParcel writes every field with writeValue, and CREATOR rebuilds the object through the
 * package-private Parcel constructor, which reads the values back in the same order.
 */
package axis.android.sdk.app.templates.pageentry.viewholder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the player screen needs to know about the video it is asked to play.
 */
public class VideoDetails implements Parcelable {
    private final String id;
    private final String title;
    private final String contextualTitle;
    /**
     * Boxed so that a missing duration can be carried as null; writeValue and readValue pass a
     * null through unchanged.
     */
    private final Integer duration;
    private final String ageRating;
    private final boolean freeContent;

    public VideoDetails(String id, String title, String contextualTitle, Integer duration, String ageRating,
                        boolean freeContent) {
        this.id = id;
        this.title = title;
        this.contextualTitle = contextualTitle;
        this.duration = duration;
        this.ageRating = ageRating;
        this.freeContent = freeContent;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContextualTitle() {
        return contextualTitle;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getAgeRating() {
        return ageRating;
    }

    /**
     * Trailers are free: they play without a subscription check.
     */
    public boolean isFreeContent() {
        return freeContent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These six writes must stay in the same order as the reads in the Parcel constructor. If
        // a field is added, moved or dropped on one side only, every later value shifts, giving a
        // ClassCastException or a wrong field.
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(contextualTitle);
        dest.writeValue(duration);
        dest.writeValue(ageRating);
        // The boolean is autoboxed to Boolean here, and the Parcel constructor casts it back and
        // unboxes it.
        dest.writeValue(freeContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    VideoDetails(Parcel in) {
        // A null class loader is enough because only String, Integer and Boolean values are read.
        id = (String) in.readValue(null);
        title = (String) in.readValue(null);
        contextualTitle = (String) in.readValue(null);
        duration = (Integer) in.readValue(null);
        ageRating = (String) in.readValue(null);
        // The unboxing does not meet a null, since writeToParcel writes the primitive field's
        // value.
        freeContent = (Boolean) in.readValue(null);
    }

    public static final Parcelable.Creator<VideoDetails> CREATOR = new Parcelable.Creator<VideoDetails>() {
        @Override
        public VideoDetails createFromParcel(Parcel parcel) {
            return new VideoDetails(parcel);
        }

        @Override
        public VideoDetails[] newArray(int i) {
            return new VideoDetails[i];
        }
    };
}
