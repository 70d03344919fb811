package axis.android.sdk.objects.functional;

/**
 * Represent an Action() with no parameter and a void return. The till of the tuple must be provided to help you
 * differentiate the different action1 to perform and keep an explicit logical use of the feature
 * List of defined Action:
 * Action, Action1<T>, Action2<T1, T2>
 * <p>
 * Action/Action1/Action2... represent the number of parameter the unique method named call must handle
 */
public interface Action {
    /**
     * Execute the action
     */
    void call();
}
