/*
 * Resolves a playable video URL for an item, first checking whether the account's rating guard
 * requires a PIN. Each outcome is published as an Optional<WatchVideoResult> on one subject that
 * callers read through getWatchVideoResult. The three request methods share one mutable
 * WatchVideoResult, so every emission is the same object, with fields overwritten by the latest
 * request. getVideoUrl records deviceId and deviceType, and requestGuardedVideoUrlService reuses
 * them, so a guarded request relies on an earlier free or regular request having reached that
 * point. Subscriptions accumulate until unload clears them.
 */
package br.jalvenex.play.itemdetail.viewmodels.handlers;

import android.text.TextUtils;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.Account;

import br.jalvenex.android.video.VideoService;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.interactors.DeviceInteractor;
import br.jalvenex.play.devices.services.DeviceInformationService;
import br.jalvenex.play.itemdetail.viewmodels.model.WatchVideoResult;

import com.annimon.stream.Stream;

import rx.Observable;
import rx.Single;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class WatchVideoHandler {

    private final VideoService videoService;
    private final AuthenticationFlow authenticationFlow;
    private final DeviceInformationService deviceInformationService;
    private final DeviceInteractor deviceInteractor;

    /**
     * Every request subscription is gathered here so that unload can cancel all in-flight work at
     * once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final PublishSubject<Optional<WatchVideoResult>> onWatchVideoResult = PublishSubject.create();
    private final PublishSubject<String> errorMessages = PublishSubject.create();
    private final PublishSubject<Boolean> onDeviceRegistrationNeeded = PublishSubject.create();

    /**
     * A single instance is reused and mutated by every request, so any field a request does not
     * update keeps its previous value.
     */
    private WatchVideoResult watchVideoResult;

    private final ConfigModel configModel;
    private final PinEntryMediator pinEntryMediator;

    /**
     * Set only inside getVideoUrl, so it is null until a free or regular request has got that far.
     */
    private String deviceType;
    private String deviceId;
    private boolean requirePin;

    public WatchVideoHandler(VideoService videoService,
                             AuthenticationFlow authenticationFlow,
                             DeviceInformationService deviceInformationService,
                             ConfigModel configModel,
                             PinEntryMediator pinEntryMediator,
                             DeviceInteractor deviceInteractor) {
        this.videoService = videoService;
        this.authenticationFlow = authenticationFlow;
        this.deviceInformationService = deviceInformationService;
        this.configModel = configModel;
        this.pinEntryMediator = pinEntryMediator;
        this.deviceInteractor = deviceInteractor;

        watchVideoResult = new WatchVideoResult();
    }

    /**
     * The free path skips the registration check and the token fetch, and passes singleRequest
     * true so that getVideoUrl calls getFreeContent. A failure that reaches the error callback
     * publishes Optional.empty().
     */
    public void requestFreeVideoUrlService(String itemId, String itemRating) {
        subscriptions.add(deviceInformationService.getDeviceInformation()
                .flatMap((deviceInformation -> getVideoUrl(itemId, deviceInformation.getDeviceId(), itemRating, true)))
                .compose(AppTransformers.setSingleSchedulers())
                .compose(AppTransformers.consumeSingleError())
                .subscribe(onWatchVideoResult::onNext, e -> onWatchVideoResult.onNext(Optional.empty()))
        );
    }

    public void requestVideoUrlService(String videoId, String itemRating) {
        // Each registration value is forwarded to onDeviceRegistrationNeeded before the filter. A
        // false value is dropped, so toSingle receives no item and the chain errors instead of
        // fetching a URL.
        subscriptions.add(deviceInteractor.isDeviceRegistered()
                .doOnNext(onDeviceRegistrationNeeded::onNext)
                .filter(isDeviceRegistered -> isDeviceRegistered)
                .toSingle()
                .flatMap(ignored -> videoService.getMpxToken())
                .flatMap(token -> {
                    // An absent token leaves any token from an earlier request in place.
                    if (token.isPresent()) {
                        watchVideoResult.setMpxToken(token.get());
                    }
                    return deviceInformationService.getDeviceInformation();
                })
                .flatMap((deviceInformation -> getVideoUrl(videoId, deviceInformation.getDeviceId(), itemRating, false)))
                .compose(AppTransformers.setSingleSchedulers())
                .compose(AppTransformers.consumeSingleError())
                .subscribe(onWatchVideoResult::onNext, e -> onWatchVideoResult.onNext(Optional.empty()))
        );
    }

    public Observable<Void> handleDeviceRegistration() {
        return deviceInteractor.handleDeviceRegistration();
    }

    /**
     * Both PIN flags are cleared first because the shared result may still carry them from
     * getVideoUrl or from a previous guarded attempt. The request uses the deviceType and deviceId
     * stored by getVideoUrl.
     */
    public void requestGuardedVideoUrlService(String videoId, String itemRating) {
        watchVideoResult.setHadPinError(false);
        watchVideoResult.setDoesRequirePin(false);
        subscriptions.add(videoService.getGuardedVideo(videoId, deviceType, deviceId, itemRating)
                .compose(AppTransformers.setSingleSchedulers())
                .compose(AppTransformers.consumeSingleError())
                .flatMapObservable(this::getUrl).toSingle()
                .subscribe(pinEntryMediator.handlePinExceptionAndLog(
                        PinEntryMediator.handlePinException(
                                onWatchVideoResult::onNext,
                                ignored -> onWatchVideoResult.onNext(Optional.empty()),
                                () -> {
                                    // This is the third handler passed to handlePinException. It
                                    // marks the PIN error on the shared result and still publishes
                                    // it, so observers receive a result rather than an empty
                                    // Optional.
                                    watchVideoResult.setHadPinError(true);
                                    onWatchVideoResult.onNext(Optional.of(watchVideoResult));
                                }
                        ))
                ));
    }

    public boolean isRequirePin() {
        return requirePin;
    }

    /**
     * An empty URL leaves the previous videoUrl untouched, and the result is always wrapped in a
     * present Optional.
     */
    private Observable<Optional<WatchVideoResult>> getUrl(Optional<String> retrievedUrl) {
        if (retrievedUrl.isPresent()) {
            watchVideoResult.setVideoUrl(retrievedUrl.get());
        }
        return Observable.just(Optional.of(watchVideoResult));
    }

    private Single<Optional<WatchVideoResult>> getSingleUrl(Optional<String> retrievedUrl) {
        return getUrl(retrievedUrl).toSingle();
    }

    private Single<Optional<WatchVideoResult>> getVideoUrl(String itemId,
                                                          String deviceId,
                                                          String itemRating,
                                                          boolean singleRequest) {
        this.deviceId = deviceId;
        deviceType = deviceInformationService.getDeviceType();
        // If there is no account or no guard rating, the PIN check is skipped.
        Account account = authenticationFlow.getContext().getAccount();
        String minRating = Objects.isNotNull(account) ? account.getMinRatingPlaybackGuard() : null;
        // Content rated at or above the account's playback guard needs a PIN before a URL is fetched
        if (!TextUtils.isEmpty(minRating) &&
                !TextUtils.isEmpty(itemRating) &&
                !isNotAgeRestricted(minRating, itemRating)) {
            // This branch returns without calling the video service, so videoUrl stays as it was.
            requirePin = true;
            watchVideoResult.setDoesRequirePin(true);
            return Single.just(Optional.of(watchVideoResult));
        }

        requirePin = false;
        watchVideoResult.setDoesRequirePin(false);

        if (singleRequest) {
            return videoService.getFreeContent(itemId, deviceType)
                    .flatMap(this::getSingleUrl);
        } else {
            return videoService.getVideo(itemId, deviceType, this.deviceId)
                    .flatMapObservable(this::getUrl)
                    .toSingle();
        }
    }

    /**
     * Finds the config classification whose code matches the rating, ignoring case, and returns
     * its level. A rating missing from the config makes findFirst().get() throw.
     */
    private Integer getClassificationLevel(String minRating) {
        return Stream.of(configModel.getAppConfig().getClassification())
                .filter(s -> s.getValue().getCode().equalsIgnoreCase(minRating))
                .findFirst().get()
                .getValue().getLevel();
    }

    /**
     * Returns true only when the guard's level is strictly above the item's level. With a guard at
     * level 3, an item at level 2 plays freely, while items at levels 3 or 4 are restricted.
     */
    private boolean isNotAgeRestricted(String minRating, String itemRating) {

        return Objects.isNotNull(itemRating) &&
                getClassificationLevel(minRating) > getClassificationLevel(itemRating);
    }

    public Observable<Optional<WatchVideoResult>> getWatchVideoResult() {
        return onWatchVideoResult.asObservable();
    }

    public Observable<String> getErrors() {
        return errorMessages.asObservable();
    }

    /**
     * Passes on only false values, which are the emissions where isDeviceRegistered reported an
     * unregistered device.
     */
    public Observable<Boolean> onDeviceRegistrationNeeded() {
        return onDeviceRegistrationNeeded.filter(needed -> !needed).asObservable();
    }

    /**
     * Unlike unsubscribe, clear leaves the composite usable, so requests made after unload are
     * still tracked.
     */
    public void unload() {
        if (subscriptions.hasSubscriptions()) {
            subscriptions.clear();
        }
    }
}
