/*
 * Drives an authentication state machine. On construction it subscribes to the events observer and
 * routes each event to handleAuthenticationArgument. start restores the context through
 * resumeFromState and republishes its stored state. Each transition goes through
 * saveAndPublishNewState, which stores the state in the context, persists it, then emits it to
 * subscribers of getNextState.
 */
package axis.android.sdk.authentication;

import android.support.annotation.CallSuper;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Guts of the flow, enables registrar / setting-back of context, and publishing of states.
 * @param <AuthenticationState>
 * @param <AuthenticationContext>
 */
public abstract class BaseAxisAuthenticationFlow<AuthenticationState extends Enum,
        AuthenticationContext extends AxisAuthenticationContext<AuthenticationState>,
        AuthenticationEvent extends Enum,
        AuthenticationEventArgument extends AxisAuthenticationEventArgument> {

    private PublishSubject<AuthenticationState> statePublishSubject = PublishSubject.create();

    protected AuthenticationContext authenticationContext;
    private final AxisAuthenticationEventsObserver<AuthenticationEvent, AuthenticationEventArgument> authenticationEventsObserver;

    public BaseAxisAuthenticationFlow(AxisAuthenticationEventsObserver<AuthenticationEvent, AuthenticationEventArgument> authenticationEventsObserver) {
        this.authenticationEventsObserver = authenticationEventsObserver;
        // Because the subscription is made here, events may reach handleAuthenticationArgument
        // before start has assigned authenticationContext.
        this.authenticationEventsObserver.register().subscribe(this::handleAuthenticationArgument);
    }

    public void start()
    {
        authenticationContext = resumeFromState();
        // start must run before any transition, since saveAndPublishNewState reads
        // authenticationContext.
        saveAndPublishNewState(authenticationContext.getCurrentState());
    }

    public Observable<AuthenticationState> getNextState() {
        // A PublishSubject replays nothing, so subscribe before start to receive the resumed
        // state.
        return statePublishSubject.asObservable();
    }

    @CallSuper
    protected void saveAndPublishNewState(AuthenticationState newState)
    {
        // save state
        authenticationContext.setCurrentState(newState);
        saveCurrentContext();

        // advance flow
        statePublishSubject.onNext(newState);
    }

    protected void handleAuthenticationArgument(AuthenticationEventArgument event) {}

    protected abstract AuthenticationContext resumeFromState();

    protected abstract void saveCurrentContext();
}
