/*
 * Wraps a list of SpecialItem results with the count, next and previous values of
 * DefaultModelRest, and can be written with Java serialization.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.SpecialItem;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecialItemModelRest extends DefaultModelRest implements Serializable{
    private ArrayList<SpecialItem> results;

    /**
     * Leaves results null.
     */
    public SpecialItemModelRest() {
    }

    /**
     * Sets only results. DefaultModelRest's no-argument constructor runs implicitly, so count,
     * next and previous are not set here.
     */
    public SpecialItemModelRest(ArrayList<SpecialItem> results) {
        this.results = results;
    }

    public SpecialItemModelRest(Integer count, String next, String previous, ArrayList<SpecialItem> results) {
        super(count, next, previous);
        this.results = results;
    }

    public ArrayList<SpecialItem> getResults() {
        return results;
    }

    public void setResults(ArrayList<SpecialItem> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "SpecialItemModelRest{" +
                "results=" + results +
                '}';
    }
}
