package br.com.quarerio.android.vodcomponents.app.Helpers;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Responsbile for manipulating Dates
 */
public class DateHelper {
    /**
     * GENERAL STATICS VARS
     */
    private static final String TAG = "DateHelper";

    /**
     * Responsible for set a Calendar, if necessary, using a Date
     * @param date_end
     * @return calendar
     */
    public static Calendar getCalendarTime(String date_end) {
        // Get a Calendar with a GMT (-3)
        Calendar calendar = Calendar.getInstance();
        // A fixed "GMT-3" offset has no daylight-saving rules, so midnight is always taken at
        // UTC-3, whatever the device zone is. date_end must start with "yyyy-MM-dd". A shorter
        // string throws StringIndexOutOfBoundsException, and non-digits throw
        // NumberFormatException.
        TimeZone tz = TimeZone.getTimeZone("GMT-3");
        calendar.setTimeZone(tz);

        // If media has a final date, get that and set a calendar
        calendar.set( Calendar.YEAR , Integer.valueOf(date_end.substring(0, 4)));
        // Month is -1
        calendar.set( Calendar.MONTH , Integer.valueOf(date_end.substring(5, 7)) - 1);
        calendar.set( Calendar.DAY_OF_MONTH , Integer.valueOf(date_end.substring(8, 10)));
        // For input "yyyy-05-dd", month "05" becomes index 4. The time of day is zeroed to
        // 00:00:00, but milliseconds keep the current value.
        calendar.set( Calendar.HOUR_OF_DAY, 0 );
        calendar.set( Calendar.MINUTE, 0);
        calendar.set( Calendar.SECOND, 0);

        return calendar;
    }

    /**
    * Returns true if the given calendar is after the current date (GMT-3)
    */
    public static boolean isUnavaible(Calendar calendar) {
        // Get a Calendar with a GMT (-3)
        Calendar current = Calendar.getInstance();
        // after() compares instants, so the zone set here does not change the result.
        current.setTimeZone(TimeZone.getTimeZone("GMT-3"));

        // if especified date is after current date returns true
        return calendar.after(current);
    }

    /**
     * Return difference between Calendars
     * @param calendar
     * @return diff in Day
     */
    public static long diffCalendarNow(Calendar calendar) {
        // Get a Calendar with a GMT (-3)
        Calendar current = Calendar.getInstance();
        current.setTimeZone(TimeZone.getTimeZone("GMT-3"));

        // difference between calendars, returns in days
        long diff = calendar.getTime().getTime() - current.getTime().getTime();

        // convert() truncates toward zero. For example, +36 h gives 1, -36 h gives -1, and any gap
        // under 24 h gives 0. The result is negative once the calendar is in the past.
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }
}
