/*
 * Wraps a list of Card results together with the count, next and previous values kept by
 * DefaultModelRest.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Card;

import java.util.ArrayList;

public class CardModelRest extends DefaultModelRest {
    private ArrayList<Card> results;

    /**
     * Leaves results null until setResults is called.
     */
    public CardModelRest() {
    }

    public CardModelRest(Integer count, String next, String previous, ArrayList<Card> results) {
        super(count, next, previous);
        this.results = results;
    }

    public ArrayList<Card> getResults() {
        return results;
    }

    public void setResults(ArrayList<Card> results) {
        this.results = results;
    }
}
