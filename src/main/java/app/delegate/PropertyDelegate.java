/*
 * Read and write contract for a delegated property value of type V on an owner of type T.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface PropertyDelegate<T, V> {
    void setValue(T at, KProperty<?> p, V value);
    V getValue(T at, KProperty<?> p);
}
