package axis.android.sdk.objects.validation;

import java.util.List;

/**
 * Simple static methods to be called at the start of your own methods to verify
 * correct arguments and state. This allows constructs such as
 * <pre>
 *     if (count <= 0)
 *     {
 *         throw new IllegalArgumentException("must be positive");
 *     }
 *  </pre>
 * <p>
 * to be replaced with the more compact
 * <pre>
 *     Preconditions.checkArgument(count > 0, "must be positive");
 * </pre>
 * <p>
 * Note that the sense of the expression is inverted; with {@code Preconditions} you declare what you expect to be <i>true</i>, just as you do with an
 * {@code assert} or a JUnit {@code assertTrue} call.
 */
@SuppressWarnings("WeakerAccess")
public final class Preconditions {

    private Preconditions() {
        // Throwing even from the private constructor stops reflective instantiation. The class is
        // only a holder for static checks.
        throw new AssertionError("No instances.");
    }

    //region checkArgument

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @param message    the exception message to use if the check fails
     */
    public static void checkArgument(boolean expression, String message) {
        // The message is passed through as given. No formatting or argument substitution is
        // applied.
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
    //endregion

    //region checkNotNull

    /**
     * Ensures that an object is not null.
     *
     * @param obj     the object to check
     * @param message the exception message to use if the check fails
     * @throws NullPointerException if {@code obj} is null
     */
    public static <T> void checkNotNull(T obj, String message) {
        // Only null fails this check. Empty strings and empty collections pass.
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }
    //endRegion checkNotNull

    //region checkNotEmpty

    /**
     * Ensures that a collection is not empty.
     *
     * @param collection the collection to check
     * @param message    the exception message to use if the check fails
     * @throws NullPointerException     if the collection is null
     * @throws IllegalArgumentException if the collection is empty
     */
    public static <T extends List> void checkNotEmpty(T collection, String message) {
        // The null check runs first, so a null list throws NullPointerException with the prefixed
        // message and never IllegalArgumentException.
        checkNotNull(collection, "Should Not be Null when checking not empty:" + message);

        if (collection.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
    //endregion
}
