/*
 * A serializable bean for a TV channel with two numeric ids, a title and a slug, each read and
 * written through a getter and setter pair.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * A TV channel.
 */
public class Channel implements Serializable {
    private int id;
    /**
     * A second numeric id kept beside id and set independently of it; like id, it reads as 0 until
     * set.
     */
    private int id_globo_videos;
    private String title;
    private String slug;

    public Channel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_globo_videos() {
        return id_globo_videos;
    }

    public void setId_globo_videos(int id_globo_videos) {
        this.id_globo_videos = id_globo_videos;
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
     * Prints both ids, e.g. Channel{id=2, id_globo_videos=0, title=null, slug=null} for a channel
     * with only id set.
     */
    @Override
    public String toString() {
        return "Channel{" +
                "id=" + id +
                ", id_globo_videos=" + id_globo_videos +
                ", title=" + title +
                ", slug=" + slug +
                '}';
    }
}
