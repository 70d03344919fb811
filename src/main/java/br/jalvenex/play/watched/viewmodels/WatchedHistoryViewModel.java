/*
 * Backs a watched-history screen with a bindable list of watched items. init fetches the history
 * from the service, maps it with the current profile's watched and bookmarked data, sorts it and
 * appends it to items. The clear, remove and My List commands each raise isLoading, call the
 * service, update the authentication context through the state updater and then patch items in
 * place before notifyChange. Bookmark events from the actions mediator, subscribed in the
 * constructor, keep the bookmarked flag of listed items in step with changes made elsewhere.
 * Service failures are reported through pushMessage.
 */
package br.jalvenex.play.watched.viewmodels;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import axis.android.sdk.client.bookmarks.BookmarkState;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.ui.ActionsMediator;

import br.jalvenex.android.watched.WatchedHistoryService;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;
import br.jalvenex.play.watched.model.WatchedItem;
import br.jalvenex.play.watched.model.WatchedItemMapper;

import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.List;

import rx.Observable;

import static axis.android.sdk.client.rx.AppTransformers.consumeError;
import static axis.android.sdk.client.rx.AppTransformers.mapToVoid;
import static axis.android.sdk.client.rx.AppTransformers.setSchedulers;
import static axis.android.sdk.rx.common.CommonSubscribers.doNothingOnError;
import static axis.android.sdk.rx.common.CommonSubscribers.listenToError;
import static br.jalvenex.android.common.utils.DateUtils.parseLocalDateDMY;

public class WatchedHistoryViewModel extends JalvenexViewModel {


    private final WatchedHistoryService watchedHistoryService;
    private final AuthenticationContext authenticationContext;
    private final ConfigModel configModel;
    private final AuthenticationStateUpdater authenticationStateUpdater;
    private final ActionsMediator actionsMediator;

    public WatchedHistoryViewModel(WatchedHistoryService watchedHistoryService,
                                   AuthenticationContext authenticationContext, ConfigModel configModel,
                                   AuthenticationStateUpdater authenticationStateUpdater,
                                   ActionsMediator actionsMediator) {
        this.watchedHistoryService = watchedHistoryService;
        this.authenticationContext = authenticationContext;
        this.configModel = configModel;
        this.authenticationStateUpdater = authenticationStateUpdater;
        this.actionsMediator = actionsMediator;

        // Runs after the fields are assigned because the subscription reads actionsMediator. Field
        // initializers run before the constructor body, so items already exists and early events
        // find an empty list.
        listenToBookmarkEvents();
    }

    private ObservableList<WatchedItem> items = new ObservableArrayList<>();

    @Override
    public Observable<Void> init() {
        // Paired with the cleanUp step below, which sets it back to false.
        isLoading.set(true);

        return watchedHistoryService.getWatchedList()
                .compose(setSchedulers())
                .doOnNext(response -> {
                    // addAll appends to whatever items already holds, so the newest-first order
                    // holds within this batch only.
                    items.addAll(sortItems(WatchedItemMapper.mapList(response.getItems(), authenticationContext.getProfileDetail().getWatched(),
                            authenticationContext.getProfileDetail().getBookmarked(), configModel)));
                    notifyChange();
                })
                .doOnError(e -> pushMessage(e.toString()))
                .compose(consumeError())
                .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                .compose(mapToVoid());
    }

    private void listenToBookmarkEvents() {
        // Under backpressure, bookmark events are dropped rather than queued. Adding the
        // subscription to compositeSubscription ties the listener's lifetime to it.
        compositeSubscription.add(actionsMediator.getBookmarkEvents()
                .onBackpressureDrop()
                .compose(setSchedulers())
                .compose(consumeError())
                .doOnNext(this::handleBookmarkEvent)
                .subscribe(doNothingOnError()));
    }

    private void handleBookmarkEvent(BookmarkState bookmarkState) {
        String itemId = bookmarkState.getItemId();
        // The guard is needed because the refresh helpers call findFirst().get(), which throws for
        // an id not in items. Event kinds other than the two cases are ignored.
        if (containsItem(itemId)) {
            switch (bookmarkState.getBookmarkEvent()) {
                case BOOKMARK_ADDED:
                    refreshListAfterAddingToMyList(itemId);
                    break;
                case BOOKMARK_REMOVED:
                    refreshListAfterRemovingFromMyList(itemId);
                    break;
            }
        }
    }

    private boolean containsItem(String itemId) {
        // Ids match ignoring case, so "Ab1" matches "ab1". An empty list yields false.
        return Stream.of(items)
                .anyMatch(i -> i.getId().equalsIgnoreCase(itemId));
    }

    public ObservableList<WatchedItem> getItems() {
        return items;
    }

    public void onClearHistoryCommand() {
        isLoading.set(true);

        // On success the context is updated first and then the whole list is cleared. On failure,
        // items stay as they were and the error message is pushed.
        compositeSubscription.add(watchedHistoryService.removeAll()
                .compose(setSchedulers())
                .compose(consumeError())
                .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                .subscribe(t -> {
                    authenticationStateUpdater.updateContextAfterClearingWatchHistory();
                    items.clear();
                }, e -> pushMessage(e.getMessage())));

    }

    public void onRemoveItemCommand(WatchedItem watchedItem) {
        isLoading.set(true);

        compositeSubscription.add(watchedHistoryService.removeItem(watchedItem.getId())
                .compose(setSchedulers())
                .doOnNext((__) -> {
                    // Both steps run on the service's emission, with the context updated before
                    // the item leaves items.
                    authenticationStateUpdater.updateContextAfterRemovingWatchedItem(watchedItem);
                    refreshListAfterRemoving(watchedItem.getId());
                })
                .compose(consumeError())
                .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                .subscribe(listenToError(e -> pushMessage(e.getMessage()))));
    }

    public void onAddToMyListCommand(WatchedItem watchedItem) {
        // Already bookmarked items return early without touching isLoading or calling the service.
        if (watchedItem.isBookmarked()) {
            return;
        }

        isLoading.set(true);

        compositeSubscription.add(watchedHistoryService.addToList(watchedItem.getId())
                .doOnNext(__ -> {
                    // This is composed before setSchedulers, so it sits upstream of the scheduling
                    // step, unlike the list refresh passed to subscribe.
                    authenticationStateUpdater.updateContextAfterAddingBookmark(watchedItem);
                })
                .compose(setSchedulers())
                .compose(consumeError())
                .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                .subscribe(t -> refreshListAfterAddingToMyList(watchedItem.getId()), e -> pushMessage(e.getMessage())));

    }

    public void onRemoveFromMyListCommand(WatchedItem watchedItem) {
        // Mirrors onAddToMyListCommand: unbookmarked items return early, and on success the
        // context is updated before the flag is cleared.
        if (!watchedItem.isBookmarked()) {
            return;
        }

        isLoading.set(true);

        compositeSubscription.add(watchedHistoryService.removeFromList(watchedItem.getId())
                .doOnNext(__ -> {
                    authenticationStateUpdater.updateContextAfterRemovingBookmark(watchedItem);
                })
                .compose(setSchedulers())
                .compose(consumeError())
                .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                .subscribe(t -> refreshListAfterRemovingFromMyList(watchedItem.getId()), e -> pushMessage(e.getMessage())));
    }

    private void refreshListAfterRemoving(String itemId) {
        // single() needs exactly one item whose id matches ignoring case. With none or several it
        // throws instead of removing anything.
        items.remove(Stream.of(items).filter(watchedItem -> watchedItem.getId().equalsIgnoreCase(itemId)).single());
        notifyChange();
    }

    private void refreshListAfterRemovingFromMyList(String itemId) {
        // findFirst().get() requires a matching item. The first match has its flag changed in
        // place, so the same object stays in items.
        WatchedItem watchedItem = Stream.of(items).filter(i -> i.getId().equalsIgnoreCase(itemId)).findFirst().get();
        watchedItem.setBookmarked(false);

        notifyChange();
    }

    private void refreshListAfterAddingToMyList(String itemId) {
        WatchedItem watchedItem = Stream.of(items).filter(i -> i.getId().equalsIgnoreCase(itemId)).findFirst().get();
        watchedItem.setBookmarked(true);

        notifyChange();
    }

    // Most recently watched first.
    private List<WatchedItem> sortItems(List<WatchedItem> watchedItems) {
        // The arguments are swapped (w2 before w1) to get descending order, so an item watched on
        // day 5 sorts before one from day 3. Collections.sort is stable, so items with the same
        // date keep the mapper's order. The input list itself is sorted and returned.
        Collections.sort(watchedItems, (w1, w2) -> parseLocalDateDMY(w2.getWatchedDate()).compareTo(parseLocalDateDMY(w1.getWatchedDate())));
        return watchedItems;
    }
}
