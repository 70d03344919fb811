/*
 * Holds a SearchService, but its startup does no work.
 */
package br.jalvenex.play.search.viewmodels;

import br.jalvenex.android.search.SearchService;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import rx.Observable;

public class SearchViewModel extends JalvenexViewModel {

    private final SearchService searchService;

    public SearchViewModel(SearchService searchService) {
        super();
        this.searchService = searchService;
    }

    @Override
    public Observable<Void> init() {
        // An empty Observable completes at once, so a subscriber to init gets only onCompleted.
        return Observable.empty();
    }
}
