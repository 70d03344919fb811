/*
 * Loads the my-list screen's two rails, watch history and bookmarks, and exposes them as bindable
 * state. loadData waits for updateUserProfile, the resumable list and the bookmark list. It then
 * builds one page-entry view model per list, each with its own paging provider, and updates the
 * has-item and empty flags. setNavigator must be called before list data arrives, because building
 * an entry requires a non-null navigator. Clearing bookmarks resets the bookmark flag, recomputes
 * emptiness and updates the profile again; invalidateData also publishes REFRESH to the shared
 * publisher.
 */
package br.jalvenex.play.mylist.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import axis.android.sdk.client.account.bookmark.BookmarkService;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.recyclerview.adapter.ItemListDataProvider;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.objects.validation.Preconditions;
import axis.android.sdk.rx.common.CommonSubscribers;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.PageEntry;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.profile.ProfileMyListService;
import br.jalvenex.android.watched.WatchedHistoryService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.mylist.MyListEvents;
import br.jalvenex.play.mylist.MyListEventsPublisher;
import br.jalvenex.play.mylist.dataprovider.BookmarkListDataProvider;
import br.jalvenex.play.mylist.dataprovider.WatchedHistoryListDataProvider;
import br.jalvenex.play.page.util.ItemSummaryUtil;
import br.jalvenex.play.ui.PageEntryType;
import br.jalvenex.play.ui.databinding.JalvenexRefreshableViewModel;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry;

import rx.Observable;

public class MyListViewModel extends JalvenexRefreshableViewModel {

    /**
     * True when the last bookmark list had at least one item. confirmedClearWatchList sets it to
     * false before its request, and nothing in that chain sets it back to true.
     */
    public final ObservableBoolean hasBookmarkedItem = new ObservableBoolean();

    public final ObservableBoolean hasWatchListItem = new ObservableBoolean();

    /**
     * True only when neither rail has items; areTheListsEmpty recomputes it from the two has-item
     * flags.
     */
    public final ObservableBoolean isEmpty = new ObservableBoolean();

    public final ObservableField<ViewModelPageEntry> viewModelPageEntryBookmarks = new ObservableField<>();

    public final ObservableField<ViewModelPageEntry> viewModelPageEntryWatchHistory = new ObservableField<>();

    @NonNull
    private final ListActions listActions;

    @NonNull
    private final BookmarkService bookmarkService;

    @NonNull
    private final ConfigModel configModel;

    @NonNull
    private final ProfileMyListService profileMyListService;

    @NonNull
    private final WatchedHistoryService watchedHistoryService;

    /**
     * Supplied by the hosting fragment. It must be set before onListData runs, or
     * createViewModelPageEntry throws.
     */
    private Navigator navigator;

    @NonNull
    private final MyListEventsPublisher myListEventsPublisher;

    public MyListViewModel(@NonNull ListActions listActions,
                           @NonNull AuthenticationFlow authenticationFlow,
                           @NonNull ConfigModel configModel,
                           @NonNull ProfileMyListService profileMyListService,
                           @NonNull BookmarkService bookmarkService,
                           @NonNull WatchedHistoryService watchedHistoryService,
                           @NonNull AuthenticationService authenticationService,
                           @NonNull MyListEventsPublisher myListEventsPublisher) {
        super(authenticationFlow, authenticationService);
        this.listActions = listActions;
        this.bookmarkService = bookmarkService;
        this.configModel = configModel;
        this.profileMyListService = profileMyListService;
        this.watchedHistoryService = watchedHistoryService;
        this.myListEventsPublisher = myListEventsPublisher;
    }

    public void setNavigator(@NonNull Navigator navigator) {
        this.navigator = navigator;
    }


    @Override
    public Observable<Void> init() {
        // onLoadingCompletion, which loadData hands to cleanUp, sets this back to false.
        this.isLoading.set(true);
        return loadData();
    }

    @Override
    public void invalidateData() {
        super.invalidateData();
        // After the base invalidation, every subscriber to the shared publisher receives REFRESH.
        myListEventsPublisher.notify(MyListEvents.REFRESH);
    }

    public void confirmedClearWatchList() {
        this.hasBookmarkedItem.set(false);
        // The clear runs on the app schedulers and reports errors through pushMessage. When it
        // completes, emptiness is recomputed, and each item the clear emits triggers a profile
        // update through flatMap.
        this.compositeSubscription.add(bookmarkService.clearBookmarks()
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .doOnError(throwable -> this.pushMessage(throwable.getMessage()))
                .doOnCompleted(this::areTheListsEmpty)
                .flatMap(aVoid -> updateUserProfile())
                .subscribe(CommonSubscribers.doNothingOnError()));
    }

    @Override
    protected Observable<Void> loadData() {
        // zip waits for one item from each source and passes them to onListData in order: profile
        // result, resumable list as watch history, then bookmarks. If any source completes without
        // emitting, onListData never runs and the rails are not rebuilt.
        return Observable.zip(updateUserProfile(),
                profileMyListService.getResumableList(),
                bookmarkService.getList(),
                this::onListData)
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.cleanUp(this::onLoadingCompletion))
                .doOnError(v -> this.pushMessage(v.getMessage()))
                .compose(AppTransformers.mapToVoid());
    }

    /**
     * The returned empty Observable only satisfies zip's combiner type; mapToVoid in loadData
     * turns the result into a Void signal.
     */
    private Observable<Void> onListData(Void aVoid, ItemList watchHistoryList, ItemList bookmarksList) {
        onWatchHistoryList(watchHistoryList);
        onBookmarksList(bookmarksList);
        // Runs after both has-item flags are set, so emptiness reflects the new values of both
        // lists.
        areTheListsEmpty();
        return Observable.empty();
    }

    private void onWatchHistoryList(ItemList watchHistoryList) {
        // Resume points from the profile's watched data are added to the items before the entry is
        // built, which requires the authentication context to hold a profile detail.
        ItemSummaryUtil.appendWatchedResumePoint(watchHistoryList.getItems(), getAuthenticationContext().getProfileDetail().getWatched());
        // For example, a history of 0 items sets the flag to false, and a history of 5 items sets
        // it to true.
        this.hasWatchListItem.set(watchHistoryList.getSize() > 0);
        // Every load builds a new provider seeded with the fetched list, so the rail pages on from
        // that data through the watched-history service.
        this.viewModelPageEntryWatchHistory.set(createViewModelPageEntry(watchHistoryList, new WatchedHistoryListDataProvider(watchedHistoryService, listActions, watchHistoryList), PageEntryType.MY_LIST_16x9));
    }

    private void onBookmarksList(ItemList bookmarksList) {
        this.hasBookmarkedItem.set(bookmarksList.getSize() > 0);
        this.viewModelPageEntryBookmarks.set(createViewModelPageEntry(bookmarksList, new BookmarkListDataProvider(bookmarkService, listActions, bookmarksList), PageEntryType.POSTER_STANDARD));
    }

    private void areTheListsEmpty() {
        // For example, 0 history items and 3 bookmarks gives isEmpty false; 0 and 0 gives true.
        this.isEmpty.set(!(this.hasWatchListItem.get() || this.hasBookmarkedItem.get()));
    }

    private ViewModelPageEntry createViewModelPageEntry(ItemList itemList, ItemListDataProvider itemListDataProvider, PageEntryType pageEntryType) {
        // Throws when setNavigator has not been called yet, which is why both fragments set the
        // navigator while preparing the model.
        Preconditions.checkNotNull(this.navigator, "The navigator instance is null");
        PageEntry pageEntry = new PageEntry();
        pageEntry.setList(itemList);
        pageEntry.setTemplate(pageEntryType.getValue());
        ViewModelPageEntry viewModelPageEntry = new ViewModelPageEntry(navigator,
                listActions,
                true,
                configModel,
                false);
        viewModelPageEntry.dataProvider.set(itemListDataProvider);
        viewModelPageEntry.pageEntry.set(pageEntry);
        return viewModelPageEntry;
    }

    @Override
    protected void onLoadingCompletion() {
        super.onLoadingCompletion();
        // Clears the loading flag that init raised, after the base completion handling has run.
        this.isLoading.set(false);
    }
}
