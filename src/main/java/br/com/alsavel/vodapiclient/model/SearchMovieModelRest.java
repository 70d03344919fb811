/*
 * Wraps a public list of SearchMovie results with the count, next and previous values held by
 * DefaultModelRest.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.SearchMovie;

import java.util.ArrayList;

public class SearchMovieModelRest extends DefaultModelRest {
    /**
     * Public with no accessor, so callers read and replace it directly.
     */
    public ArrayList<SearchMovie> results;

    public SearchMovieModelRest() {
    }

    public SearchMovieModelRest(Integer count, String next, String previous, ArrayList<SearchMovie> results) {
        super(count, next, previous);
        this.results = results;
    }

    @Override
    public String toString() {
        return "SearchMovieModelRest{" +
                "results=" + results +
                '}';
    }
}
