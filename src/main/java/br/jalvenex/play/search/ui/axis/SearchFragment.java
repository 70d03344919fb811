/*
 * Runs the search screen: it shows live results for the query typed into the SearchView and a
 * history of past queries. Query text events are throttled, checked and sent to the view model,
 * and the view model's availability, validity and recent-cursor streams then decide which of the
 * results list, the no-results layout or the recent-search panel is visible. All Rx subscriptions
 * are added in onResume and cleared in onPause, so they exist only while the fragment is resumed.
 * Recent queries are written through SearchRecentSuggestions and read back through a loader with
 * id 1, which is restarted whenever the query becomes invalid.
 */
package br.jalvenex.play.search.ui.axis;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import axis.android.sdk.app.templates.pageentry.PageEntryFactory;
import axis.android.sdk.client.page.PageBaseFragment;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.client.ui.pageentry.BasePageEntryAdapter;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.rx.common.CommonSubscribers;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

import br.com.quarerio.android.R;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.ui.dialogs.ErrorDialog;

import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding.support.v7.widget.RxSearchView;
import com.jakewharton.rxbinding.support.v7.widget.SearchViewQueryTextEvent;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SearchFragment extends PageBaseFragment {

    /**
     * These view fields stay null until bindViews runs from onCreateView, so every method that
     * touches them needs the view to exist first.
     */
    Toolbar fragmentToolbar;
    SearchView searchView;
    private SearchRecentSuggestions searchRecentSuggestions;
    private SearchSuggestionsCursorAdapter recentSearchAdapter;

    RecyclerView searchResultsList;
    LinearLayout noResultsLayout;
    RelativeLayout recentSearchMainLayout;
    RecyclerView recentSearchList;
    TextView clearSearchHistory;

    /**
     * Created only in onPopulate; refreshSearchListAdapter dereferences it, so results can be
     * shown only after the page has been populated.
     */
    private BasePageEntryAdapter pageEntryAdapter;
    private View rootView;

    @Inject
    SearchViewModel searchViewModel;

    @Inject
    AnalyticsService analyticsService;

    @Override
    protected void initialise() {
        super.initialise();

        // Injection must come before initSearch, which calls into searchViewModel.
        AndroidSupportInjection.inject(this);

        initSearch();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after super removes every item, including any added by the base class, so this
        // screen shows no options menu entries.
        menu.clear();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order matters: bindViews reads rootView, and setupLayout uses the views that
        // bindViews assigned.
        this.rootView = inflater.inflate(R.layout.fragment_search, container, false);
		logScreen();
		bindViews();
        setupLayout(rootView);
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void setupLayout(View view) {
        // The results list starts hidden and becomes visible only when onSearchResultAvailable
        // reports success.
        searchResultsList.setNestedScrollingEnabled(false);
        searchResultsList.setHasFixedSize(true);
        searchResultsList.setVisibility(RecyclerView.GONE);
        searchResultsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Uses the adapter built in initSearch, so that call must already have run.
        recentSearchList.setAdapter(recentSearchAdapter);
        recentSearchList.setLayoutManager(new LinearLayoutManager(getContext()));
        setupSearchView();
        setupListeners();
    }

    @Override
    protected boolean isDynamicPage() {
        return true;
    }

    @Override
    protected void onPopulate(Page page) {
        super.onPopulate(page);

        pageEntryAdapter = new BasePageEntryAdapter(
                page,
                this,
                new PageEntryFactory(this,
                        getConfigManager(),
                        (Navigator) getContext()));
    }

    @Override
    protected void onPrePopulate() {

    }

    @Override
    protected void onPostPopulate(boolean success) {

    }
	
	/**
	 * Nothing is logged when the fragment has no arguments, or when the "page_route" entry is
	 * missing or is not a PageRoute.
	 */
	private void logScreen() {
		Bundle arguments = getArguments();
		if (arguments == null) {
			return;
		}
		Optional.ofNullable(arguments.getParcelable("page_route"))
				.select(PageRoute.class)
				.map(PageRoute::getPageSummary)
				.executeIfPresent(pageSummary -> analyticsService
						.logScreenByKey(getActivity(), pageSummary.getKey(), pageSummary.getTitle()));
	}

    protected void setupSearchView() {
        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Not iconified means the search field opens expanded and ready for input.
        searchView.setIconified(false);

    }

    protected void setupListeners(){
        this.clearSearchHistory.setOnClickListener(it -> clearRecentSearchResults());
        // Returning false lets the SearchView carry out its normal close behaviour after the
        // results list is hidden.
        this.searchView.setOnCloseListener(() -> {
            this.searchResultsList.setVisibility(View.INVISIBLE);
            return false;
        });
    }

    /**
     * Called from each onResume; every subscription goes into subscriptions so that
     * unbindDataStreams can drop them all together.
     */
    protected void bindDataStreams() {

        this.subscriptions.add(
                this.searchViewModel
                        .getSaveRecentSearch()
                        .compose(AppTransformers.setSchedulers())
                        .compose(AppTransformers.consumeError())
                        .subscribe(s -> {
                            // The query is stored with no second display line, and then focus
                            // leaves the field.
                            this.searchRecentSuggestions.saveRecentQuery(s, null);
                            this.searchView.clearFocus();
                        })
        );

        this.subscriptions.add(
                this.searchViewModel.getScrollState(
                        RxRecyclerView.scrollStateChanges(this.searchResultsList)
                )
                        .doOnNext(it -> {
                            // Any scroll state the view model passes through clears focus from the
                            // search field.
                            this.searchView.clearFocus();
                        })
                        .subscribe()
        );

        this.subscriptions.add(
                this.searchViewModel.getSearchResultsAvailability()
                        .subscribe(it -> onSearchResultAvailable(getPage().getEntries(), it))
        );

        this.subscriptions.add(
                this.searchViewModel.getSearchQueryValidity()
                        .subscribe(it -> handleValidSearchQuery(it))
        );

        this.subscriptions.add(
                this.searchViewModel.getRecentSearchCursorUpdated()
                        .subscribe(it -> handleRecentSearchLoader(it))
        );

        // Only queries that pass validateSearchQuery are searched. Null results are dropped, and
        // each successful result is handed back to the view model together with the page's current
        // entries.
        this.subscriptions.add(
                getSearchViewQueryTextEventObservable()
                        .filter(this.searchViewModel::validateSearchQuery)
                        .map(it -> it.queryText().toString())
                        .flatMap(query -> this.searchViewModel.getSearchResults(query)
                                .doOnError(error -> ErrorDialog.showError(getActivity(), error.getMessage()))
                                .onErrorResumeNext(error -> Observable.empty()))
                        .filter(it -> it != null)
                        .doOnNext(it -> this.searchViewModel.onSearchSuccess(it, getPage().getEntries()))
                        .subscribe(CommonSubscribers.listenToError(error -> ErrorDialog.showError(getActivity(), error.getMessage())))
        );

    }

    private Observable<SearchViewQueryTextEvent> getSearchViewQueryTextEventObservable() {
        // throttleLast keeps the latest event in each 200 ms window, and debounce then waits for
        // 200 ms of quiet. For example, typing "abc" quickly emits only the final "abc" event once
        // typing pauses. onBackpressureLatest keeps just the newest event if the main thread falls
        // behind.
        return RxSearchView.queryTextChangeEvents(this.searchView)
                .throttleLast(200, TimeUnit.MILLISECONDS)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureLatest();
    }

    protected void unbindDataStreams() {
        subscriptions.clear();
        // Hides stale results so that they are not visible when the screen resumes before a new
        // search.
        this.searchResultsList.setVisibility(View.INVISIBLE);
    }

    protected void initSearch() {

        // The authority string must equal the provider's AUTHORITY, otherwise saved queries would
        // not reach SearchSuggestionsProvider.
        this.searchRecentSuggestions = new SearchRecentSuggestions(getActivity(),
                "br.jalvenex.play.search.ui.axis.SearchSuggestionsProvider",
                1);

        // Tapping a recent entry fills the field without submitting it; the text-change stream
        // then triggers the search.
        this.recentSearchAdapter = new SearchSuggestionsCursorAdapter(
                searchString -> {
                    this.searchView.clearFocus();
                    this.searchView.setQuery(searchString, false);
                });

        this.searchViewModel.setupCursorLoader(getActivity());
        // Uses loader id 1, the same id that handleValidSearchQuery restarts to reload the
        // history.
        getLoaderManager().initLoader(1, null, this.searchViewModel.getRecentSearchCursorLoader());
    }

    /**
     * An invalid query hides both the results and the no-results views and reloads the history. A
     * valid query hides only the recent-search panel.
     */
    protected void handleValidSearchQuery(boolean validated){

        if (!validated) {
            this.noResultsLayout.setVisibility(View.INVISIBLE);
            this.searchResultsList.setVisibility(View.INVISIBLE);
            getLoaderManager().restartLoader(1, null, this.searchViewModel.getRecentSearchCursorLoader());
        }else
            this.recentSearchMainLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * On success the list is refilled and shown; on failure the no-results layout replaces it. The
     * recent panel is hidden in both cases.
     */
    protected void onSearchResultAvailable(List<PageEntry> pageEntries, boolean success) {
        if (success) {
            refreshSearchListAdapter(pageEntries);
            this.searchResultsList.setVisibility(View.VISIBLE);
            this.noResultsLayout.setVisibility(View.INVISIBLE);
        } else {
            this.searchResultsList.setVisibility(View.INVISIBLE);
            this.noResultsLayout.setVisibility(View.VISIBLE);
        }
        this.recentSearchMainLayout.setVisibility(View.INVISIBLE);
    }

    protected void refreshSearchListAdapter(List<PageEntry> pageEntries) {
        // clear the adapter's view holder states
        pageEntryAdapter.clearViewHolderState();

        // repopulate to refresh the adapter
        pageEntryAdapter.setPageEntries(pageEntries);
        searchResultsList.setAdapter(pageEntryAdapter);
    }

    private void handleVoiceSearchResult(Intent intent) {
        String voiceQuery = this.searchViewModel.getVoiceSearchResult(intent);
        this.searchView.setQuery(voiceQuery, false);
    }

    /**
     * This wipes the stored history and empties the adapter, so the panel stays hidden until new
     * queries are saved.
     */
    protected void clearRecentSearchResults() {
        searchRecentSuggestions.clearHistory();
        recentSearchAdapter.swapCursor(null);
        this.recentSearchMainLayout.setVisibility(View.INVISIBLE);
    }

    public void handleRecentSearchLoader(MatrixCursor matrixCursor){

        // A null cursor empties the list. A non-empty cursor replaces the list's data and shows
        // the panel. An empty cursor only hides the panel.
        if (matrixCursor == null) {
            recentSearchAdapter.swapCursor(null);
            if (searchView != null) {
                searchView.clearFocus();
            }
        } else {
            if (matrixCursor.getCount() > 0) {
                recentSearchAdapter.swapCursor(matrixCursor);
                this.recentSearchMainLayout.setVisibility(View.VISIBLE);
            } else {
                this.recentSearchMainLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the result is from a voice search we need to check for that
        final int MY_REQUEST_CODE = 3;
        // Only a result with request code 3, RESULT_OK and non-null data is treated as voice
        // input; all results still reach super.
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    handleVoiceSearchResult(data);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Streams are rebound on every resume because onPause cleared them.
        bindDataStreams();
        if (pageEntryAdapter != null) {
            this.searchView.clearFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.searchView.clearFocus();
        unbindDataStreams();
        // The current query is saved in lowercase, but only when the view model reports that
        // results are available.
        if (this.searchViewModel.isSearchResultsAvailable())
            this.searchRecentSuggestions.saveRecentQuery(this.searchView.getQuery().toString().toLowerCase(), null);
    }

    @Override
    public void onDestroyView() {
        // Drops the reference to the inflated view so it is not held once the view is destroyed.
        this.rootView = null;
        super.onDestroyView();
    }
	
	private void bindViews() {
		searchView = (SearchView) rootView.findViewById(R.id.sv_main);
		searchResultsList = (RecyclerView) rootView.findViewById(R.id.rv_search_results);
		noResultsLayout = (LinearLayout) rootView.findViewById(R.id.search_no_results_layout);
		fragmentToolbar = (Toolbar) rootView.findViewById(com.bitmovin.player.R.id.toolbar);
		recentSearchMainLayout = (RelativeLayout) rootView.findViewById(R.id.suggestions_layout);
		recentSearchList = (RecyclerView) rootView.findViewById(R.id.rv_suggestions);
		clearSearchHistory = (TextView) rootView.findViewById(R.id.tv_clear_history);

        // The toolbar's navigation icon acts as the system back action.
        fragmentToolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
    }
    @Override
    public ProgressBar getPageProgressBar() {
        // No page progress bar is supplied to the base class.
        return null;
    }
    public static Fragment newInstance() {
        return new SearchFragment();
    }

}
