/*
 * Holds search results grouped by kind, each group a SearchModelRest, plus suggestion strings;
 * getMovieResults picks the movies group out of them.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SearchAllModelRest extends DefaultModelRest implements Serializable {

    private ArrayList<SearchModelRest> results;
    private ArrayList<String> suggestions;

    /**
     * Returns the stored ArrayList typed as a List, not a copy.
     */
    public List<String> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(ArrayList<String> suggestions) {
        this.suggestions = suggestions;
    }

    public SearchAllModelRest() {
    }

    @Override
    public String toString() {
        return "SearchAllModelRest{" +
                "results=" + results +
                ", suggestions=" + suggestions +
                '}';
    }

    public SearchAllModelRest(Integer count, String next, String previous, ArrayList<SearchModelRest> results, ArrayList<String> suggestions) {
        super(count, next, previous);
        this.results = results;
        this.suggestions = suggestions;
    }

    /**
     * Returns the first group whose kind matches movies ignoring case, or else a new empty list.
     * For kinds episodes then Movies, the second group's list comes back. results and every kind
     * checked must be non-null.
     */
    public List<Search> getMovieResults(){
        for (SearchModelRest r : results){
            if (r.getKind().equalsIgnoreCase("movies")){
                return r.getResults();
            }
        }
        return new ArrayList<Search>();
    }


    public List<SearchModelRest> getResults() {
        return results;
    }

    public void setResults(ArrayList<SearchModelRest> results) {
        this.results = results;
    }
}
