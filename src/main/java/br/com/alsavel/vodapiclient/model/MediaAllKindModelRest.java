/*
 * Wraps a list of Media results with the count, next and previous values held by DefaultModelRest.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Media;

import java.util.ArrayList;

public class MediaAllKindModelRest extends DefaultModelRest {
    private ArrayList<Media> results;

    /**
     * Calls DefaultModelRest's no-argument constructor implicitly, so count, next and previous are
     * not set from here. This class has no no-argument constructor.
     */
    public MediaAllKindModelRest(ArrayList<Media> results) {
        this.results = results;
    }

    public MediaAllKindModelRest(Integer count, String next, String previous, ArrayList<Media> results) {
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
        return "MediaAllKindModelRest{" +
                "results=" + results +
                '}';
    }
}
