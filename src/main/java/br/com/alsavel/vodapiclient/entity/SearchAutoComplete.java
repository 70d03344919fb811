/*
 * A serializable bean for one suggestion offered while a search is typed, holding only an id and a
 * title.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * A title suggested while typing a search.
 */
public class SearchAutoComplete implements Serializable {
    /**
     * A primitive int, so an unset id reads as 0.
     */
    private int id;
    private String title;

    public SearchAutoComplete() {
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

    /**
     * Prints both fields, e.g. SearchAutoComplete{id=9, title=null} when no title was set.
     */
    @Override
    public String toString() {
        return "SearchAutoComplete{" +
                "id=" + id +
                ", title=" + title +
                '}';
    }
}
