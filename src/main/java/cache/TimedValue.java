package cache;

import java.util.Date;

/**
 * TimedValue<T>
 * Value kept together with the date it was created, to be stored in a cache.
 */
public class TimedValue<T> {
    public Date timestamp;

    public T value;

    public TimedValue(T value){
        this.value = value;
        // timestamp is the time this wrapper was built, not when the value itself was made.
        this.timestamp = new Date();
    }
}
