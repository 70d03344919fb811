/*
 * Holds the current authentication state, which is read when a flow starts and written on each
 * transition.
 */
package axis.android.sdk.authentication;

public interface AxisAuthenticationContext<AuthenticationState> {
    void setCurrentState(AuthenticationState state);

    AuthenticationState getCurrentState();
}
