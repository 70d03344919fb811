/*
 * Input filter that blocks any insertion containing characters outside the Basic Multilingual
 * Plane or in the other-symbol category, such as most emoji.
 */
package app.ui.common;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class UnsupportedCharFilter implements InputFilter {
    public static final UnsupportedCharFilter INSTANCE = new UnsupportedCharFilter();

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullExpressionValue(source, "source");
        // The whole source is scanned, not only start to end; returning an empty string drops the
        // entire insertion, while null keeps it unchanged.
        for (int index = 0; index < source.length(); index++) {
            int type = Character.getType(source.charAt(index));
            // Rejects the input when it contains a surrogate or an other-symbol character
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }
        }
        return null;
    }
}
