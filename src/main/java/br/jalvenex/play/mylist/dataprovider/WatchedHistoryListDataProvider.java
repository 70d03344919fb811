/*
 * Loads pages of the watched-history list for an ItemListDataProvider. The list already fetched is
 * the initial content, and further pages come from WatchedHistoryService.getPaginatedWatchList.
 */
package br.jalvenex.play.mylist.dataprovider;

import android.support.annotation.NonNull;

import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.recyclerview.adapter.ItemListDataProvider;
import axis.android.sdk.service.model.ItemList;

import br.jalvenex.android.watched.WatchedHistoryService;

import rx.Observable;

public class WatchedHistoryListDataProvider extends ItemListDataProvider {
    @NonNull
    private WatchedHistoryService watchedHistoryService;

    public WatchedHistoryListDataProvider(@NonNull WatchedHistoryService watchedHistoryService,
                          @NonNull ListActions listActions, @NonNull ItemList initialContent) {
        super(listActions, initialContent, null);
        this.watchedHistoryService = watchedHistoryService;
    }

    @Override
    protected Observable<ItemList> loadPageContent(int page, int pageSize) {

        // The page index is shifted by one for the service: page 2 from the base class requests
        // page 3.
        return watchedHistoryService.getPaginatedWatchList(page + 1, pageSize);
    }
}
