/*
 * A serializable bean for one season of a program with an id, a season number and a title, each
 * read and written through a getter and setter pair.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * A season of a program.
 */
public class Season implements Serializable {
    private int id;
    /**
     * Stored separately from id; nothing here keeps the two in step or orders seasons by number.
     */
    private int number;
    private String title;

    public Season() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints the fields in declaration order, e.g. Season{id=4, number=2, title=null}.
     */
    @Override
    public String toString() {
        return "Season{" +
                "id=" + id +
                ", number=" + number +
                ", title=" + title +
                '}';
    }
}
