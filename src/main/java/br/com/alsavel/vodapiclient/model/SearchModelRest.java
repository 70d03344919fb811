/*
 * One page of Search hits tagged with a kind string; the hits are stored as an ArrayList but
 * handed out through the List interface.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Search;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of search hits of one kind (movies, programs, episodes).
 */
public class SearchModelRest extends DefaultModelRest {
    /**
     * Free text; nothing here checks it against a fixed set of kinds.
     */
    private String kind;
    private ArrayList<Search> results;

    public SearchModelRest() {
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public List<Search> getResults() {
        return results;
    }

    public void setResults(ArrayList<Search> results) {
        this.results = results;
    }
}
