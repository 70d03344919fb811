/*
 * Wraps a list of Media results with the count, next and previous values that the constructor
 * passes to DefaultModelRest.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Media;

import java.util.ArrayList;

public class MediaModelRest extends DefaultModelRest {

    private ArrayList<Media> results;

    /**
     * Leaves results null; setResults supplies them later.
     */
    public MediaModelRest() {
    }

    public MediaModelRest(Integer count, String next, String previous, ArrayList<Media> results) {
        super(count, next, previous);
        this.results = results;
    }

    /**
     * Returns the stored list itself, so changes through it show up in this object.
     */
    public ArrayList<Media> getResults() {
        return results;
    }

    public void setResults(ArrayList<Media> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        // The printed label is MediaModelRest, so log lines distinguish it from
        // MoviesModelRest.
        return "MediaModelRest{" +
                "results=" + results +
                '}';
    }
}
