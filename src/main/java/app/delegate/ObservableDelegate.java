/*
 * Holds the value behind a Kotlin delegated property and lets subclasses veto writes. getValue
 * returns the stored value. setValue first passes the old and new values to beforeChange, and it
 * stores the new value only when that returns true, which the default always does.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public abstract class  ObservableDelegate<V extends Object> implements PropertyDelegate<Object, V> {
    public V value;

    public ObservableDelegate(V initialValue){
        value = initialValue;
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, V value) {
        if(!beforeChange(property, this.value, value )) return;
        this.value = value;
    }

    @Override
    public V getValue(Object at, KProperty<?> p) {
        return value;
    }

    /** Returning false keeps the old value. */
    public  boolean  beforeChange(KProperty<?> property, V oldVal, V newVal){
        return true;
    }
}
