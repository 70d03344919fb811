/*
 * Helpers that turn dp values, screen width and resource ids into pixel sizes, strings and grid
 * column widths for layout code.
 */
package axis.android.sdk.client.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.support.annotation.DimenRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import axis.android.sdk.client.util.image.ImageType;

import java.util.HashMap;
import java.util.regex.Pattern;

public class UiUtils {

    private static final String TAG = UiUtils.class.getSimpleName();

    private static final Pattern REGEX_ROW_HEIGHT_FROM_DIMENSION = Pattern.compile(
        "^\\-?\\s*(\\d+(\\.\\d+)*)\\s*([a-zA-Z]+)\\s*");

    private static HashMap<String, Typeface> typefaces = new HashMap<>();

    private UiUtils() {
    }

    public static float pixelsFromDp(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().densityDpi;
        // Example: densityDpi 480 over the default 160 gives 3, so 10dp becomes 30px.
        return dp * (density / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Example with screen width 1080: preference 1 with ratio 0.5625 gives 607 (607.5 truncated),
     * and any other preference with ratio 1.6 gives 675.
     */
    public static int getAspectHeight(Context context, ImageType imageType) {
        // scaling preference 1 = width
        if (imageType.getScalingPreference() == 1) {
            return Float.valueOf(
                getScreenWidth(context) * imageType.getAspectRatio()).intValue();
        }
        // A zero aspect ratio yields infinity, which the int conversion turns into
        // Integer.MAX_VALUE.
        return Float.valueOf(getScreenWidth(context) / imageType.getAspectRatio()).intValue();
    }

    public static float getDimensionRes(@NonNull Context context,
                                        @DimenRes int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }

    public static int getIntegerRes(@NonNull Context context, @IntegerRes int integerRes) {
        return context.getResources().getInteger(integerRes);
    }

    public static String getStringRes(@NonNull Context context, @StringRes int stringRes) {
        return context.getResources().getString(stringRes);
    }

    /**
     * Example: screen 1080, totalWidth 40, four columns and margin 10 give (1040 / 4) - 10 = 250,
     * using integer division.
     */
    public static int getColumnSize(Context context, int totalWidth, int numOfColumns, int margin) {
        if (numOfColumns == 0) {
            throw new ArithmeticException(TAG + " numOfGridColumns can not be 0");
        }
        return ((getScreenWidth(context) - totalWidth) / numOfColumns) - margin;
    }

    public static int getItemWidth
        (int numberOfCols, int columnSize, int horizontalSpacing) {
        // Counts spacing only between columns: three columns of 250 with spacing 10 give 770.
        return ((columnSize * numberOfCols) + (horizontalSpacing * (numberOfCols - 1)));
    }

}
