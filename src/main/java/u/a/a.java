/*
 * Wraps a v.a.a provider so that the delegate runs at most once and its result is cached in val.
 * of() avoids wrapping an instance twice, and checkCandidate rejects a nested call that produced a
 * different object.
 */
package u.a;

import java.util.Objects;

/**
 * A provider which uses the double-check idiom for lazy, thread-safe instantiation, storing the
 * result into a field.
 */
public final class a<T> implements v.a.a<T> {
    /**
     * Sentinel meaning no value yet. Any real result, including null, replaces it, so a delegate
     * that returns null is still called only once.
     */
    public static final Object UNSET = new Object();

    public volatile Object val = UNSET;
    public volatile v.a.a<T> provider;

    public a(final v.a.a<T> provider) {
        this.provider = provider;
    }

    public static <P extends v.a.a<T>, T>
    v.a.a<T> of(final P delegate) {
        Objects.requireNonNull(delegate);
        // An instance of a already caches, so it is returned as is instead of being wrapped again.
        if (delegate instanceof a) {
            return delegate;
        }
        return new a<T>(delegate);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = val;

        if (result == UNSET) {
            synchronized (this) {
                // Read again under the lock, because another thread may have finished the
                // computation while this one waited.
                result = val;

                if (result == UNSET) {
                    result = provider.get();
                    // val is read again because provider.get() may have re-entered get() on this
                    // same thread (the lock is reentrant) and stored a value already. If that
                    // stored value differs from result, an exception is thrown.
                    checkCandidate(val, result);
                    val = result;

                    // Help to GC anything accessed only during the defining computation.
                    provider = null;
                }
            }
        }

        return (T) result;
    }

    public static Object checkCandidate(
        final Object previous,
        final Object candidate) {
        // Example: a previous value of UNSET passes with any candidate; previous X with candidate
        // X passes; previous X with candidate Y throws.
        if (previous != UNSET && previous != candidate) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + previous
                    + " & "
                    + candidate
                    + ". This is likely due to a circular dependency.");
        }

        return candidate;
    }
}
