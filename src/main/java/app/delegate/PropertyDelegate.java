package app.delegate;

import app.reflection.DelegatedProperty;

/**
 * T is the owner type; p identifies the property being read or written.
 */
public interface PropertyDelegate<T, V> {
    void setValue(T at, DelegatedProperty<?> p, V value);
    V getValue(T at, DelegatedProperty<?> p);
}
