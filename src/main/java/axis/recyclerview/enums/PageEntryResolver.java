/*
 * Finds the enum constant whose IPageEntryEnum value equals a given string, returning null when
 * none matches.
 */
package axis.recyclerview.enums;

import android.support.annotation.Nullable;

public class PageEntryResolver {

    private PageEntryResolver() {
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends Enum<T>> T enumValues(Class<T> clazz, String name) {
        // The first match in declaration order wins, so duplicate values resolve to the earlier
        // constant.
        for (T t : clazz.getEnumConstants()) {
            // Constants of an enum not implementing the interface are skipped, giving null.
            if (t instanceof IPageEntryEnum) {
                if (((IPageEntryEnum) t).getValue().equals(name)) {
                    return t;
                }
            }
        }
        return null;
    }
}
