/*
 * Keeps the navigation menu's my-list preview current for signed-in profiles. Both init() and
 * refreshProfileMyOrderedList() fetch the profile's ordered list and pass it to onData. onData
 * merges watched resume points into the items, then publishes a new adapter and an emptiness flag
 * for data binding. The constructor also listens to the my-list event stream, so REFRESH events
 * re-run init(). setNavigator must be called before any data arrives, because onData hands the
 * navigator to each entry view model and rejects a null one.
 */
package br.jalvenex.play.mylist.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.objects.validation.Preconditions;
import axis.android.sdk.rx.common.CommonSubscribers;
import axis.android.sdk.service.model.MyOrderedList;
import axis.recyclerview.dataprovider.ListDataProvider;

import br.jalvenex.android.profile.ProfileMyListService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;
import br.jalvenex.play.mylist.MyListEvents;
import br.jalvenex.play.mylist.MyListEventsPublisher;
import br.jalvenex.play.mylist.adapter.NavigationMyListAdapter;
import br.jalvenex.play.page.util.ItemSummaryUtil;
import br.jalvenex.play.page.util.MyOrderedListUtils;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class NavigationMyListViewModel extends JalvenexViewModel {
    /**
     * True once a loaded list has at least one item; left unchanged when the service returns an
     * empty Optional.
     */
    public final ObservableBoolean hasWatchListItem = new ObservableBoolean();
    /**
     * Replaced with a new adapter on every non-empty load rather than updated in place.
     */
    public final ObservableField<NavigationMyListAdapter> adapter = new ObservableField<>();

    @NonNull
    private final AuthenticationFlow authenticationFlow;
    @NonNull
    private final ProfileMyListService profileMyListService;

    /**
     * Assigned after construction; onData checks that it is non-null before building entry view
     * models.
     */
    private Navigator navigator;

    public NavigationMyListViewModel(@NonNull final AuthenticationFlow authenticationFlow,
                                     @NonNull final ProfileMyListService profileMyListService,
                                     @NonNull MyListEventsPublisher myListEventsPublisher) {
        this.authenticationFlow = authenticationFlow;
        this.profileMyListService = profileMyListService;

        // Debounce collapses a burst of REFRESH events into one reload 300 ms after the last one.
        // For example, events at 0, 100 and 250 ms lead to a single init() at about 550 ms.
        // flatMap subscribes to the Observable that init() returns, since init() itself does not
        // subscribe.
        compositeSubscription.add(myListEventsPublisher.getMyListEvent()
                .filter(event -> MyListEvents.REFRESH == event)
                .debounce(300, TimeUnit.MILLISECONDS)
                .flatMap(event -> init())
                .subscribe(CommonSubscribers.doNothingOnError()));
    }

    public void setNavigator(@NonNull Navigator navigator) {
        this.navigator = navigator;
    }

    public void onNavigateToMyListCommand() {
        navigator.navigateTo("/account/profiles/mylist");
    }

    /**
     * For any state other than SIGNED_IN or SIGNED_IN_SWITCH_PROFILE, this returns an empty
     * Observable and makes no request. Otherwise each emitted list goes to onData, isLoading is
     * cleared in cleanUp, error messages are pushed to the view, and the result is mapped to Void,
     * so callers only see completion.
     */
    @Override
    public Observable<Void> init() {
        final AuthenticationState authenticationState = authenticationFlow.getContext().getCurrentState();

        if (authenticationState == AuthenticationState.SIGNED_IN || authenticationState == AuthenticationState.SIGNED_IN_SWITCH_PROFILE) {
            return profileMyListService.getProfileMyOrderedList()
                    .doOnNext(this::onData)
                    .compose(AppTransformers.setSchedulers())
                    .compose(AppTransformers.consumeError())
                    .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                    .doOnError(throwable -> pushMessage(throwable.getMessage()))
                    .compose(AppTransformers.mapToVoid());
        }

        return Observable.empty();
    }

    /**
     * Does the same fetch as init(), but subscribes itself and keeps the subscription in
     * compositeSubscription, so callers need not subscribe. Errors are pushed as a message. Does
     * nothing for other authentication states.
     */
    public void refreshProfileMyOrderedList() {
        AuthenticationState authenticationState = authenticationFlow.getContext().getCurrentState();
        if (authenticationState == AuthenticationState.SIGNED_IN || authenticationState == AuthenticationState.SIGNED_IN_SWITCH_PROFILE) {

            compositeSubscription.add(profileMyListService
                    .getProfileMyOrderedList()
                    .compose(AppTransformers.setSchedulers())
                    .compose(AppTransformers.consumeError())
                    .subscribe(this::onData, throwable -> pushMessage(throwable.getMessage())));
        }
    }

    /**
     * Fails fast through Preconditions when setNavigator has not been called. An absent list
     * leaves the adapter and the flag as they were.
     */
    private void onData(Optional<MyOrderedList> myOrderedList) {
        Preconditions.checkNotNull(navigator, "The navigator instance is null");
        if (myOrderedList.isPresent()) {
            List items = MyOrderedListUtils.unwrapMyListData(myOrderedList.get());
            // Resume points come from the current profile's watched map, so the profile detail
            // must be loaded by this point.
            ItemSummaryUtil.appendWatchedResumePoint(items, authenticationFlow.getContext().getProfileDetail().getWatched());
            hasWatchListItem.set(!items.isEmpty());
            // The factory gives each entry view model the navigator held at the time of this load.
            adapter.set(new NavigationMyListAdapter(new ListDataProvider<>(items), () -> new NavigationMyListEntryViewModel(navigator)));
        }
    }
}
