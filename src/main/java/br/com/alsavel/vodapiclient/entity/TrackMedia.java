/*
 * A serializable bean for one entry of a track: the entry's own id and the Media it points to.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * One title of a track.
 */
public class TrackMedia implements Serializable {
    private int id;
    /**
     * A nested Media, null until set; toString prints it through Media.toString.
     */
    private Media media;

    public TrackMedia() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    @Override
    public String toString() {
        return "TrackMedia{" +
                "id=" + id +
                ", media=" + media +
                '}';
    }
}
