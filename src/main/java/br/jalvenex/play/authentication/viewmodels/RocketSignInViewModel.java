/*
 * Signs the user in with the provider and token already held in the shared authentication context,
 * then turns the sign-in result into an authentication event for the flow. init does all the work.
 * It raises the loading flag and either starts the token login or, when either value is missing,
 * reports failure at once with no request. Each emitted result goes through checkProfile, which
 * marks the user as logged in and chooses an event from the status and the number of profiles.
 */
package br.jalvenex.play.authentication.viewmodels;

import android.databinding.ObservableBoolean;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Objects;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.authentication.model.SignInResult;
import br.jalvenex.android.authentication.model.SignInResultModel;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEvent;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import javax.inject.Inject;

import rx.Observable;

public class RocketSignInViewModel extends JalvenexViewModel {

    private final AuthenticationEventObserver eventsObserver;
    private final AuthenticationFlow authenticationFlow;
    private final AuthenticationService authenticationService;
    
    /**
     * Set to true for any emitted result, including FAILED or REQUIRE_SIGNUP, because checkProfile
     * sets it before it looks at the status.
     */
    public ObservableBoolean isLoggedin = new ObservableBoolean(false);

    @Inject
    public RocketSignInViewModel(AuthenticationEventObserver eventsObserver,
                                 AuthenticationFlow authenticationFlow,
                                 AuthenticationService authenticationService) {
        this.eventsObserver = eventsObserver;
        this.authenticationFlow = authenticationFlow;
        this.authenticationService = authenticationService;
    }

    @Override
    public Observable<Void> init() {
        // Both branches below lower this flag again: the login branch through the cleanUp
        // transformer, and the failure branch directly.
        isLoading.set(true);
        AuthenticationContext context = authenticationFlow.getContext();
        // Both the provider and the token must be non-null. For example, a provider with a null
        // token goes straight to the failure branch and makes no login call.
        if(!Objects.isNull(context.getCurrentProvider()) && !Objects.isNull(context.getToolboxToken()))
            return authenticationService.loginWithToken(context.getCurrentProvider(), context.getToolboxToken())
                    .doOnNext(this::checkProfile)
                    .compose(AppTransformers.setSchedulers())
                    .compose(AppTransformers.consumeError())
                    .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                    .compose((AppTransformers.mapToVoid()));
        else {
            // The failure event is sent synchronously, and the empty observable lets the
            // subscriber complete without receiving any item.
            eventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_SIGNED_IN_FAILED);
            isLoading.set(false);
            return Observable.empty();
        }
    }

    private void checkProfile(SignInResultModel signInResultModel) {
        isLoggedin.set(true);
        // A status other than these three sends no event, but isLoggedin is still set to true.
        if (signInResultModel.getStatus() == SignInResult.REQUIRE_SIGNUP) {
            eventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_SIGNED_IN_REQUIRES_REGISTRATION);
        } else if (signInResultModel.getStatus() == SignInResult.FAILED) {
            eventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_SIGNED_IN_FAILED);
        } else if (signInResultModel.getStatus() == SignInResult.LOGGED_IN) {
            // More than one profile leads to the profile switch step; one profile or none
            // completes authentication directly. The result model travels with either event.
            if (signInResultModel.getAccount().getProfiles().size() > 1) {
                eventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_AUTHENTICATION_COMPLETE_SWITCH_PROFILE,
                        signInResultModel);
            } else {
                eventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_AUTHENTICATION_COMPLETED,
                        signInResultModel);
            }
        }
    }
}
