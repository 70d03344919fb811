package axis.android.sdk.objects.functional;

/**
 * Represent a Func() (func is for function)  with one parameter type T and a return type R. The till of the tuple must be provided to help you
 * differentiate the different func to perform and keep an explicit logical use of the feature?
 * List of defined Func:
 * Func, Func1<T>, Func2<T1, T2>
 * <p>
 * Func/Func1/Func2... represent the number of parameter the unique method named call must handle
 *
 * @param <T> type of the parameter
 * @param <R> return type
 */
public interface Func1<T, R> {
    /**
     * Optional.map, when, whenNot and the pattern matchers call this. When it is used as a
     * predicate, the returned Boolean must not be null.
     */
    R call(T t);
}
