/*
 * Holds autocomplete results and suggestion strings for a search, alongside the count, next and
 * previous values held by DefaultModelRest.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.SearchAutoComplete;

import java.io.Serializable;
import java.util.List;

public class SearchAutoCompleteModelRest extends DefaultModelRest implements Serializable {

    private List<SearchAutoComplete> results;
    private List<String> suggestions;

    public List<String> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
    }

    /**
     * Leaves both results and suggestions null.
     */
    public SearchAutoCompleteModelRest() {

    }

    @Override
    public String toString() {
        return "SearchAutoCompleteModelRest{" +
                "results=" + results +
                ", suggestions=" + suggestions +
                '}';
    }

    /**
     * Sets results but not suggestions, which stay null until setSuggestions is called; toString
     * then prints suggestions=null.
     */
    public SearchAutoCompleteModelRest(Integer count, String next, String previous, List<SearchAutoComplete> results) {
        super(count, next, previous);
        this.results = results;
    }



    /**
     * Returns the stored list itself, not a copy.
     */
    public List<SearchAutoComplete> getResults() {
        return results;
    }

    public void setResults(List<SearchAutoComplete> results) {
        this.results = results;
    }

}
