/*
 * Wraps an unchangeable value together with a mutable handled flag that starts out false.
 */
package app.state;

public class ValueHolder<T> {

    public final T value;

    public boolean handled;

    public ValueHolder(T value) {
        this.value = value;
    }

}
