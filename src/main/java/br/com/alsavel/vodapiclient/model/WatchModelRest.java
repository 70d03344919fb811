package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Media;

import java.util.ArrayList;

/**
 * A page of the titles in one of the user's lists (history, watch later, favourites).
 */
public class WatchModelRest extends DefaultModelRest {
    private ArrayList<Media> results;

    public WatchModelRest() {
    }

    public ArrayList<Media> getResults() {
        return results;
    }

    public void setResults(ArrayList<Media> results) {
        this.results = results;
    }
}
