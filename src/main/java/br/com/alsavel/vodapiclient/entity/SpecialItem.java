/*
 * A serializable bean for one entry of a special list: its own id and title plus the Media it
 * points to.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * One title of a special list.
 */
public class SpecialItem implements Serializable {
    private int id;
    private String title;
    /**
     * A nested Media, null until set; getMedia returns that same object rather than a copy.
     */
    private Media media;

    public SpecialItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    /**
     * Prints the nested media through Media.toString, so each line carries the whole title.
     */
    @Override
    public String toString() {
        return "SpecialItem{" +
                "id=" + id +
                ", title=" + title +
                ", media=" + media +
                '}';
    }
}
