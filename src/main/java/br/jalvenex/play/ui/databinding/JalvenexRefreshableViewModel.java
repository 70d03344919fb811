/*
 * Abstract view model base that reloads data through the subclass's loadData, both when
 * invalidateData is called and when the authentication flow emits a sign-in, sign-out or
 * profile-switch state. The authentication state subscription is made in the constructor and added
 * to the inherited compositeSubscription, alongside every load subscription. updateUserProfile is
 * offered to subclasses so that they can chain a profile refresh into loadData; it fetches only
 * for signed-in states.
 */
package br.jalvenex.play.ui.databinding;

import android.databinding.ObservableBoolean;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.rx.common.CommonSubscribers;
import axis.android.sdk.service.model.ProfileDetail;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;

import rx.Observable;

public abstract class JalvenexRefreshableViewModel extends JalvenexViewModel {
    private final AuthenticationFlow authenticationFlow;
    private final AuthenticationService authenticationService;

    /**
     * Observable flag that is true while an invalidateData reload is in progress.
     */
    public final ObservableBoolean isRefreshingData = new ObservableBoolean();

    public JalvenexRefreshableViewModel(AuthenticationFlow authenticationFlow,
                                        AuthenticationService authenticationService) {
        super();

        this.authenticationFlow = authenticationFlow;
        this.authenticationService = authenticationService;

        watchAuthenticationStateForInvalidation();
    }

    public AuthenticationContext getAuthenticationContext() {
        return authenticationFlow.getContext();
    }

    /**
     * Sets the refresh flag, then subscribes to loadData. The flag is cleared from onNext, so
     * loadData must emit at least one item for it to reset. An error only pushes its message to
     * the user.
     */
    public void invalidateData() {
        isRefreshingData.set(true);

        compositeSubscription.add(loadData()
                .subscribe(
                        ignored -> onLoadingCompletion(),
                        e -> pushMessage(e.getMessage())
                ));
    }

    /**
     * Signed-in users get a profile fetch that is stored in the authentication context, and any
     * error pushes a message and then still propagates. In every other state, a single null is
     * emitted, so a chain built on this Observable still gets one item and goes on.
     */
    protected Observable<Void> updateUserProfile() {
        if (isUserSignedIn()) {
            return authenticationService
                    .getProfile()
                    .doOnNext(this::onUserProfileUpdate)
                    .doOnError(e -> pushMessage(e.getMessage()))
                    .compose(AppTransformers.setSchedulers())
                    .compose(AppTransformers.mapToVoid());
        }

        return Observable.just(null);
    }

    protected void onUserProfileUpdate(ProfileDetail profile) {
        getAuthenticationContext().setProfileDetail(profile);
    }

    protected void onLoadingCompletion() {
        isRefreshingData.set(false);
    }

    protected abstract Observable<Void> loadData();

    /**
     * SIGNED_IN_SWITCH_PROFILE counts as signed in, so profile refreshes also run after a profile
     * switch.
     */
    private boolean isUserSignedIn() {
        return authenticationFlow.getContext().getCurrentState() == AuthenticationState.SIGNED_IN
                || authenticationFlow.getContext().getCurrentState() == AuthenticationState.SIGNED_IN_SWITCH_PROFILE;
    }

    /**
     * Errors from the state stream are consumed, so a failure does not end the subscription and
     * throw to the caller.
     */
    private void watchAuthenticationStateForInvalidation() {
        compositeSubscription.add(
                authenticationFlow
                        .getNextState()
                        .compose(AppTransformers.setSchedulers())
                        .compose(AppTransformers.consumeError())
                        .doOnNext(this::onAuthenticationStateChange)
                        .subscribe(CommonSubscribers.doNothingOnError())
        );
    }

    /**
     * Only the three session-changing states start a reload, and any other state is ignored. The
     * reload sets isLoading, and its errors are swallowed rather than pushed to the user.
     */
    private void onAuthenticationStateChange(AuthenticationState state) {
        switch (state) {
            case SIGNED_IN:
            case SIGNED_OUT:
            case SIGNED_IN_SWITCH_PROFILE:
                isLoading.set(true);

                compositeSubscription.add(loadData()
                        .compose(AppTransformers.consumeError())
                        .subscribe());
                break;
        }
    }
}
