/*
 * Loads pages of the user's bookmarks for an ItemListDataProvider. The list already fetched serves
 * as the initial content, and later pages come from BookmarkService.
 */
package br.jalvenex.play.mylist.dataprovider;

import android.support.annotation.NonNull;

import axis.android.sdk.client.account.bookmark.BookmarkService;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.recyclerview.adapter.ItemListDataProvider;
import axis.android.sdk.service.model.ItemList;

import rx.Observable;

public class BookmarkListDataProvider extends ItemListDataProvider {
    @NonNull
    private BookmarkService bookmarkService;

    public BookmarkListDataProvider(@NonNull BookmarkService bookmarkService,
                          @NonNull ListActions listActions, @NonNull ItemList initialContent) {
        super(listActions, initialContent, null);
        this.bookmarkService = bookmarkService;
    }

    @Override
    protected Observable<ItemList> loadPageContent(int page, int pageSize) {

        // Adds one to the page index from the base class, so page 0 asks the service for page 1
        // with the same page size.
        return bookmarkService.getList(page + 1, pageSize);
    }
}
