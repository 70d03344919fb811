/*
 * A serializable bean for an editorial track, a named row of titles, with an id, a title and a
 * slug, each reached through a getter and setter pair.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * An editorial track (a named row of titles).
 */
public class Track implements Serializable {
    /**
     * A primitive int, so an unset id reads as 0.
     */
    private int id;
    private String title;
    private String slug;

    public Track() {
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

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * Prints the fields in declaration order, e.g. Track{id=3, title=null, slug=null}.
     */
    @Override
    public String toString() {
        return "Track{" +
                "id=" + id +
                ", title=" + title +
                ", slug=" + slug +
                '}';
    }
}
