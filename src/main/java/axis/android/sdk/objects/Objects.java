package axis.android.sdk.objects;

/**
 * Null checks usable as method references and in stream filters.
 */
public final class Objects {

    private Objects() {
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }
}
