package axis.android.sdk.objects;

import java.util.Collections;
import java.util.List;

public final class SafeValues {

    private SafeValues() {
    }

    /**
     * Null-safe access to a list: returns an empty list instead of null.
     *
     * @param list the possibly-null list
     * @param <T>  the list type
     * @return returns empty list when list is null, list without change otherwise
     */
    public static <T extends List> T emptyIfNull(T list) {
        if (Objects.isNull(list)) {
            // The list returned for null input is immutable, so callers must not add to it.
            return (T) Collections.emptyList();
        }
        return list;
    }
}
