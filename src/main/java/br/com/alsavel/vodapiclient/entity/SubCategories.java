/*
 * A serializable bean for a titled group that holds an array of Integer category values, each
 * field reached through a getter and setter pair.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A group of category names under a title.
 */
public class SubCategories implements Serializable {
    private int id;
    private String title;
    /**
     * Boxed Integer elements, so a single element may be null; the getter returns the array
     * itself, not a copy.
     */
    private Integer[] categories;

    public SubCategories() {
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

    public Integer[] getCategories() {
        return categories;
    }

    public void setCategories(Integer[] categories) {
        this.categories = categories;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the elements, e.g. categories=[1, 2], and prints null when the
        // array was never set.
        return "SubCategories{" +
                "id=" + id +
                ", title=" + title +
                ", categories=" + Arrays.toString(categories) +
                '}';
    }
}
