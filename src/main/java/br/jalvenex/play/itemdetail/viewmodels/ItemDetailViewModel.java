/*
 * Loads an item through itemActionsService, keeps it in itemDetail and builds playback details
 * from it, so getVideoDetails and getTitle only return that item's data after getItemDetails has
 * emitted. Playback URL requests go to watchVideoHandler behind the inProgress flag. The handler's
 * results, errors and device-registration events come back through subscriptions made in the
 * constructor; these clear the flag and pass events on through two subjects the view observes. The
 * remaining methods read authentication state, profile preferences, subscription status and app
 * config values.
 */
package br.jalvenex.play.itemdetail.viewmodels;

import android.databinding.ObservableBoolean;

import axis.android.sdk.app.templates.pageentry.viewholder.model.VideoDetails;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.ui.ActionsMediator;
import axis.android.sdk.client.ui.VideoAnalyticsMediator;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Subscription;

import br.jalvenex.android.config.model.ConfigUtil;
import br.jalvenex.android.content.ItemActionsService;
import br.jalvenex.play.account.flows.PinEntryDispatcher;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;
import br.jalvenex.play.itemdetail.viewmodels.handlers.WatchVideoHandler;
import br.jalvenex.play.itemdetail.viewmodels.model.WatchVideoResult;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;
import br.jalvenex.play.ui.dialogs.handlers.DeviceRegistration;

import com.annimon.stream.Stream;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ItemDetailViewModel extends JalvenexViewModel implements PinEntryDispatcher, DeviceRegistration {
    private final AuthenticationFlow authenticationFlow;
    private final ActionsMediator actionsMediator;
    private final WatchVideoHandler watchVideoHandler;
    private final PinEntryMediator pinEntryMediator;
    private final ItemActionsService itemActionsService;
    private final ConfigModel configModel;
    /**
     * Set by each request method and cleared by any handler error, result or device-registration
     * event; while it is true, further requests are dropped.
     */
    public final ObservableBoolean inProgress = new ObservableBoolean(false);
    /**
     * Starts as an empty ItemDetail, so reads before getItemDetails see its unset fields rather
     * than a null item.
     */
    private ItemDetail itemDetail = new ItemDetail();

    /**
     * As PublishSubjects these pass events only to observers subscribed at the time; nothing is
     * replayed to late subscribers.
     */
    private final PublishSubject<Optional<WatchVideoResult>> onWatchVideoResult = PublishSubject.create();
    private final PublishSubject<Boolean> onDeviceRegistrationNeeded = PublishSubject.create();

    public ItemDetailViewModel(PinEntryMediator pinEntryMediator,
                               WatchVideoHandler watchVideoHandler,
                               AuthenticationFlow authenticationFlow,
                               ActionsMediator actionsMediator,
                               ItemActionsService itemActionsService,
                               ConfigModel configModel) {
        this.pinEntryMediator = pinEntryMediator;
        this.watchVideoHandler = watchVideoHandler;
        this.authenticationFlow = authenticationFlow;
        this.actionsMediator = actionsMediator;
        this.itemActionsService = itemActionsService;
        this.configModel = configModel;
        // Subscribing here means handler events are caught before the first request is made.
        monitorWatchVideoResult();
        checkDeviceRegistration();
    }

    public AuthenticationState getCurrentState() {
        return authenticationFlow.getContext().getCurrentState();
    }

    public Observable<Boolean> isLoginSuccess() {
        // Signed in, or signed in after a profile switch, maps to true and signed out maps to
        // false; all other states are filtered out and emit nothing.
        return authenticationFlow.getNextState()
                .filter(item -> item == AuthenticationState.SIGNED_IN || item == AuthenticationState.SIGNED_IN_SWITCH_PROFILE
                        || item == AuthenticationState.SIGNED_OUT)
                .flatMap(state -> {
                    if (state == AuthenticationState.SIGNED_IN || state == AuthenticationState.SIGNED_IN_SWITCH_PROFILE) {
                        return Observable.just(true);
                    } else {
                        return Observable.just(false);
                    }
                });
    }

    public Observable<ItemDetail> getItemDetails(String pageKey) {
        VideoAnalyticsMediator videoMediator = actionsMediator.getVideoAnalyticsMediator();

        ItemParams params = new ItemParams(pageKey);

        return itemActionsService
                .getItem(params)
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.setSchedulers())
                .flatMap(item -> {
                    // Stored before analytics init so the doOnNext and map below, which read the
                    // field, see this item; the stream then emits the stored item once for each
                    // value initVideoAnalyticsInfo emits.
                    itemDetail = item;
                    return videoMediator.initVideoAnalyticsInfo();
                })
                .doOnNext(aVoid -> videoMediator.setVideoAnalyticsInfoItemSummary(itemDetail))
                .map(aVoid -> itemDetail);
    }

    public VideoDetails getVideoDetails(String videoId, boolean isTrailer) {
        // Classification code, or null when the item has none.
        final String classification;
        if (itemDetail.getClassification() != null)
            classification = itemDetail.getClassification().getCode();
        else classification = null;
        return new VideoDetails(getVideoId(videoId, isTrailer), itemDetail.getTitle(), itemDetail.getContextualTitle(),
                itemDetail.getDuration(), classification, isTrailer);
    }

    private String getVideoId(String videoId, boolean isTrailer) {
        // Falls back to the given videoId. The first trailer's id replaces it only when isTrailer
        // is true and the trailer list is present and non-empty; for example, trailers [A, B] with
        // isTrailer true give A's id.
        return Optional.ofNullable(itemDetail.getTrailers())
                .when(() -> isTrailer)
                .whenNot(List::isEmpty)
                .map(list -> list.get(0))
                .map(ItemSummary::getId)
                .orElse(videoId);
    }

    /**
     * Bookmarks the given item, not the stored itemDetail, through the actions mediator.
     */
    public Observable<Boolean> addMyList(ItemDetail itemDetail) {
        return getMediator()
                .addBookmark(itemDetail)
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.setSchedulers());
    }

    public String getTitle() {
        return Optional.ofNullable(itemDetail)
                .map(ItemSummary::getTitle)
                .orElse(null);
    }

    public void requestFreeVideoUrlService(String itemId, String videoId) {
        // A request made while another is in progress is dropped; the flag is cleared by the
        // subscriptions in monitorWatchVideoResult and checkDeviceRegistration.
        if (inProgress.get()) return;
        inProgress.set(true);
        watchVideoHandler.requestFreeVideoUrlService(itemId, videoId);
    }

    public void requestVideoUrlService(String itemId, String videoId) {
        if (inProgress.get()) return;
        inProgress.set(true);
        watchVideoHandler.requestVideoUrlService(itemId, videoId);
    }

    /**
     * A kid profile may only watch content whose classification level is at most 10;
     * other profiles may watch everything.
     */
    public boolean isKidCouldWatch(String classification) {
        if (this.authenticationFlow
                .getContext()
                .getProfileDetail()
                .getKidMode()) {
            return getClassificationLevel(classification) <= 10;
        } else {
            return true;
        }
    }


    private Integer getClassificationLevel(String classification) {
        // Finds the first configured classification whose code matches case-insensitively, so "ab"
        // and "AB" give the same level.
        return Stream.of(configModel.getAppConfig().getClassification())
                .filter(x -> x.getValue().getCode().equalsIgnoreCase(classification))
                .findFirst().get().getValue().getLevel();
    }


    public void requestGuardedVideoUrlService(String itemId, String videoId) {
        if (inProgress.get()) return;
        inProgress.set(true);
        watchVideoHandler.requestGuardedVideoUrlService(itemId, videoId);
    }

    public void reInit() {
        // Re-subscribes only when compositeSubscription holds none, so repeated calls do not
        // subscribe twice; inProgress is reset as well.
        if (!compositeSubscription.hasSubscriptions()) {
            monitorWatchVideoResult();
            checkDeviceRegistration();
            inProgress.set(false);
        }
    }

    @Override
    public void requestVideoAfterRegisteringDevice(String itemId, String videoId) {
        // After the handler finishes registering the device, the ordinary URL request is made, and
        // that request sets inProgress itself; a registration failure only pushes its message.
        watchVideoHandler.handleDeviceRegistration()
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.unSubscribeOnFirst())
                .subscribe(aVoid -> {
                    requestVideoUrlService(itemId, videoId);
                }, throwable -> {
                    pushMessage(throwable.getMessage());
                });
    }

    private void monitorWatchVideoResult() {
        compositeSubscription.add(watchVideoHandler
                .getErrors()
                .subscribe(message -> {
                    // A handler error ends the current request so another can be made.
                    inProgress.set(false);
                    pushMessage(message);
                }));
        compositeSubscription.add(watchVideoHandler
                .getWatchVideoResult()
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .subscribe(result -> {
                    inProgress.set(false);
                    if (result.isPresent()) {
                        // A PIN error asks the PIN mediator to retry and forwards nothing.
                        // Otherwise the result is forwarded, and the mediator is told of success
                        // first unless a PIN is still required.
                        if (result.get().hadPinError()) {
                            pinEntryMediator.retry();
                        } else {
                            if (!result.get().doesRequirePin()) {
                                pinEntryMediator.success();
                            }
                            onWatchVideoResult.onNext(result);
                        }
                    } else {
                        onWatchVideoResult.onNext(Optional.empty());
                    }
                }, error -> {
                    // Stream errors also clear inProgress, so a failure does not leave later
                    // requests blocked.
                    inProgress.set(false);
                    pushMessage(error.getMessage());
                }));
    }

    private void checkDeviceRegistration() {
        compositeSubscription.add(watchVideoHandler
                .onDeviceRegistrationNeeded()
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .subscribe(result -> {
                    // A registration event ends the current request before the view is told.
                    inProgress.set(false);
                    onDeviceRegistrationNeeded.onNext(result);
                }));
    }

    public Observable<Optional<WatchVideoResult>> getWatchVideoResult() {
        return onWatchVideoResult.asObservable();
    }

    @Override
    public Observable<Boolean> onDeviceRegistrationNeeded() {
        return onDeviceRegistrationNeeded.asObservable();
    }

    public boolean canNotWatch() {
        // Only NOT_CONNECTED and SIGNED_OUT block watching; every other state returns false.
        final AuthenticationState currentState = authenticationFlow.getContext().getCurrentState();
        return currentState == AuthenticationState.NOT_CONNECTED || currentState == AuthenticationState.SIGNED_OUT;
    }

    @Override
    public Observable<Void> init() {
        // Completes at once without emitting; the item is loaded by getItemDetails instead.
        return Observable.empty();
    }

    @Override
    public boolean hasPinEnabled() {
        return pinEntryMediator.hasPinEnabled();
    }

    @Override
    public Observable<PinResult> requestAgain() {
        return pinEntryMediator.requestAgain();
    }

    @Override
    public void unLoad() {
        super.unLoad();
        // Releases the handler after the superclass cleanup.
        watchVideoHandler.unload();
    }


    public String getAudioPreference() {
        return authenticationFlow.getContext().getProfileDetail().getAudioPreferences().getValue();
    }


    public boolean getSubtitlePreference() {
        return authenticationFlow.getContext().getProfileDetail().getShowSubtitles();
    }


    private Subscription.StatusEnum getSubscriptionsStatus() {
        // Only the account's first subscription is checked; a null or empty list counts as TRIAL.
        List<axis.android.sdk.service.model.Subscription> subscriptions
                = authenticationFlow.getContext().getAccount().getSubscriptions();
        if (Objects.isNotNull(subscriptions) && !subscriptions.isEmpty()) {
            return subscriptions.get(0).getStatus();
        } else {
            return axis.android.sdk.service.model.Subscription.StatusEnum.TRIAL;
        }
    }

    public boolean hasSuspendedByPaymentIssue() {
        // True only when signed in and the first subscription is suspended for payment issues; the
        // TRIAL default never matches.
        return authenticationFlow.getContext().getCurrentState() == AuthenticationState.SIGNED_IN
                && getSubscriptionsStatus() == axis.android.sdk.service.model.Subscription.StatusEnum.SUSPENDEDBYPAYMENTISSUES;
    }

    public String getGloboPaymentLink() {
        // Reads a custom string field from the general section of the app config by key; the path
        // getters below work the same way.
        return ConfigUtil.getCustomConfigFieldStringValue(configModel.getAppConfig().getGeneral(), "GLOBO_PAYMENT_LINK");
    }

    public ActionsMediator getMediator() {
        return actionsMediator;
    }

    public String getPathGenre() {
        return ConfigUtil.getCustomConfigFieldStringValue(configModel.getAppConfig().getGeneral(), "pathGenre");
    }

    public String getPathSubGenre() {
        return ConfigUtil.getCustomConfigFieldStringValue(configModel.getAppConfig().getGeneral(), "pathSubgenre");
    }

    public boolean isRequirePin() {
       // Delegates to the handler's current PIN requirement.
       return this.watchVideoHandler.isRequirePin();
    }
}
