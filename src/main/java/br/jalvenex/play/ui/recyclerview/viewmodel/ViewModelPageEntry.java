/*
 * Holds the bindable state for one page entry row in a RecyclerView. A PageEntry passed to
 * setPayload goes into a BehaviorSubject, and while the row is bound, each new entry is handled on
 * the main thread by invalidate. invalidate fills the data provider, the three nested helper
 * models (type flags, entry metadata, list metadata), the layout height and the floating-logo
 * fields. Unbinding cancels the subscription, which resets the helpers, and then recycle clears
 * the row back to an empty state.
 */
package br.jalvenex.play.ui.recyclerview.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.recyclerview.adapter.ItemListDataProvider;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.client.util.CustomFieldsUtils;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.rx.common.CommonSubscribers;
import axis.android.sdk.service.model.PageEntry;
import axis.recyclerview.enums.PageEntryResolver;
import axis.recyclerview.viewholder.ViewHolderViewModel;

import br.jalvenex.play.page.util.FilterPageUtil;
import br.jalvenex.play.ui.PageEntryType;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Content page entry view model
 */

public class ViewModelPageEntry implements ViewHolderViewModel<PageEntry> {
    /**
     * Active subscription to pageEntryPublishSubject between bind and unbind; null when none has
     * been made or after unSubscribe cancels it.
     */
    @Nullable
    private Subscription subscription;

    public final ObservableBoolean isUserSignedInObservable = new ObservableBoolean();
    public final ObservableBoolean userVisibleHint = new ObservableBoolean();
    public final ObservableField<ConfigModel> configModelObservableField = new ObservableField<>();
    public final ObservableField<PageEntry> pageEntry = new ObservableField<>();
    public final ObservableField<ItemListDataProvider> dataProvider = new ObservableField<>();
    /**
     * Starts at WRAP_CONTENT; invalidateSettings only ever changes it to MATCH_PARENT.
     */
    public final ObservableFloat layoutHeight = new ObservableFloat(WRAP_CONTENT);
    public final ObservableInt userDataLimit = new ObservableInt(0);
    public final ObservableBoolean showHeaderFloatingLogo = new ObservableBoolean();
    public final ObservableField<String> floatingLogoLink = new ObservableField<>();

    public final ViewModelPageEntryListMetaData listMetas = new ViewModelPageEntryListMetaData();
    public final ViewModelPageEntryMetaData metas = new ViewModelPageEntryMetaData();
    public final ViewModelPageEntryType entryType = new ViewModelPageEntryType();

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so an entry passed to
     * setPayload before bindToRecyclerView is still delivered when the row binds.
     */
    private final BehaviorSubject<PageEntry> pageEntryPublishSubject = BehaviorSubject.create();
    @Nullable
    private ConfigModel configModel;
    @NonNull
    private final ListActions listActions;
    @NonNull
    private final Navigator navigator;
    @Nullable
    private PageEntry currentPageEntry;
    private boolean applyKidsFilter;
    @Nullable
    private PageEntryType pageEntryType;

    public ViewModelPageEntry(@NonNull final Navigator navigator,
                              @NonNull final ListActions listActions,
                              boolean isUserSignedIn,
                              @Nullable final ConfigModel configModel,
                              boolean applyKidsFilter,
                              int userDataLimit) {
        this.listActions = listActions;
        this.configModel = configModel;
        this.navigator = navigator;

        configModelObservableField.set(configModel);
        isUserSignedInObservable.set(isUserSignedIn);
        this.applyKidsFilter = applyKidsFilter;
        this.userDataLimit.set(userDataLimit);
    }

    /**
     * Same as the full constructor, with userDataLimit set to 0.
     */
    public ViewModelPageEntry(@NonNull final Navigator navigator,
                              @NonNull final ListActions listActions,
                              boolean isUserSignedIn,
                              @Nullable final ConfigModel configModel,
                              boolean applyKidsFilter) {
        this(navigator, listActions, isUserSignedIn, configModel, applyKidsFilter, 0);
    }


    public void setPayload(final PageEntry pageEntry, int position) {
        pageEntryPublishSubject.onNext(pageEntry);
    }

    @Override
    public void bindToRecyclerView(int position) {
        userVisibleHint.set(true);
        unSubscribe();
        // distinct() drops any entry already emitted during this subscription, so repeated
        // payloads of the same entry do not trigger invalidate again. Unsubscribing runs reset,
        // which clears the nested models' flags before the next entry sets them.
        subscription = pageEntryPublishSubject
                .subscribeOn(Schedulers.computation())
                .unsubscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .distinct()
                .doOnNext(this::invalidate)
                .doOnUnsubscribe(this::reset)
                .subscribe(CommonSubscribers.doNothingOnError());
    }

    @Override
    public void unbindToRecyclerView() {
        // The subscription is cancelled before recycle, so the null that recycle pushes is not
        // also handled by the stream.
        unSubscribe();
        recycle();
    }


    @Override
    public void recycle() {
        userVisibleHint.set(false);
        // Makes null the latest value in the subject, so a later bind that gets no new payload
        // replays null and the row stays empty.
        pageEntryPublishSubject.onNext(null);
        currentPageEntry = null;
        invalidate(null);
    }

    @NonNull
    public Navigator getNavigator() {
        return navigator;
    }

    /**
     * Does nothing when no entry is bound; otherwise it navigates to the path of the entry's list.
     */
    public void onClick() {
        if (currentPageEntry != null) {
            navigator.navigateTo(currentPageEntry.getList().getPath());
        }
    }

    /**
     * The field is cleared only when a live subscription was cancelled.
     */
    private void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void reset() {
        metas.reset();
        listMetas.reset();
        entryType.reset();
    }

    /**
     * Order matters: pageEntryType must be resolved before invalidateSettings reads it through
     * isListPageEntry, and the currentPageEntry field must be assigned before hasBadgeImage reads
     * it. A null entry gives a null type and a null data provider.
     */
    private void invalidate(@Nullable PageEntry currentPageEntry) {
        pageEntryType = resolvePageEntryType(currentPageEntry);
        dataProvider.set(resolveItemListDataProvider(currentPageEntry));
        entryType.invalidate(pageEntryType);

        metas.invalidate(currentPageEntry);
        listMetas.invalidate(currentPageEntry);
        invalidateSettings();
        this.currentPageEntry = currentPageEntry;

        pageEntry.set(currentPageEntry);

        // The floating logo flag follows whether the current entry's list has a badge image.
        if(this.currentPageEntry!= null && hasBadgeImage()){
            showHeaderFloatingLogo.set(true);
            floatingLogoLink.set(CustomFieldsUtils.getCustomFieldStringValue(this.currentPageEntry.getList().getCustomFields(), "feature_link"));
        } else {
            showHeaderFloatingLogo.set(false);
            floatingLogoLink.set(null);
        }
    }

    private PageEntryType resolvePageEntryType(@Nullable PageEntry pageEntry) {
        return pageEntry != null ? PageEntryResolver.enumValues(PageEntryType.class, pageEntry.getTemplate()) : null;
    }

    @Nullable
    private ItemListDataProvider resolveItemListDataProvider(@Nullable PageEntry pageEntry) {
        // With the kids filter on, the provider gets the maximum rating from the config; otherwise
        // it gets null.
        return pageEntry != null ? new ItemListDataProvider(listActions, pageEntry.getList(),
                applyKidsFilter ? FilterPageUtil.getKidsMaxRating(configModel) : null) : null;
    }

    private void invalidateSettings() {
        if (isListPageEntry()) {
            layoutHeight.set(MATCH_PARENT);
        }
    }

    /**
     * True only for the two continuous-scroll templates. These are the same templates that
     * ViewModelPageEntryType marks as grid entries.
     */
    private boolean isListPageEntry() {
        return pageEntryType != null && (pageEntryType == PageEntryType.CONTINUOUS_SCROLL_AUTOMATIC || pageEntryType == PageEntryType.CONTINUOUS_SCROLL_POSTER);
    }

    private boolean hasBadgeImage(){
        // Each step guards the next: a missing list, a null or empty images map, or no value under
        // the badge template key all give false.
        return this.currentPageEntry != null && this.currentPageEntry.getList()!=null && this.currentPageEntry.getList().getImages()!=null && !this.currentPageEntry.getList().getImages().isEmpty()
                && this.currentPageEntry.getList().getImages().get(ImageType.badge.getTemplateValue())!=null;
    }

}
