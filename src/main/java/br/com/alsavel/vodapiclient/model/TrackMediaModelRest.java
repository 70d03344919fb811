/*
 * Wraps a list of TrackMedia results with the count, next and previous values held by
 * DefaultModelRest.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.TrackMedia;

import java.util.ArrayList;

public class TrackMediaModelRest extends DefaultModelRest {

    private ArrayList<TrackMedia> results;

    /**
     * Leaves results null until setResults runs.
     */
    public TrackMediaModelRest() {
    }

    public TrackMediaModelRest(Integer count, String next, String previous, ArrayList<TrackMedia> results) {
        super(count, next, previous);
        this.results = results;
    }

    /**
     * Returns the stored list itself.
     */
    public ArrayList<TrackMedia> getResults() {
        return results;
    }

    public void setResults(ArrayList<TrackMedia> results) {
        this.results = results;
    }

    /**
     * Prints only the results, each through TrackMedia's own toString.
     */
    @Override
    public String toString() {
        return "TrackMediaModelRest{" +
                "results=" + results +
                '}';
    }
}
