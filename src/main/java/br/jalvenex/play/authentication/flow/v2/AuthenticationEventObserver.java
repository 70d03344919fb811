/*
 * Sends authentication events to listeners through one RxJava PublishSubject: callers push events
 * with sendAuthenticationEvent, and subscribers get the stream from register.
 */
package br.jalvenex.play.authentication.flow.v2;

import axis.android.sdk.authentication.AxisAuthenticationEventsObserver;

import rx.Observable;
import rx.subjects.PublishSubject;

public class AuthenticationEventObserver implements AxisAuthenticationEventsObserver<AuthenticationEvent, AuthenticationEventArgument> {
    /**
     * A PublishSubject delivers only events emitted after a subscriber attaches, so events sent
     * earlier are not replayed.
     */
    private PublishSubject<AuthenticationEventArgument> eventsPublishSubject;

    public AuthenticationEventObserver() {
        eventsPublishSubject = PublishSubject.create();
    }

    @Override
    public Observable<AuthenticationEventArgument> register() {
        // asObservable hides the subject, so holders of the stream cannot emit into it.
        return eventsPublishSubject.asObservable();
    }

    public void sendAuthenticationEvent(AuthenticationEvent event) {
        eventsPublishSubject.onNext(new AuthenticationEventArgument(event));
    }

    public <T> void sendAuthenticationEvent(AuthenticationEvent event, T payload) {
        eventsPublishSubject.onNext(new AuthenticationEventArgument(event, payload));
    }
}
