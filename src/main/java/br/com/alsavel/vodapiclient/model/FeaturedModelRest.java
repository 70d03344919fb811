/*
 * Pairs a list of Featured results with the count, next and previous values passed to
 * DefaultModelRest.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Featured;

import java.util.ArrayList;

public class FeaturedModelRest extends DefaultModelRest {
    private ArrayList<Featured> results;

    /**
     * Leaves results null until setResults runs.
     */
    public FeaturedModelRest() {
    }

    public FeaturedModelRest(Integer count, String next, String previous, ArrayList<Featured> results) {
        super(count, next, previous);
        this.results = results;
    }

    public ArrayList<Featured> getResults() {
        return results;
    }

    public void setResults(ArrayList<Featured> results) {
        this.results = results;
    }

    /**
     * Prints only the results; the inherited count, next and previous values are left out.
     */
    @Override
    public String toString() {
        return "FeaturedModelRest{" +
                "results=" + results +
                '}';
    }
}
