/*
 * A generic page that adds a list of results of type T to what DefaultModelRest carries; the list
 * is null until setResults is called.
 */
package br.com.alsavel.vodapiclient.model;

import java.util.ArrayList;

/**
 * A page of results of any entity.
 */
public class ModelRest<T> extends DefaultModelRest {
    private ArrayList<T> results;

    public ModelRest() {
    }

    public ArrayList<T> getResults() {
        return results;
    }

    public void setResults(ArrayList<T> results) {
        this.results = results;
    }
}
