/*
 * A serializable bean for one search hit with two numeric ids, a title and a kind, each read and
 * written through a getter and setter pair.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * One search hit.
 */
public class Search implements Serializable {
    private int id;
    /**
     * A second numeric id set independently of id; both read as 0 until set.
     */
    private int id_globo_videos;
    private String title;
    /**
     * A free-form string, not checked against the kind values that Media uses.
     */
    private String kind;

    public Search() {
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

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    /**
     * Prints the fields in declaration order, e.g. Search{id=5, id_globo_videos=0, title=null,
     * kind=null}.
     */
    @Override
    public String toString() {
        return "Search{" +
                "id=" + id +
                ", id_globo_videos=" + id_globo_videos +
                ", title=" + title +
                ", kind=" + kind +
                '}';
    }
}
