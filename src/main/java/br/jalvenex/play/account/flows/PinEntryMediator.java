package br.jalvenex.play.account.flows;

import br.jalvenex.android.pin.InvalidPinException;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.enums.AnalyticsEventName;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;

import rx.CompletableSubscriber;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * The PIN side of a view model: whether the account has a PIN, the RETRY and SUCCESS results that
 * the PIN dialog listens to, and subscribers that tell a refused PIN (InvalidPinException) apart
 * from other errors.
 */
public class PinEntryMediator implements PinEntryDispatcher {

    private final AuthenticationFlow authenticationFlow;
    private final AnalyticsService analyticsService;
    private final PublishSubject<PinResult> pinResults = PublishSubject.create();

    public PinEntryMediator(AuthenticationFlow authenticationFlow, AnalyticsService analyticsService) {
        this.authenticationFlow = authenticationFlow;
        this.analyticsService = analyticsService;
    }

    @Override
    public boolean hasPinEnabled() {
        return authenticationFlow.getContext().getAccount().getPinEnabled();
    }

    @Override
    public Observable<PinResult> requestAgain() {
        return pinResults.asObservable();
    }

    /**
     * The server refused the PIN: the dialog clears it, shows the error and opens again.
     */
    public void retry() {
        pinResults.onNext(PinResult.RETRY);
    }

    public void success() {
        pinResults.onNext(PinResult.SUCCESS);
    }

    /**
     * A subscriber that hands a refused PIN to onPinError and every other error to onError.
     */
    public static <T> Subscriber<T> handlePinException(Action1<T> onNext, Action1<Throwable> onError, Action0 onPinError) {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof InvalidPinException) {
                    onPinError.call();
                } else {
                    onError.call(throwable);
                }
            }

            @Override
            public void onNext(T value) {
                onNext.call(value);
            }
        };
    }

    /**
     * The same, for a stream whose values need no handling.
     */
    public static <T> Subscriber<T> handlePinException(Action1<Throwable> onError, Action0 onPinError) {
        return handlePinException(value -> { }, onError, onPinError);
    }

    /**
     * The same for a Completable: onComplete when it finishes.
     */
    public static CompletableSubscriber handlePinException(Action1<Throwable> onError, Action0 onPinError, Action0 onComplete) {
        return new CompletableSubscriber() {
            @Override
            public void onCompleted() {
                onComplete.call();
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof InvalidPinException) {
                    onPinError.call();
                } else {
                    onError.call(throwable);
                }
            }

            @Override
            public void onSubscribe(Subscription subscription) {
            }
        };
    }

    /**
     * Passes everything on to the subscriber and logs whether the request with the PIN went
     * through or the PIN was refused.
     */
    public <T> Subscriber<T> handlePinExceptionAndLog(Subscriber<T> subscriber) {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable throwable) {
                logFailure(throwable);
                subscriber.onError(throwable);
            }

            @Override
            public void onNext(T value) {
                analyticsService.logInteraction(AnalyticsEventName.RESTRICTED_CONTENT_SUCCESS);
                subscriber.onNext(value);
            }
        };
    }

    public CompletableSubscriber handlePinExceptionAndLog(CompletableSubscriber subscriber) {
        return new CompletableSubscriber() {
            @Override
            public void onCompleted() {
                analyticsService.logInteraction(AnalyticsEventName.RESTRICTED_CONTENT_SUCCESS);
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable throwable) {
                logFailure(throwable);
                subscriber.onError(throwable);
            }

            @Override
            public void onSubscribe(Subscription subscription) {
                subscriber.onSubscribe(subscription);
            }
        };
    }

    private void logFailure(Throwable throwable) {
        if (throwable instanceof InvalidPinException) {
            analyticsService.logInteraction(AnalyticsEventName.RESTRICTED_CONTENT_FAIL);
        }
    }
}
