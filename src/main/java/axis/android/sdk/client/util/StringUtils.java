package axis.android.sdk.client.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True only for null and ""; a string of spaces is not treated as null.
     */
    public static boolean isNull(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static String convertToCamelCase(@NonNull String target) {
        // Only the first character is uppercased and the rest lowercased, in the default locale:
        // "hELLO wORLD" gives "Hello world". Null, "" and one-character strings come back
        // unchanged.
        return !isNull(target) && (target.length() > 1)
            ? target.substring(0, 1).toUpperCase() + target
            .substring(1, target.length()).toLowerCase() : target;
    }

    public static List<String> convertToCamelCase(@NonNull List<String> targetList) {
        List<String> buffer = new ArrayList<>(targetList.size());
        for (int i = 0; i < targetList.size(); i++) {
            String nextString = convertToCamelCase(targetList.get(i));
            // Adding at index i equals appending, since the list fills in order.
            buffer.add(i, nextString);
        }
        return buffer;
    }

    public static String convertIntegerToString(Integer integer) {
        String convertedString = null;
        if (integer != null) {
            convertedString = integer.toString();
        }

        return convertedString;
    }

    /**
     * formatWithInt return text format as "%d  %s"
     * @param context any context with string resources
     * @param count counted integer value
     * @param resId string resource id
     * @return formatted string value
     */
    public static String formatWithInt(Context context, int count, @StringRes int resId) {
        String localizedString = UiUtils.getStringRes(context, resId);

        // Two spaces separate count and text: 3 and "items" give "3  items".
        return String.format(Locale.getDefault(), "%d  %s", count, localizedString);
    }

    /**
     * @param sentence sentence to convert
     * @param maxLetterCount limit the words number, will switch to ALL words if maxLetterCount = -1
     * @return string of the first letters of the words
     */
    public static String getWordCaps(String sentence, int maxLetterCount) {
        if (!isNull(sentence)) {
            String[] split = TextUtils.split(sentence, " ");
            StringBuilder stringBuilder = new StringBuilder();
            // The limit counts split pieces, including empty ones, not letters appended. "a  b"
            // splits into "a", "", "b", so a limit of 2 gives "a". Any negative limit never equals
            // i and takes all words.
            for (int i = 0; i < split.length && i != maxLetterCount; i++) {
                // repeated or trailing spaces yield empty words
                if (!split[i].isEmpty()) {
                    stringBuilder.append(split[i].charAt(0));
                }
            }

            return stringBuilder.toString();
        }
        // Null or empty input gives null, not "".
        return null;
    }
}
