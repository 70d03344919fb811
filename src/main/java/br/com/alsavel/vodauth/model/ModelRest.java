/*
 * A generic list answer holding count and results of type T; count has no setter here, and both
 * start null.
 */
package br.com.alsavel.vodauth.model;

import java.util.ArrayList;

/**
 * A list answer of the auth API.
 */
public class ModelRest<T> {
    private Integer count;
    private ArrayList<T> results;

    public ModelRest() {
    }

    public Integer getCount() {
        return count;
    }

    public ArrayList<T> getResults() {
        return results;
    }

    public void setResults(ArrayList<T> results) {
        this.results = results;
    }
}
