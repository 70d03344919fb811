/*
 * Wraps a list of Special results with the count, next and previous values held by
 * DefaultModelRest; it is Serializable.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Special;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecialModelRest extends DefaultModelRest implements Serializable {
    private ArrayList<Special> results;

    /**
     * Leaves results null.
     */
    public SpecialModelRest() {
    }

    /**
     * Sets results only; the parent's values come from its no-argument constructor, which is
     * called implicitly.
     */
    public SpecialModelRest(ArrayList<Special> results) {
        this.results = results;
    }

    public SpecialModelRest(Integer count, String next, String previous, ArrayList<Special> results) {
        super(count, next, previous);
        this.results = results;
    }

    /**
     * Returns the stored list itself.
     */
    public ArrayList<Special> getResults() {
        return results;
    }

    public void setResults(ArrayList<Special> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "SpecialModelRest{" +
                "results=" + results +
                '}';
    }
}
