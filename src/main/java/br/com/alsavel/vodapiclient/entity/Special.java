/*
 * A serializable bean for an editorial list with an id, a title, a slug and an image string, each
 * read and written through a getter and setter pair.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * A special list (editorial collection).
 */
public class Special implements Serializable {
    private int id;
    private String title;
    /**
     * A plain string, null until set; nothing here checks that it is unique among specials.
     */
    private String slug;
    /**
     * Stored as a plain string under its wire-style name; nothing here checks or parses it.
     */
    private String url_imagem_destaque_cropped;

    public Special() {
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

    public String getUrl_imagem_destaque_cropped() {
        return url_imagem_destaque_cropped;
    }

    public void setUrl_imagem_destaque_cropped(String url_imagem_destaque_cropped) {
        this.url_imagem_destaque_cropped = url_imagem_destaque_cropped;
    }

    /**
     * Prints every field, e.g. Special{id=1, title=null, slug=null,
     * url_imagem_destaque_cropped=null} for a special with only its id set.
     */
    @Override
    public String toString() {
        return "Special{" +
                "id=" + id +
                ", title=" + title +
                ", slug=" + slug +
                ", url_imagem_destaque_cropped=" + url_imagem_destaque_cropped +
                '}';
    }
}
