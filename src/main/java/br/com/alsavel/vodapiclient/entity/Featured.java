/*
 * A serializable bean pairing a featured title's own background image with the Media it points to,
 * each field reached through a getter and setter pair.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * A featured title with its own background.
 */
public class Featured implements Serializable {
    private int id;
    private String background_image;
    /**
     * A nested Media, null until set; getMedia returns that same object, so changes to it show
     * here.
     */
    private Media media;

    public Featured() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBackground_image() {
        return background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    /**
     * Prints the nested media through Media.toString, so one Featured line carries every field of
     * the title.
     */
    @Override
    public String toString() {
        return "Featured{" +
                "id=" + id +
                ", background_image=" + background_image +
                ", media=" + media +
                '}';
    }
}
