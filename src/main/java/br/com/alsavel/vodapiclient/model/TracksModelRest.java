/*
 * Wraps a list of Track results with the count, next and previous values held by DefaultModelRest.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Track;

import java.util.ArrayList;

public class TracksModelRest extends DefaultModelRest {

    private ArrayList<Track> results;

    /**
     * Leaves results null until setResults is called.
     */
    public TracksModelRest(){}

    public TracksModelRest(Integer count, String next, String previous, ArrayList<Track> results) {
        super(count, next, previous);
        this.results = results;
    }

    public ArrayList<Track> getResults() {
        return results;
    }

    public void setResults(ArrayList<Track> results) {
        this.results = results;
    }

    /**
     * Prints results only, each Track through its own toString.
     */
    @Override
    public String toString() {
        return "TracksModelRest{" +
                "results=" + results +
                '}';
    }
}
