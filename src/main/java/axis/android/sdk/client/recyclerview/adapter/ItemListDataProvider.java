/*
 * Feeds a paged recycler list of ItemSummary entries from one ItemList, fetching pages on demand.
 * loadPage is the entry point: for page 0 it reuses the items the list arrived with, and otherwise
 * it requests the page through ListActions with the current sort order and rating cap.
 * onNewDataRange then writes each reply into the adapter's array at pageSize times the page index.
 * A SparseBooleanArray records which pages have been stored so repeats are skipped, and the held
 * ItemList's Pagination object is reused for every request. Changing the sort order through
 * setSortingFilter drops pending requests and loaded-page marks and reloads the current page.
 */
package axis.android.sdk.client.recyclerview.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;

import axis.android.sdk.client.content.ListOrderByType;
import axis.android.sdk.client.content.ListOrderType;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.content.listentry.ListParams;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Pagination;
import axis.recyclerview.dataprovider.ArrayDataProvider;
import axis.recyclerview.diff.ListDiffUtilCallback;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class ItemListDataProvider extends ArrayDataProvider<ItemSummary> {

    @NonNull
    private final ListActions listActions;
    @NonNull
    private final ItemList itemList;
    @NonNull
    private final SparseBooleanArray pageLoaded;
    @NonNull
    private final String listIdentifier;
    /**
     * Total item count read once from the list at construction; getSize keeps reporting it after
     * sort changes.
     */
    private final int size;
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * True when the list arrived with at least one item, so page 0 can be shown without a request;
     * reset clears it so a re-sorted page 0 is fetched.
     */
    private boolean isFirstPagePreFetched;
    private int currentPageIndex;
    private String maxClassificationRating;
    private int currentSortingFilterPosition;
    @Nullable
    private ListOrderByType orderByType;
    @Nullable
    private ListOrderType orderType;

    public ItemListDataProvider(
            @NonNull ListActions listActions, @NonNull ItemList itemList,
            String maxClassificationRating) {
        super();
        this.isFirstPagePreFetched = itemList.getItems() != null && itemList.getItems().size() > 0;
        this.listActions = listActions;
        this.itemList = itemList;
        this.listIdentifier = itemList.getId();
        this.maxClassificationRating = maxClassificationRating;
        this.pageLoaded = new SparseBooleanArray();
        size = itemList.getSize();
    }

    /**
     * Clearing the subscriptions first unsubscribes in-flight requests, so a reply for the old
     * sort order is not written after the marks are cleared; the current page is then fetched
     * again.
     */
    public void reset() {
        compositeSubscription.clear();
        pageLoaded.clear();
        isFirstPagePreFetched = false;
        loadPage(currentPageIndex);
    }

    /**
     * Only stores the value for the next request; nothing reloads until reset or setSortingFilter
     * runs.
     */
    public void setSortingOrderTypeFilter(@Nullable ListOrderByType orderByType) {
        this.orderByType = orderByType;
    }

    public void setSortingOrderFilter(@Nullable ListOrderType orderType) {
        this.orderType = orderType;
    }

    /**
     * Stores the selected position and both sort values, then calls reset so the current page is
     * requested again with them.
     */
    public void setSortingFilter(
            int currentSortingFilterPosition, @Nullable ListOrderByType orderByType,
            @Nullable ListOrderType orderType) {
        this.currentSortingFilterPosition = currentSortingFilterPosition;
        setSortingOrderTypeFilter(orderByType);
        setSortingOrderFilter(orderType);
        reset();
    }

    public int getCurrentSortingFilterPosition() {
        return currentSortingFilterPosition;
    }

    @Override
    public ListDiffUtilCallback<ItemSummary> createListDiffCallback(List<ItemSummary> oldList,
            List<ItemSummary> newList) {
        return new ListItemSummaryDiffUtilCallback(oldList, newList);
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public int getPageSize() {
        // Reads the size from the list's shared Pagination, the same object resolvePagination
        // mutates.
        return itemList.getPaging().getSize();
    }

    @Override
    public void loadPage(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
        // A page already marked loaded is not requested again, though its index is still recorded
        // above for a later reset.
        if (isPageLoaded(currentPageIndex)) {
            return;
        }

        // the first page may already have come with the list itself
        if (currentPageIndex == 0 && isFirstPagePreFetched) {
            // The prefetched items are written at position 0 without setting the page's loaded
            // mark.
            updateRange(0, itemList.getItems());
        } else {
            // resolvePageSize also sets the shared Pagination's page to this index.
            final int pageSize = resolvePageSize(currentPageIndex);
            // The request runs on the io scheduler and is delivered on the main thread.
            // consumeError only logs, so the empty error lambda in subscribe is what stops a
            // failure from raising OnErrorNotImplementedException. The subscription is kept so
            // reset can cancel it.
            compositeSubscription.add(loadPageContent(currentPageIndex, pageSize)
                    .compose(AppTransformers.setSchedulers())
                    .compose(AppTransformers.consumeError())
                    .doOnNext(this::onNewDataRange)
                    .subscribe(collection -> {
                    }, throwable -> {
                    }));
        }
    }

    @Nullable
    @Override
    public ItemSummary getItemAt(int index) {
        // Returns null when the superclass throws IndexOutOfBoundsException for the index.
        try {
            return super.getItemAt(index);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    @NonNull
    public Map<String, String> getListImages() {
        return itemList.getImages();
    }

    @Nullable
    public String getPath() {
        return itemList.getPath();
    }

    /**
     * Sends the page size recomputed by resolvePageSize from the index. A Retrofit body is
     * emitted; an error body becomes a NetworkApiException on the stream. Being protected, it can
     * be overridden to supply pages from another source.
     */
    protected Observable<ItemList> loadPageContent(int pageIndex, int pageSize) {
        return listActions.getList(getListParams(pageIndex, resolvePageSize(pageIndex)))
                .compose(AppTransformers.unWrapResponseWithErrorOnStream());
    }

    private int resolvePageSize(int index) {
        return resolvePagination(index).getSize();
    }

    /**
     * Sets the page on the list's own Pagination and returns that same object, so the last
     * requested index stays on itemList.
     */
    private Pagination resolvePagination(int index) {
        Pagination paging = itemList.getPaging();
        paging.setPage(index);
        return paging;
    }

    private boolean isPageLoaded(int pageIndex) {
        return pageLoaded.get(pageIndex, false);
    }

    /**
     * The reply's page number is one-based: page 3 with size 20 gives pageIndex 2 and
     * positionStart 40. The loaded check repeats here because loadPage can request the same page
     * twice before either reply arrives.
     */
    private void onNewDataRange(ItemList itemList) {

        Pagination newDataPaging = itemList.getPaging();
        int pageIndex = newDataPaging.getPage() - 1;
        if (isPageLoaded(pageIndex)) {
            return;
        }

        final int pageSize = newDataPaging.getSize();
        final int positionStart = pageSize * pageIndex;

        // A reply with null items leaves the page unmarked, so a later loadPage asks for it again.
        if (itemList.getItems() != null) {

            //get images and path only from the first page
            if (pageIndex == 0) {
                updateListMetadatas(itemList);
            }

            updateRange(positionStart, itemList.getItems());

            pageLoaded.append(pageIndex, true);
        }
    }

    /**
     * Copies images and path from the first page's reply onto the held list, which is where
     * getListImages and getPath read them.
     */
    private void updateListMetadatas(ItemList newItemList) {
        this.itemList.setImages(newItemList.getImages());
        this.itemList.setPath(newItemList.getPath());
    }

    /**
     * Converts the zero-based index to the service's one-based page, so index 0 requests page 1.
     * It also carries the list's parameter, the sort fields (null when unset) and the rating cap.
     */
    private ListParams getListParams(int index, int size) {
        ListParams param = new ListParams(listIdentifier);
        param.page = index + 1;
        param.pageSize = size;
        param.param = itemList.getParameter();
        param.orderBy = orderByType;
        param.order = orderType;
        param.maxRating = maxClassificationRating;
        return param;
    }

    /**
     * Two entries count as the same item when equals holds, and as having the same content when
     * their ids match; a null old entry matches nothing.
     */
    private class ListItemSummaryDiffUtilCallback extends ListDiffUtilCallback<ItemSummary> {

        ListItemSummaryDiffUtilCallback(@NonNull List<ItemSummary> oldItems,
                @NonNull List<ItemSummary> newItems) {
            super(oldItems, newItems);
        }

        @Override
        public boolean areItemsTheSame(@Nullable ItemSummary oldItem, ItemSummary newItem) {
            return oldItem != null && oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@Nullable ItemSummary oldItem, ItemSummary newItem) {
            return oldItem != null && oldItem.getId().equals(newItem.getId());
        }
    }
}
