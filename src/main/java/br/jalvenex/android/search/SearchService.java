/*
 * Thin search facade that passes each query to the network repository, which adds the result
 * limit.
 */
package br.jalvenex.android.search;

import axis.android.sdk.service.model.SearchResults;

import br.jalvenex.android.search.repository.SearchNetRepository;

import java.util.List;

import rx.Observable;

public class SearchService {
    private final SearchNetRepository searchNetRepository;

    public SearchService(SearchNetRepository searchNetRepository) {
        this.searchNetRepository = searchNetRepository;
    }

    /**
     * Profile-less search: a null profile id is sent, and no segment list is passed on.
     */
    public Observable<SearchResults> search(String term) {
        return searchNetRepository.searchTerm(term, null);
    }

    /**
     * Profile-aware search; a null or empty segment list is dropped further down rather than sent.
     */
    public Observable<SearchResults> search(String term, String profileId, List<String> segments) {
        return searchNetRepository.searchTerm(term, profileId, segments);
    }
}
