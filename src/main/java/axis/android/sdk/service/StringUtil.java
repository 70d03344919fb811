package axis.android.sdk.service;

public class StringUtil {
    /**
     * Join an array of strings with the given separator.
     *
     * @param array     The array of strings.
     * @param separator The separator.
     * @return the resulting string.
     */
    public static String join(String[] array, String separator) {
        // A null array throws NullPointerException here. Null elements are appended as the text
        // "null".
        int len = array.length;
        if (len == 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        // The first element is written before the loop, so the separator appears only between
        // elements. For example, {"a","b","c"} joined with "," gives "a,b,c", and a single element
        // comes back without any separator.
        stringBuilder.append(array[0]);

        for (int i = 1; i < len; i++) {
            stringBuilder.append(separator);
            stringBuilder.append(array[i]);
        }

        return stringBuilder.toString();
    }
}
