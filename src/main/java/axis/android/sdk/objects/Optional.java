package axis.android.sdk.objects;

import axis.android.sdk.objects.functional.Action;
import axis.android.sdk.objects.functional.Action1;
import axis.android.sdk.objects.functional.Func;
import axis.android.sdk.objects.functional.Func1;
import axis.android.sdk.objects.validation.Preconditions;

import java.util.NoSuchElementException;

/**
 * Container object which may or may not contain a non-null value.
 * If a value is present, isPresent() returns true. If no value is present, the object is considered empty and isPresent() returns false.
 * Additional methods that depend on the presence or absence of a contained value
 * are provided, such as executeIfPresent() which will execute a routine if a value has been
 * set and executeIfAbsent() which will execute a block if the value has not been set
 * There are additional methods that are of great value like when, whenNot
 * that allow conditions to be evaluated in a functional way.
 * This is a value-based class.
 *
 * @param <T> the type of the value
 */
@SuppressWarnings({"WeakerAccess", "TypeParameterUnusedInFormals", "unchecked"})
public final class Optional<T> {

    /**
     * Common instance for {@code empty()}.
     */
    private static final Optional<?> EMPTY = new Optional<>();

    /**
     * If non-null, the value; if null, indicates no value is present
     */
    private final T value;


    /**
     * Returns an empty {@code Optional} instance.  No value is present for this
     * Optional.
     *
     * @param <T> Type of the non-existent value
     * @return an empty {@code Optional}
     */
    public static <T> Optional<T> empty() {
        // Every empty Optional is this one shared instance, because the no-arg constructor runs
        // only for EMPTY. The unchecked cast holds for any T because EMPTY carries no value.
        // equals() still does not depend on identity.
        return (Optional<T>) EMPTY;
    }

    /**
     * Constructs an empty instance.
     * <p>
     * implementation note, Generally only one empty instance, Optional.EMPTY, should exist per VM
     * </p>
     */
    private Optional() {
        // A null field is the only marker of absence. A present instance never holds null, which
        // is why isPresent(), get() and orElse() all test value == null.
        this.value = null;
    }

    /**
     * Constructs an instance with the value present.
     *
     * @param value the non-null value to describe
     */
    private Optional(T value) {
        // Rejecting null here is what keeps a present Optional from ever holding null. So of(null)
        // throws, while ofNullable(null) gives empty().
        if (value == null) throw new NullPointerException();
        this.value = value;
    }

    /**
     * Returns an {@code Optional} describing the given non-null value.
     *
     * @param value the value to describe, which must be non-null
     * @param <T>   the type of the value
     * @return an {@code Optional} with the value present
     * @throws NullPointerException if value is null
     */
    public static <T> Optional<T> of(T value) {
        // A null value throws NullPointerException from the constructor. Use ofNullable when the
        // value may be null.
        return new Optional<>(value);
    }

    /**
     * Returns an {@code Optional} describing the given value, if
     * non-null, otherwise returns an empty {@code Optional}.
     *
     * @param value the possibly-null value to describe
     * @param <T>   the type of the value
     * @return an {@code Optional} with a present value if the specified value
     * is non-null, otherwise an empty {@code Optional}
     */
    public static <T> Optional<T> ofNullable(T value) {
        // Null input does not allocate. ofNullable(null) returns the shared EMPTY, so
        // ofNullable(null) == empty() is true.
        return value == null ? empty() : of(value);
    }

    /**
     * If a value is present, returns the value, otherwise throws {@code NoSuchElementException}.
     *
     * @return the non-null value held by this {@code Optional}
     * @throws NoSuchElementException if there is no value present
     */
    public T get() {
        // get() on an empty Optional throws rather than returning null. Test isPresent() first or
        // use orElse.
        if (value == null) {
            throw new NoSuchElementException("No formatted present");
        }
        return value;
    }

    /**
     * Return {@code true} if there is a value present, otherwise {@code false}.
     *
     * @return {@code true} if there is a value present, otherwise {@code false}
     */
    public boolean isPresent() {
        return value != null;
    }

    /**
     * Return the value if present, otherwise return {@code other}.
     *
     * @param other the value to be returned if there is no value present, may be null
     * @return the value, if present, otherwise {@code other}
     */
    public T orElse(T other) {
        // other may be null, so orElse(null) on an empty Optional returns null. This is the one
        // way a null value leaves this class.
        return value != null ? value : other;
    }

    /**
     * If the value is present, returns an {@code Optional} describing the result of applying
     * the given mapping function to the value, otherwise returns an empty {@code Optional}.
     *
     * @param mapper the mapping function to apply to a value, if present
     * @param <U>    the type of the result of the mapping function
     * @return an {@code Optional} describing the result of applying the mapping function to the
     * value of this {@code Optional}, or an empty {@code Optional} if no value is present
     * or the result is null
     */
    public <U> Optional<U> map(Func1<? super T, ? extends U> mapper) {
        // The mapper is never called on an empty Optional, so it need not handle null input.
        if (!isPresent()) return empty();
        else {
            // A mapper that returns null gives empty rather than throwing. For example,
            // Optional.of("a").map(s -> null) is empty.
            return Optional.ofNullable(mapper.call(value));
        }
    }

    /**
     * Used to select one class type out of multiple type the value object could be
     * If the value is present and can be cast to the type of class provided,
     * return that object or Optional.empty if it can't be cast
     *
     * @param clazz the class to select
     * @param <R>   The type parameter to the {@code Optional} returned by
     * @return the optional object result of selecting out the value with the provided Class
     */
    public <R> Optional<R> select(Class<R> clazz) {
        // The class check runs before the presence check, so select(null) throws even on an empty
        // Optional.
        Preconditions.checkNotNull(clazz, "Class<R>, can't be bull");

        if (!isPresent()) {
            return empty();
        }
        // isInstance makes the unchecked cast hold and gives empty on a mismatch. For example,
        // Optional.of(1).select(String.class) is empty, while select(Number.class) still holds 1.
        return Optional.ofNullable(clazz.isInstance(this.value) ? (R) this.value : null);
    }


    /**
     * If the value is present, execute the provided action with the value.
     *
     * @param action the action to apply to a value, if present {@code Action1<T>}
     * @return the same optional
     */
    public Optional<T> executeIfPresent(Action1<? super T> action) {
        if (isPresent()) {
            // The action is only dereferenced when a value is present, so a null action goes
            // unnoticed on an empty Optional.
            action.call(value);
        }
        // Returning this lets executeIfPresent and executeIfAbsent be chained. Exactly one of the
        // two actions runs.
        return this;
    }

    /**
     * If the value is absent, execute the provided action function.
     *
     * @param action the action function to be called if there is no value present {@code Action<T>}
     * @return the same optional
     */
    public Optional<T> executeIfAbsent(Action action) {
        // This is the same test as !isPresent(), so the action runs only on an empty Optional.
        if (value == null) {
            action.call();
        }
        return this;
    }


    /**
     * Apply the provided predicate to the value if there is one.
     * If the predicate is true then returns this otherwise
     * returns an empty Optional
     *
     * @param predicate the predicate to apply
     * @return an {@code Optional} describing the value of this {@code Optional}
     * if a value if present and the value matches the given predicate,
     * otherwise an empty {@code Optional}
     * @throws NullPointerException if the predicate is null
     */
    public Optional<T> when(Func1<? super T, Boolean> predicate) {
        // On an empty Optional the predicate is never called, so a null predicate only throws when
        // a value is present. A predicate returning a null Boolean throws NullPointerException on
        // unboxing.
        if (!isPresent()) return this;

        // call predicate...
        return predicate.call(value) ? this : Optional.<T>empty();
    }

    /**
     * Apply the provided predicate or 'Func' that returns a boolean.
     * If the predicate is true then returns this otherwise
     * returns an empty Optional
     *
     * @param predicate the predicate to apply
     * @return an {@code Optional} describing the value of this {@code Optional}
     * if a value if present and the value matches the given predicate,
     * otherwise an empty {@code Optional}
     * @throws NullPointerException if the predicate is null
     */
    public Optional<T> when(Func<Boolean> predicate) {
        // The predicate ignores the value but is still evaluated only when a value is present. An
        // empty Optional stays empty whatever it would return.
        if (!isPresent()) return this;

        // call predicate...
        return predicate.call() ? this : Optional.<T>empty();
    }

    /**
     * Apply the provided predicate to the value if there is one.
     * if the predicate is false then returns this otherwise
     * returns an empty Optional
     *
     * @param predicate the predicate to apply
     * @return an {@code Optional} describing the value of this {@code Optional}
     * if a value is present and the value does not match the given predicate,
     * otherwise an empty {@code Optional}
     * @throws NullPointerException if the predicate is null
     */
    public Optional<T> whenNot(Func1<? super T, Boolean> predicate) {
        // This is the inverse of when(): a true result gives empty and a false result keeps this.
        // A null Boolean result throws on unboxing.
        if (!isPresent()) return this;

        // call predicate...
        return predicate.call(value) ? Optional.<T>empty() : this;
    }

    /**
     * Apply the provided predicate or 'Func' that returns a Boolean.
     * if the predicate is false then returns this otherwise
     * returns an empty Optional
     *
     * @param predicate the predicate to apply
     * @return an {@code Optional} describing the value of this {@code Optional}
     * if a value is present and the predicate is false,
     * otherwise an empty {@code Optional}
     * @throws NullPointerException if the predicate is null
     */
    public Optional<T> whenNot(Func<Boolean> predicate) {
        // A no-argument predicate is evaluated only when a value is present. A true result gives
        // empty.
        if (!isPresent()) return this;

        // call predicate...
        return predicate.call() ? Optional.<T>empty() : this;
    }

    /**
     * Always Do / Execute the Action
     * This is used to always evaluate an action which will
     * not modify the current optional
     *
     * @param action the Action() to execute
     * @return the same optional
     */
    public Optional<T> always(Action action) {
        // Unlike the other methods, always() checks its action up front and runs it whether or not
        // a value is present.
        Preconditions.checkNotNull(action, "action parameter of always method should not be null");

        action.call();
        return this;
    }

    /**
     * Indicates whether some other object is "equal to" this Optional. The other object is considered equal if:
     * <ul>
     * <li>it is also an {@code Optional} and;
     * <li>both instances have no value present or;
     * <li>the present values are "equal to" each other via {@code equals()}.
     * </ul>
     *
     * @param obj an object for equality testing
     * @return {@code true} if the other object is "equal to" this object otherwise {@code false}
     */
    @Override
    public boolean equals(Object obj) {
        // Two empty Optionals are both EMPTY, so they return here.
        if (this == obj) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false. It is also false for any
        // other Optional type, including the stream library's.
        if (!(obj instanceof Optional)) {
            return false;
        }

        Optional<?> other = (Optional<?>) obj;
        // value.equals is only reached when value is non-null. Empty equals only empty.
        return value == null ? other.value == null : value.equals(other.value);
    }

    /**
     * Returns the hash code of the value, if present, otherwise {@code 0} (zero) if no value is present.
     *
     * @return hash code value of the present value or {@code 0} if no value is present
     */
    @Override
    public int hashCode() {
        // This agrees with equals(): equal Optionals share the value's hash, and every empty
        // Optional hashes to 0.
        return value == null ? 0 : value.hashCode();
    }

    /**
     * Returns a non-empty string representation of this Optional suitable for debugging.
     * <p>
     * If a value is present the result includes its string representation,
     * otherwise the result is "Optional.empty".
     * </p>
     *
     * @return the string representation of this instance
     */
    @Override
    public String toString() {
        // %s formats the value with String.valueOf. For example, Optional.of(5) prints
        // "Optional[5]".
        return value != null
                ? String.format("Optional[%s]", value)
                : "Optional.empty";
    }
}
