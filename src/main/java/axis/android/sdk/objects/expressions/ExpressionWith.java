/*
 * Wraps one possibly-null item so callers can chain it calls that act on the item only when it
 * exists.
 */
package axis.android.sdk.objects.expressions;

import axis.android.sdk.objects.Optional;
import axis.android.sdk.objects.functional.Action1;

public final class ExpressionWith<T> {

    public static <T> ExpressionWith<T> with(T item) {
        return new ExpressionWith<>(item);
    }

    private final Optional<T> value;

    private ExpressionWith(T item) {
        // ofNullable turns a null item into the empty Optional, so every later action is skipped
        // rather than given null.
        value = Optional.ofNullable(item);
    }

    // runs the action only when the wrapped item is not null
    public ExpressionWith<T> it(Action1<T> action) {
        value.executeIfPresent(item -> action.call(item));
        return this;
    }

}
