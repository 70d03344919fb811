/*
 * Pairs an authentication event with an optional argument. The single-argument constructor leaves
 * the argument null, so consumers must handle a null argument.
 */
package axis.android.sdk.authentication;

public class AxisAuthenticationEventArgument<T, AuthenticationEvent extends Enum> {
    private final T argument;
    private final AuthenticationEvent forEvent;

    public AxisAuthenticationEventArgument(AuthenticationEvent forEvent, T argument) {
        this.forEvent = forEvent;
        this.argument = argument;
    }

    public AxisAuthenticationEventArgument(AuthenticationEvent forEvent) {
        this.forEvent = forEvent;
        this.argument = null;
    }

    public T getArgument() {
        return argument;
    }

    public AuthenticationEvent getForEvent() {
        return forEvent;
    }
}
