/*
 * Converts an enum constant to its toString text and passes null through.
 */
package axis.android.sdk.client.util;

public class EnumUtils {
    public static <E extends Enum> String enumToString(E enumValue) {
        if (enumValue != null) {
            return enumValue.toString();
        }
        return null;
    }
}
