/*
 * Creates a PIN from a modal instead of a full screen. It passes a null navigator to the parent
 * and overrides onCreatePinCommand so it never navigates. On success it marks the PIN as set in
 * the authentication state, then emits the new PIN through onCreated.
 */
package br.jalvenex.play.account.viewmodels;

import axis.android.sdk.client.rx.AppTransformers;

import br.jalvenex.android.pin.PinService;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PinCreateModalViewModel extends PinCreateViewModel {

    /**
     * A PublishSubject only delivers to current subscribers, so callers must subscribe to
     * onCreated before the create request completes.
     */
    private PublishSubject<String> createdPinPublishSubject = PublishSubject.create();

    public PinCreateModalViewModel(PinService pinService,
                                   AuthenticationStateUpdater authenticationStateUpdater) {
        // A null navigator is safe only because the overridden command uses its own success
        // handler and never reaches the parent's navigation.
        super(pinService, null, authenticationStateUpdater);
    }

    @Override
    public void onCreatePinCommand() {
        validateFormInput();
        if (isContinueEnabled.get()) {
            isLoading.set(true);
            pinService.createPin(pinValue.get())
                    .compose(AppTransformers.setCompletableSchedulers())
                    .compose(AppTransformers.completableCleanUp(() -> isLoading.set(false)))
                    .compose(AppTransformers.consumeCompletableError())
                    .subscribe(
                            this::updateContextAndPublishEvent,
                            throwable -> messagesSubject.onNext(throwable.getMessage()));
        }
    }

    public Observable<String> onCreated() {
        // asObservable hides the subject, so callers can listen but cannot emit.
        return createdPinPublishSubject.asObservable();
    }

    private void updateContextAndPublishEvent() {
        authenticationStateUpdater.updateContextAfterSettingPin(true);
        // The context is updated before the PIN is emitted, so listeners react to an already
        // updated state.
        createdPinPublishSubject.onNext(pinValue.get());
    }
}
