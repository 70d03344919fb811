/*
 * View model for one cell of a block. setPayload pushes the item into a BehaviorSubject, and
 * bindToRecyclerView sets the cell shape and subscribes to that subject. On the main thread, each
 * distinct non-null item then refreshes metadata, progress and the click path. Unsubscribing
 * through recycle or unbindToRecyclerView resets all of that state, and onClick navigates to the
 * stored path. It also forwards sort filter choices to the shared data provider.
 */
package br.jalvenex.play.ui.recyclerview.viewmodel;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import axis.android.sdk.client.recyclerview.adapter.ItemListDataProvider;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.rx.common.CommonSubscribers;
import axis.android.sdk.service.model.ItemSummary;
import axis.recyclerview.viewholder.ViewHolderViewModel;

import br.jalvenex.play.ui.PageEntryType;
import br.jalvenex.play.ui.spinner.SortFilter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class ViewModelBlockEntry implements ViewHolderViewModel<ItemSummary> {
    public final ObservableBoolean userVisibleHint = new ObservableBoolean();
    public final ViewModelBlockEntryCellType cellType = new ViewModelBlockEntryCellType();
    public final ViewModelBlockEntryMetaData metaData = new ViewModelBlockEntryMetaData();
    public final ViewModelBlockEntryUserData userData = new ViewModelBlockEntryUserData();
    @NonNull
    private final BehaviorSubject<ItemSummary> itemSummaryBehaviorSubject = BehaviorSubject.create();
    @Nullable
    private Subscription subscription;
    @NonNull
    private final ViewModelPageEntry viewModelPageEntry;
    @NonNull
    private final Navigator navigator;
    @NonNull
    private final PageEntryType pageEntryType;
    /**
     * Stays null when no target applies to the cell, and onClick then does nothing.
     */
    @Nullable
    private String navigateTo;
    @NonNull
    private final ItemListDataProvider dataProvider;
    private final int userDataLimit;
    private int selectedFilterIndex;

    public ViewModelBlockEntry(@NonNull ViewModelPageEntry viewModelPageEntry,
                               @NonNull PageEntryType type,
                               @NonNull Navigator navigator,
                               @NonNull ItemListDataProvider dataProvider,
                               int userDataLimit) {
        this.dataProvider = dataProvider;
        this.navigator = navigator;
        this.pageEntryType = type;
        this.viewModelPageEntry = viewModelPageEntry;
        this.userDataLimit = userDataLimit;
    }

    @NonNull
    public ViewModelPageEntry getViewModelPageEntry() {
        return viewModelPageEntry;
    }

    public void setPayload(@Nullable ItemSummary itemSummary, int position) {
        // The position argument is ignored; the position used for updates is the one given to
        // bindToRecyclerView.
        itemSummaryBehaviorSubject.onNext(itemSummary);
    }

    @Override
    public void bindToRecyclerView(int position) {
        userVisibleHint.set(true);
        // The cell shape is set at once from the position and type, without waiting for a payload.
        cellType.update(position, pageEntryType);

        // Each call replaces the stored subscription, and recycle unsubscribes only the latest
        // one.
        subscription = itemSummaryBehaviorSubject
                .subscribeOn(Schedulers.computation())
                .unsubscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .distinct()
                .filter(itemSummary -> itemSummary != null)
                .doOnNext(itemSummary -> {
                    metaData.update(position, dataProvider, itemSummary, pageEntryType);
                    userData.update(itemSummary, position, userDataLimit);
                    // The position is captured when the cell is bound, so later payloads are
                    // evaluated against that same index.
                    navigateTo = getPath(position, itemSummary);
                })
                .doOnUnsubscribe(this::reset)
                .subscribe(CommonSubscribers.doNothingOnError());
    }

    public void setSelectedFilterIndex(int selectedFilterIndex) {
        // The provider is reconfigured only on a change; the field starts at 0, so selecting index
        // 0 first makes no provider call.
        if (this.selectedFilterIndex != selectedFilterIndex) {
            // The index is used as an ordinal into SortFilter.values(), so an out-of-range index
            // throws ArrayIndexOutOfBoundsException.
            final SortFilter sortOption = SortFilter.values()[selectedFilterIndex];
            dataProvider.setSortingFilter(sortOption.ordinal(), sortOption.getListOrderByType(),
                    sortOption.getListOrderType());
            this.selectedFilterIndex = selectedFilterIndex;
        }
    }

    public int getSelectedFilterIndex() {
        // Reading refreshes the cached index from the provider, so the setter's change check
        // compares against the provider's current position.
        this.selectedFilterIndex = dataProvider.getCurrentSortingFilterPosition();
        return this.selectedFilterIndex;
    }

    private void reset() {
        cellType.reset();
        metaData.reset();
        userData.reset();
        navigateTo = null;
    }

    @Override
    public void unbindToRecyclerView() {
        recycle();
    }

    @Override
    public void recycle() {
        // Unsubscribing also triggers reset through doOnUnsubscribe, and the guard stops a second
        // recycle from unsubscribing twice.
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
        userVisibleHint.set(false);
    }

    private String getPath(@Nullable Integer position, @Nullable ItemSummary itemSummary) {
        // Example: on a hero block, position 0 opens the list's own path; on an automatic
        // continuous scroll, position 0 has no target; any other cell opens its item's path.
        if (pageEntryType == PageEntryType.POSTER_HERO_BLOCK && position != null && position == 0) {
            return dataProvider.getPath();
        }

        if (pageEntryType == PageEntryType.CONTINUOUS_SCROLL_AUTOMATIC && position != null && position == 0) {
            return null;
        }

        return itemSummary != null ? itemSummary.getPath() : null;
    }

    public void onClick() {
        if (navigateTo != null) {
            navigator.navigateTo(navigateTo);
        }
    }
}
