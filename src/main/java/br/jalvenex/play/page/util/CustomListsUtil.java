/*
 * Fills page entries whose lists depend on the signed-in profile, namely My List and user
 * recommendations, after the page itself has loaded. resolveCustomLists returns a function for
 * flatMap that runs two steps in order, each only when the page has a matching entry. A step
 * fetches profile data, checks the user is still signed in, writes the items into every matching
 * entry in place and re-emits the same page. A failing step falls back to the page as it was.
 */
package br.jalvenex.play.page.util;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.MyOrderedList;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.Pagination;

import br.jalvenex.android.profile.ProfileMyListService;
import br.jalvenex.android.profile.ProfileRecommendationsService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;
import br.jalvenex.play.ui.PageEntryType;

import com.annimon.stream.Stream;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public final class CustomListsUtil {

    private CustomListsUtil() {
    }

    @VisibleForTesting
    static boolean matchesType(PageEntry pageEntry, PageEntryType entryType) {
        // Compares the entry's template string with the type's value exactly; an entry with no
        // template never matches.
        return pageEntry.getTemplate() != null && pageEntry.getTemplate().equals(entryType.getValue());
    }

    public static Func1<Optional<Page>, Observable<Optional<Page>>> resolveCustomLists(ProfileMyListService profileMyListService,
                                                                                       ProfileRecommendationsService profileRecommendationsService,
                                                                                       AuthenticationFlow authenticationFlow) {
        // My List is resolved before recommendations, and each step receives the page emitted by
        // the step before it.
        return page -> Observable.just(page)
                .flatMap(optionalPage -> resolveListIfNeeded(optionalPage, PageEntryType.MY_LIST_16x9, toBeResolvedPage -> resolveMyList(toBeResolvedPage, authenticationFlow, profileMyListService)))
                .flatMap(optionalPage -> resolveListIfNeeded(optionalPage, PageEntryType.USER_RECOMMENDATIONS, toBeResolvedPage -> resolveRecommendations(toBeResolvedPage, authenticationFlow, profileRecommendationsService)));
    }

    private static Observable<Optional<Page>> resolveListIfNeeded(Optional<Page> page, PageEntryType pageEntryType, Func1<Optional<Page>, Observable<Optional<Page>>> optionalObservableFunc1) {
        if (containsEntry(page, pageEntryType)) {
            // Errors from the fetch are replaced by the unchanged page, so one broken list does
            // not fail the whole page.
            return optionalObservableFunc1.call(page).onErrorReturn(throwable -> page);
        } else {
            return Observable.just(page);
        }
    }

    private static Observable<Optional<Page>> resolveRecommendations(Optional<Page> page, AuthenticationFlow authenticationFlow,
                                                                     ProfileRecommendationsService profileRecommendationsService) {

        // If the user is no longer signed in when data arrives, the filter drops it and this step
        // completes without emitting, so the page itself is then not emitted downstream.
        return profileRecommendationsService
                .getProfileRecommendations()
                .filter(recommendationListOptional -> isSignedIn(authenticationFlow))
                .map(recommendationListOptional -> {
                    applyDataToRecommendations(page, recommendationListOptional);
                    return page;
                });
    }

    private static Observable<Optional<Page>> resolveMyList(Optional<Page> page, AuthenticationFlow authenticationFlow, ProfileMyListService profileMyListService) {
        return profileMyListService
                .getProfileMyOrderedList()
                .filter(myOrderedListOptional -> isSignedIn(authenticationFlow))
                .map(myOrderedListOptional -> {
                    // Adds playback progress from the profile's watched map to the My List items
                    // in place; unwrapping again below returns the same list object, so the
                    // progress reaches the page.
                    ItemSummaryUtil.appendWatchedResumePoint(MyOrderedListUtils.unwrapMyListDataOptional(myOrderedListOptional),
                            authenticationFlow.getContext().getProfileDetail().getWatched());
                    applyDataToMyListPageEntry(page, myOrderedListOptional);
                    return page;
                });
    }

    private static void applyDataToMyListPageEntry(@NonNull Optional<Page> page, @NonNull Optional<MyOrderedList> myOrderedList) {
        // An absent response leaves the page untouched, while a response whose list is null writes
        // an empty list.
        myOrderedList.map(MyOrderedListUtils::unwrapMyListData)
                .executeIfPresent(itemSummaries -> applyDataToPageEntry(page, itemSummaries, PageEntryType.MY_LIST_16x9));
    }

    private static void applyDataToRecommendations(Optional<Page> page, Optional<ItemList> recommendationListOptional) {
        // Absent recommendations leave the matching entries as they are.
        recommendationListOptional.map(ItemList::getItems)
                .executeIfPresent(itemSummaries -> applyDataToPageEntry(page, itemSummaries, PageEntryType.USER_RECOMMENDATIONS));
    }

    private static void applyDataToPageEntry(@NonNull Optional<Page> page, @NonNull List<ItemSummary> list, @NonNull PageEntryType type) {
        // An absent page gives an empty stream, so nothing is written.
        Stream<PageEntry> entryStream = page.map(Page::getEntries)
                .map(Stream::of)
                .orElse(Stream.empty());

        entryStream
                .filter(pageEntry -> matchesType(pageEntry, type))
                .forEach(entry -> {
                    // Paging is reset so the entry reads as one complete page; 12 items give page
                    // 1 and size 12. Each matching entry must already have a list with paging.
                    applyFakePaginationValue(entry.getList().getPaging(), list.size());
                    ItemList itemList = entry.getList();
                    // Every matching entry receives the same list object.
                    itemList.setItems(list);
                    itemList.setSize(list.size());
                });
    }

    private static void applyFakePaginationValue(Pagination pagination, int size) {
        // Add fake values to pagination
        pagination.setPage(1);
        pagination.setSize(size);
    }

    private static boolean containsEntry(Optional<Page> page, PageEntryType type) {

        // An absent page gives an empty stream, so the answer is false.
        Stream<PageEntry> entryStream = page.map(Page::getEntries)
                .map(Stream::of)
                .orElse(Stream.empty());

        // anyMatch stops at the first entry whose template matches.
        return entryStream.anyMatch(pageEntry -> matchesType(pageEntry, type));
    }

    /**
     * Checked when data arrives, not when the page request began.
     */
    private static Boolean isSignedIn(AuthenticationFlow authenticationFlow) {
        return authenticationFlow.getContext().getCurrentState() == AuthenticationState.SIGNED_IN;
    }
}
