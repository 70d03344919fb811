/*
 * A serializable bean for a catalogue category with an id, a title and a slug, each read and
 * written through a getter and setter pair.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * A catalogue category.
 */
public class Category implements Serializable {
    /**
     * A primitive int, so a category built with the empty constructor has id 0 until set.
     */
    private int id;
    private String title;
    private String slug;

    public Category() {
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
     * Writes the fields in declaration order, e.g. Category{id=7, title=Drama, slug=null}.
     */
    @Override
    public String toString() {
        return "Category{" +
                "id=" + id +
                ", title=" + title +
                ", slug=" + slug +
                '}';
    }
}
