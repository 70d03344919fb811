/*
 * Turns search-box events into validity and recent-search signals, runs searches through
 * SearchService and fills page entries with the results, and loads up to five recent searches from
 * a content provider. getSearchResults picks the signed-in or the anonymous search call from the
 * current authentication state, and it reports each result set to analytics. validateSearchQuery
 * has to run before onSearchSuccess for a query, because onSearchSuccess emits availability only
 * while isSearchQueryValid is set. Callers listen on the four PublishSubjects exposed by the
 * getters, and setupCursorLoader must run before getRecentSearchCursorLoader returns anything but
 * null.
 */
package br.jalvenex.play.search.ui.axis;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import axis.android.sdk.app.templates.pageentry.PageEntryTemplate;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.ui.AnalyticsMediator;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.Account;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.SearchResults;

import br.jalvenex.android.search.SearchService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;

import com.jakewharton.rxbinding.support.v7.widget.SearchViewQueryTextEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class SearchViewModel {

    /**
     * Projection shared by the CursorLoader and by the MatrixCursor built in onLoadFinished; the
     * row copy there writes each entry in this same order, id first and then suggestion text.
     */
    protected static final String[] COLUMNS = {
            BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1
    };

    protected static final String[] selectionArgs = new String[]{""};
    /**
     * Suggestion query URI of the recent-searches content provider; onCreateLoader appends a limit
     * parameter of 5 to it.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://br.jalvenex.play.search.ui.axis.SearchSuggestionsProvider/search_suggest_query");

    @NonNull
    private SearchService searchActions;
    private final AuthenticationFlow authenticationFlow;
    private final ConfigModel configModel;
    private final AnalyticsMediator analyticsMediator;

    /**
     * Emits the normalised text of each submitted query, so a subscriber can store it as a recent
     * search.
     */
    private final PublishSubject<String> saveRecentSearch;
    /**
     * Emits whether the last search for a valid query returned any results.
     */
    private final PublishSubject<Boolean> searchResultsAvailability;
    /**
     * Emits true or false on every validateSearchQuery call.
     */
    private final PublishSubject<Boolean> searchQueryValidity;
    /**
     * Emits a new cursor of recent searches after each load, or null when the loader is reset.
     */
    private final PublishSubject<MatrixCursor> recentSearchCursorUpdated;

    /**
     * Mirrors the last value sent on searchQueryValidity; onSearchSuccess reads it to decide
     * whether to emit availability at all.
     */
    private boolean isSearchQueryValid;
    private boolean isSearchResultsAvailable;

    /**
     * Null until setupCursorLoader runs.
     */
    private LoaderManager.LoaderCallbacks<Cursor> recentSearchCursorLoader;

    public SearchViewModel(@NonNull SearchService searchActions, AuthenticationFlow authenticationFlow, ConfigModel configModel, AnalyticsMediator analyticsMediator) {
        this.searchActions = searchActions;
        this.authenticationFlow = authenticationFlow;
        this.configModel = configModel;
        this.analyticsMediator = analyticsMediator;

        this.saveRecentSearch = PublishSubject.create();
        this.searchResultsAvailability = PublishSubject.create();
        this.searchQueryValidity = PublishSubject.create();
        this.recentSearchCursorUpdated = PublishSubject.create();
    }

    /**
     * Analytics sits in doOnNext, so it fires once for each SearchResults that actually arrives,
     * with the query captured from this call.
     */
    public Observable<SearchResults> getSearchResults(String query) {
        return getSearchObservable(query)
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .doOnNext(searchResults -> doSearchAnalytics(searchResults, query))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signed-in users search with their subscription code and the merged account and profile
     * segments; any other state uses the query-only overload.
     */
    private Observable<SearchResults> getSearchObservable(String query) {
        AuthenticationContext context = authenticationFlow.getContext();

        if (context.getCurrentState() == AuthenticationState.SIGNED_IN) {
            return searchActions.search(
                    query,
                    context.getAccount().getSubscriptionCode(),
                    getSegments(context)
            );
        } else {
            return searchActions.search(query);
        }
    }

    /**
     * Account segments come first and profile segments follow, with no de-duplication: account [a,
     * b] and profile [b] give [a, b, b]. A null context, account, profile or segment list just
     * skips that part, so the result may be empty but is never null.
     */
    private List<String> getSegments(AuthenticationContext authContext) {
        List<String> segments = new ArrayList<>();
        Optional<List<String>> accountSegments = Optional.ofNullable(authContext).map(AuthenticationContext::getAccount).map(Account::getSegments);
        accountSegments.executeIfPresent(s -> segments.addAll(s));

        Optional<List<String>> profileSegments = Optional.ofNullable(authContext).map(AuthenticationContext::getProfileDetail).map(ProfileDetail::getSegments);
        profileSegments.executeIfPresent(s -> segments.addAll(s));

        return segments;
    }

    /**
     * Sends the query together with the total result count.
     */
    private void doSearchAnalytics(SearchResults searchResults, String query) {
        analyticsMediator.search(query, searchResults.getTotal());
    }

    /**
     * Any query that StringUtils.isNull does not reject counts as valid, whether it was typed or
     * submitted, but only a submitted query also produces a recent-search entry. Typing "Foo"
     * emits validity true only; submitting it emits validity true and then "foo" on
     * saveRecentSearch.
     */
    protected boolean validateSearchQuery(SearchViewQueryTextEvent textEvent) {
        String query  = textEvent.queryText().toString();
        boolean submit = textEvent.isSubmitted();

        if (!StringUtils.isNull(query)) {
            isSearchQueryValid = true;
            searchQueryValidity.onNext(true);

            String recentSearch = validateRecentSearch(query, submit);
            if (!StringUtils.isNull(recentSearch))
                saveRecentSearch.onNext(recentSearch);

            return true;
        }
        // The flag and the subject are updated together, so isSearchQueryValid always matches the
        // last emitted validity.
        isSearchQueryValid = false;
        searchQueryValidity.onNext(false);

        return false;
    }

    /**
     * An error on the scroll stream ends it quietly instead of reaching the subscriber.
     */
    protected Observable<Integer> getScrollState(@NonNull Observable<Integer> scrollState) {
        return scrollState
                .onErrorResumeNext(t -> Observable.empty());
    }

    /**
     * Returns null for unsubmitted text; submitted text is trimmed and lower-cased, so "  Foo "
     * becomes "foo".
     */
    protected String validateRecentSearch(@NonNull String query, boolean submit) {
        return submit ? query.trim().toLowerCase() : null;
    }

    /**
     * Page entries are filled before any signal goes out. With a valid query, a non-zero total
     * emits true and a zero total emits false; with an invalid query nothing is emitted and
     * isSearchResultsAvailable keeps its previous value.
     */
    protected void onSearchSuccess(@NonNull SearchResults searchResults, @NonNull List<PageEntry> pageEntries) {
        updatePageEntries(searchResults, pageEntries);

        if (searchResults.getTotal() != 0 && isSearchQueryValid) {
            searchResultsAvailability.onNext(true);
            isSearchResultsAvailable = true;
        } else if (isSearchQueryValid) {
            searchResultsAvailability.onNext(false);
            isSearchResultsAvailable = false;
        }
    }

    /**
     * The template string of each entry decides which result list it receives: movies, TV or
     * people. Entries with any other template are left as they are. Entries are changed in place,
     * so afterwards the caller's list holds the results.
     */
    protected void updatePageEntries(@NonNull SearchResults searchResults, List<PageEntry> pageEntries) {
        for (PageEntry pageEntry : pageEntries) {
            PageEntryTemplate template = PageEntryTemplate.fromString(pageEntry.getTemplate());

            switch (template) {
                case searchMovies:
                    pageEntry.setList(searchResults.getMovies());
                    break;
                case searchTv:
                    pageEntry.setList(searchResults.getTv());
                    break;
                case searchPeople:
                    pageEntry.setPeople(searchResults.getPeople());
                    break;
            }
        }
    }

    /**
     * Takes the first recognizer match, which is the top-ranked one. Returns null when there are
     * no matches or when StringUtils.isNull rejects the first match; later matches are never
     * tried.
     */
    protected String getVoiceSearchResult(@NonNull Intent intent) {
        String searchWrd = null;
        ArrayList<String> matches = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (matches != null && matches.size() > 0) {
            searchWrd = matches.get(0);
            if (!StringUtils.isNull(searchWrd))
                return searchWrd;
        }
        return null;
    }

    /*
      Cursor Loader definition used to retrieve recent searches from ContentProvider
     */
    public void setupCursorLoader(@NonNull final Context context) {
        // The callbacks capture context and answer only loader id 1; any other id gets no loader,
        // and its results are ignored.
        recentSearchCursorLoader = new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {

                if (id != 1) return null;

                // The limit parameter asks the provider for at most 5 suggestion rows.
                return new CursorLoader(
                        context,
                        CONTENT_URI.buildUpon().appendQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT, String.valueOf(5)).build(),
                        COLUMNS,
                        null,
                        selectionArgs,
                        null);
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                if (loader.getId() == 1) {
                    // The copy is also capped at 5 rows here, whether or not the provider applies
                    // the URI limit.
                    int MAX_RECENT_SEARCHES = 5;
                    int currentSearch = 0;
                    MatrixCursor mc = new MatrixCursor(COLUMNS);
                    // Rewinds first, so a cursor that was already read, as on a redelivery, is
                    // still copied from its first row.
                    data.moveToPosition(-1);
                    // Stops at 5 rows or at the end of the data: with 8 rows it copies rows 0 to
                    // 4, with 2 rows it copies both.
                    while (currentSearch < MAX_RECENT_SEARCHES && data.moveToNext()) {
                        String[] entry = new String[2];
                        entry[0] = data.getString(data.getColumnIndex(BaseColumns._ID));
                        entry[1] = data.getString(data.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
                        mc.addRow(entry);
                        currentSearch++;
                    }
                    // A new MatrixCursor goes out on each load, so subscribers never hold the
                    // cursor the loader manages.
                    recentSearchCursorUpdated.onNext(mc);
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
                // Subscribers receive null on reset and must handle it.
                if (loader.getId() == 1)
                    recentSearchCursorUpdated.onNext(null);
            }
        };
    }

    // Getters
    public PublishSubject<String> getSaveRecentSearch() {
        return saveRecentSearch;
    }

    public PublishSubject<Boolean> getSearchResultsAvailability() {
        return searchResultsAvailability;
    }

    public PublishSubject<Boolean> getSearchQueryValidity() {
        return searchQueryValidity;
    }

    /**
     * Last availability state set by onSearchSuccess; it is false until a valid search succeeds.
     */
    public boolean isSearchResultsAvailable() {
        return isSearchResultsAvailable;
    }

    public LoaderManager.LoaderCallbacks<Cursor> getRecentSearchCursorLoader() {
        return recentSearchCursorLoader;
    }

    public PublishSubject<MatrixCursor> getRecentSearchCursorUpdated() {
        return recentSearchCursorUpdated;
    }
}
