/*
 * Builds a source reference of the form .(ClassName.java:line) from a chosen frame of the current
 * stack, stripping the package and any anonymous-class suffixes from the class name.
 */
package axis.android.sdk.system.services.log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LogUtils {

    // Pattern used for trimming
    private static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");

    private LogUtils() {
    }

    public static String getAndroidStudioSourceLink(int stackTraceIndex) {
        StackTraceElement[] ste = new Throwable().getStackTrace();

        // Throws rather than indexing past the end when the stack has too few frames.
        if (ste.length <= stackTraceIndex) {
            throw new IllegalStateException("Stacktrace didn't have enough elements: are you using proguard?");
        } else {
            return ".(" + extractClassName(ste[stackTraceIndex]) + ".java:"
                    + ste[stackTraceIndex].getLineNumber() + ")";
        }
    }

    private static String extractClassName(StackTraceElement element) {
        String tag = element.getClassName();

        Matcher m = ANONYMOUS_CLASS.matcher(tag);
        if (m.find()) {
            // Example: com.x.Foo$1$2 becomes com.x.Foo, then Foo once the package is cut below.
            tag = m.replaceAll("");
        }

        return tag.substring(tag.lastIndexOf('.') + 1);
    }
}
