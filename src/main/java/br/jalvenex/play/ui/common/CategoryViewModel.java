/*
 * View model that loads one page, adjusts its entries and exposes them to a data-bound list.
 * onUserProfileUpdate copies the profile's rating and segment filters into the shared PageParams,
 * and loadData clears them when no profile detail is available. A trial segment is added when
 * needed, and then the page is loaded through PageViewModel. A loaded page is published to
 * loadedPage subscribers and turned into a JalvenexRowDataBoundAdapter, or isEmpty is set when
 * nothing is left to show. setPageParams and setNavigator must be called before init, which checks
 * both.
 */
package br.jalvenex.play.ui.common;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import axis.android.sdk.app.templates.pageentry.PageEntryTemplate;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.page.PageParams;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.objects.validation.Preconditions;
import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.Account;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.Pagination;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.Subscription;
import axis.recyclerview.dataprovider.ListDataProvider;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.mylist.MyListEvents;
import br.jalvenex.play.mylist.MyListEventsPublisher;
import br.jalvenex.play.page.model.PageViewModel;
import br.jalvenex.play.ui.databinding.JalvenexRefreshableViewModel;
import br.jalvenex.play.ui.recyclerview.adapter.JalvenexRowDataBoundAdapter;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelPageEntry;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class CategoryViewModel extends JalvenexRefreshableViewModel {

    private final PageViewModel pageViewModel;
    private final ListActions listActions;
    private final ConfigModel configModel;
    private final MyListEventsPublisher myListEventsPublisher;
    /**
     * Set to true when the page is absent, has no entries or has no entry with items; this class
     * never sets it back to false.
     */
    public final ObservableBoolean isEmpty = new ObservableBoolean();
    /**
     * Replaced with a new adapter by createAdapter on each load that leaves entries to show.
     */
    public final ObservableField<JalvenexRowDataBoundAdapter> adapter = new ObservableField<>();
    /**
     * Filtered entries most recently handed to the adapter.
     */
    private List<PageEntry> pageEntryList = new ArrayList<>();
    /**
     * Emits each non-empty loaded page before its adapter is built; CategoryFragment subscribes to
     * it for analytics.
     */
    private final PublishSubject<Page> pagePublishSubject = PublishSubject.create();
    private PageParams pageParams;
    private Navigator navigator;

    public CategoryViewModel(
            PageViewModel pageViewModel,
            ConfigModel configModel,
            ListActions listActions,
            AuthenticationService authenticationService,
            AuthenticationFlow authenticationFlow,
            MyListEventsPublisher myListEventsPublisher) {
        super(authenticationFlow, authenticationService);
        // Starts in the loading state; onPageLoadingCompletion clears it when the page request
        // ends.
        isLoading.set(true);
        this.configModel = configModel;
        this.pageViewModel = pageViewModel;
        this.listActions = listActions;
        this.myListEventsPublisher = myListEventsPublisher;
    }

    public void setPageParams(PageParams pageParams) {
        this.pageParams = pageParams;
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    /**
     * Throws if setPageParams or setNavigator has not been called, then maps the load result to
     * Void.
     */
    @Override
    public Observable<Void> init() {
        Preconditions.checkNotNull(pageParams, "The pageParams instance should not be null.");
        Preconditions.checkNotNull(navigator, "The navigator instance should not be null.");

        return loadData().compose(AppTransformers.mapToVoid());
    }

    /**
     * The profile is updated first so the filters in pageParams are current before the page
     * request is built. If there is no authentication context or it has no profile detail,
     * maxRating and segments are cleared, so an anonymous load does not reuse an earlier profile's
     * filters. Errors are pushed as messages and still reach the subscriber.
     */
    @Override
    protected Observable<Void> loadData() {
        return updateUserProfile()
                .doOnNext(onUpdateProfileSuccess -> Optional.ofNullable(getAuthenticationContext())
                        .map(AuthenticationContext::getProfileDetail)
                        .executeIfAbsent(() -> {
                            pageParams.maxRating = null;
                            pageParams.segments = null;
                        }))
                .flatMap(onUpdateProfileSuccess -> loadPageData())
                .doOnNext(pageOptional -> onPageData(pageOptional))
                .doOnError(throwable -> pushMessage(throwable.getMessage()))
                .compose(AppTransformers.mapToVoid());
    }

    /**
     * Besides the parent's invalidation, tells my-list listeners to refresh.
     */
    @Override
    public void invalidateData() {
        super.invalidateData();
        myListEventsPublisher.notify(MyListEvents.REFRESH);
    }

    /**
     * A profile with no rating filter sets maxRating to null rather than keeping an old value, and
     * segments are always replaced with the profile's list; the parent handler runs afterwards.
     */
    @Override
    protected void onUserProfileUpdate(ProfileDetail profile) {
        pageParams.maxRating = profile.getMaxRatingContentFilter() == null ? null : profile.getMaxRatingContentFilter().getCode();
        pageParams.segments = new CollectionFormats.CSVParams(profile.getSegments());
        super.onUserProfileUpdate(profile);
    }

    /**
     * checkTrialParam runs before the request so the trial segment is already in pageParams when
     * loadPage reads them; onPageLoadingCompletion is handed to the cleanUp transformer to clear
     * isLoading.
     */
    private Observable<axis.android.sdk.objects.Optional<Page>> loadPageData() {
        checkTrialParam();
        return pageViewModel.loadPage(pageParams)
                .compose(AppTransformers.cleanUp(this::onPageLoadingCompletion))
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.setSchedulers())
                .doOnError(throwable -> pushMessage(throwable.getMessage()));
    }

    // Adds the trial segment to the page params when the first subscription is a trial
    private void checkTrialParam() {

        // Only the first subscription is checked, and an empty subscription list is skipped.
        // The segments object and its list are created if missing. The
        // lowercase trial value is added only once, so repeated loads do not duplicate it.
        axis.android.sdk.objects.Optional.ofNullable(getAuthenticationContext())
                .map(AuthenticationContext::getAccount)
                .map(Account::getSubscriptions)
                .when(subscriptionList -> !subscriptionList.isEmpty())
                .map(subscriptionList -> subscriptionList.get(0))
                .when(subscription -> subscription.getStatus() == Subscription.StatusEnum.TRIAL)
                .map(subscription -> axis.android.sdk.objects.Optional.ofNullable(pageParams.segments)
                        .executeIfAbsent(() -> pageParams.segments = new CollectionFormats.CSVParams()))
                .map(segmentParams -> axis.android.sdk.objects.Optional.ofNullable(pageParams.segments.getParams())
                        .executeIfAbsent(() -> pageParams.segments.setParams(new LinkedList<>())))
                .map(segmentParams -> Subscription.StatusEnum.TRIAL.getValue().toLowerCase())
                .whenNot(status -> pageParams.segments.getParams().contains(status))
                .executeIfPresent(status -> pageParams.segments.getParams().add(status));
    }

    /**
     * An absent page and a page with zero entries both set isEmpty without being published;
     * otherwise the page is published before its adapter is built.
     */
    private void onPageData(axis.android.sdk.objects.Optional<Page> optional) {
        if (!optional.isPresent() || optional.get().getEntries().size() == 0) {
            isEmpty.set(true);
        } else {
            pagePublishSubject.onNext(optional.get());
            resolveAdapter(optional.get());
        }
    }

    public Observable<Page> loadedPage() {
        return pagePublishSubject.asObservable();
    }

    /**
     * Editorial image entries get their lists first, so the filter keeps them. For a page with an
     * editorial image entry that has no list, an entry whose list size is 0 and one of size 5, the
     * editorial entry gets a size-1 list, the size-0 entry is dropped and the adapter gets two
     * rows; if no entry is left, isEmpty is set instead.
     */
    private void resolveAdapter(@NonNull Page page) {
        formatPageEntries(page);
        List<PageEntry> filteredResults = filterEmptyPageEntry(page.getEntries());
        if (filteredResults.isEmpty()) {
            isEmpty.set(true);
        } else {
            createAdapter(filteredResults);
        }
    }

    /**
     * Changes the page's own entries in place, touching only entries whose template string maps to
     * editorialImage.
     */
    private void formatPageEntries(@NonNull Page page) {
        Stream.of(page.getEntries())
                .filter(pageEntry -> PageEntryTemplate.fromString(pageEntry.getTemplate()) == PageEntryTemplate.editorialImage)
                .forEach(pageEntry -> createEntryForEditorialImage(page, pageEntry));
    }

    /**
     * Replaces any existing list with one ARTICLE item that carries the entry's id and images and
     * the page's title. Both the list size and its paging size are set to 1, so the entry counts
     * as non-empty.
     */
    private void createEntryForEditorialImage(@NonNull Page page, PageEntry entry) {
        entry.setList(new ItemList()
                .addItemsItem(new ItemSummary().id(entry.getId())
                        .type(ItemSummary.TypeEnum.ARTICLE)
                        .images(entry.getImages())
                        .title(page.getTitle())));
        entry.getList().setSize(1);
        entry.getList().paging(new Pagination().size(1));
    }

    /**
     * Drops null entries, entries without a list and entries whose list size is 0 or less, and
     * keeps the rest in their original order.
     */
    private List<PageEntry> filterEmptyPageEntry(List<PageEntry> entries) {
        return Stream.of(entries).filter(pageEntry -> pageEntry != null
                && pageEntry.getList() != null
                && pageEntry.getList().getSize() > 0)
                .toList();
    }

    /**
     * Each load builds a new adapter over its own data provider, and rows get their view models
     * from createPageEntryViewModel.
     */
    @VisibleForTesting
    protected void createAdapter(List<PageEntry> pageEntries) {
        adapter.set(new JalvenexRowDataBoundAdapter(this::createPageEntryViewModel, new ListDataProvider<>(pageEntries)));
        pageEntryList = pageEntries;
    }

    /**
     * Each call creates a new row view model, reading the signed-in and kids-filter flags at that
     * moment.
     */
    private ViewModelPageEntry createPageEntryViewModel() {
        return new ViewModelPageEntry(navigator, listActions, pageViewModel.isUserSignedIn(), configModel, pageViewModel.applyKidsFilter(), 0);
    }

    /**
     * Passed to cleanUp in loadPageData; it is the only place in this class that clears isLoading.
     */
    private void onPageLoadingCompletion() {
        isLoading.set(false);
    }
}
