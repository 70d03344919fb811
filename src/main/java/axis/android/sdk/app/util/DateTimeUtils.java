package axis.android.sdk.app.util;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    public static String fromDateTime(DateTime dateTime, String pattern) {
        return DateTimeFormat.forPattern(pattern).print(dateTime);
    }

    /**
     * Produces and returns a string in the format: DATE - HOURS(H). <br/>
     * When minutes is present: DATE - HOURS:MINUTES.
     * */
    public static String toDayMonthHour(DateTime dateTime) {
        // On the hour the minutes are dropped and "h" is appended, e.g. 14:00 on 3 March gives
        // "03/03 - 14h", while 14:30 gives "03/03 - 14:30".
        if (dateTime.getMinuteOfHour() == 0) {
            return fromDateTime(dateTime, "dd/MM - HH") + "h";
        } else {
            return fromDateTime(dateTime, "dd/MM - HH:mm");
        }
    }


}
