/*
 * A page whose results are Simulcast entries, typed so callers need no cast; the list stays null
 * until setResults is called.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Simulcast;

import java.util.ArrayList;

/**
 * A page of simulcasts.
 */
public class SimulcastModelRest extends DefaultModelRest {
    private ArrayList<Simulcast> results;

    public SimulcastModelRest() {
    }

    public ArrayList<Simulcast> getResults() {
        return results;
    }

    public void setResults(ArrayList<Simulcast> results) {
        this.results = results;
    }
}
