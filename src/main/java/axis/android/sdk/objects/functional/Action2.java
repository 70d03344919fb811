package axis.android.sdk.objects.functional;

/**
 * Represent an Action() with tow parameter of type T1 and T2 and a void return. The till of the tuple must be provided to help you
 * differentiate the different action1 to perform and keep an explicit logical use of the feature
 * List of defined Action:
 * Action, Action1<T>, Action2<T1, T2>
 * <p>
 * Action/Action1/Action2... represent the number of parameter the unique method named call must handle
 *
 * @param <T1> the type of the first parameter
 * @param <T2> the type of the second parameter
 */
public interface Action2<T1, T2> {
    /**
     * Call the action with the two right object type as parameter.
     *
     * @param one the first object
     * @param two the second object to perform the action this.call(t1,t2)
     */
    void call(T1 one, T2 two);
}
