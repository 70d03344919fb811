package axis.android.sdk.objects.functional;

/**
 * Represent a Func() (func is for function)  with no parameter and a return type R. The till of the tuple must be provided to help you
 * differentiate the different func to perform and keep an explicit logical use of the feature?
 * List of defined Func:
 * Func, Func1<T>, Func2<T1, T2>
 * <p>
 * Func/Func1/Func2... represent the number of parameter the unique method named call must handle
 */

public interface Func<R> {
    /**
     * Optional.when and whenNot use this as a no-argument predicate there. A null Boolean result
     * throws on unboxing.
     */
    R call();
}
