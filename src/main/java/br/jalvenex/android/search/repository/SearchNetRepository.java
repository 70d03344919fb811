/*
 * Repository that fixes every search at 20 results before handing it to the net source.
 */
package br.jalvenex.android.search.repository;

import axis.android.sdk.service.model.SearchResults;

import br.jalvenex.android.search.repository.net.SearchNetSource;

import java.util.List;

import rx.Observable;

public class SearchNetRepository {
    private final SearchNetSource searchNetSource;

    public SearchNetRepository(SearchNetSource searchNetSource) {
        this.searchNetSource = searchNetSource;
    }

    /**
     * The net source treats this form as a search with null segments.
     */
    public Observable<SearchResults> searchTerm(String term, String profileId) {
        return searchNetSource.getSearchResults(term, 20, profileId);
    }

    /**
     * Segments pass through untouched; the net source decides whether they are sent.
     */
    public Observable<SearchResults> searchTerm(String term, String profileId, List<String> segments) {
        return searchNetSource.getSearchResults(term, 20, profileId, segments);
    }
}
