/*
 * Same shape as MediaModelRest: a list of Media results plus the count, next and previous values
 * held by DefaultModelRest.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Media;

import java.util.ArrayList;

public class MoviesModelRest extends DefaultModelRest {

    private ArrayList<Media> results;

    /**
     * Leaves results null until setResults is called.
     */
    public MoviesModelRest() {
    }

    public MoviesModelRest(Integer count, String next, String previous, ArrayList<Media> results) {
        super(count, next, previous);
        this.results = results;
    }

    public ArrayList<Media> getResults() {
        return results;
    }

    public void setResults(ArrayList<Media> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        // Prints only results, labelled MoviesModelRest.
        return "MoviesModelRest{" +
                "results=" + results +
                '}';
    }
}
