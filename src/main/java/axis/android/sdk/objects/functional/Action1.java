package axis.android.sdk.objects.functional;

/**
 * Represent an Action() with on parameter of type T and a void return. The till of the tuple must be provided to help you
 * differentiate the different action1 to perform and keep an explicit logical use of the feature
 * List of defined Action:
 * Action, Action1<T>, Action2<T1, T2>
 * <p>
 * Action/Action1/Action2... represent the number of parameter the unique method named call must handle
 *
 * @param <T> the type of the parameter to perform the action on
 */

public interface Action1<T> {
    /**
     * Call the action with the right parameter of good type
     *
     * @param one the object the action will execute
     */
    void call(T one);
}
