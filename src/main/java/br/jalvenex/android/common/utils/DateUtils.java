/*
 * Formats java.util.Date values and parses day/month/year strings into Joda LocalDate, using fixed
 * patterns. Formatting uses the English locale, so the month abbreviations from "dd MMM" do not
 * follow the device language. "yyyyMMdd" gives eight digits with no separators.
 */
package br.jalvenex.android.common.utils;

import axis.android.sdk.client.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public final class DateUtils {

    private DateUtils() {
    }

    private static String formatDate(Date date, String format) {
        // A new formatter is built on every call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(format, Locale.ENGLISH).format(date);
    }

    public static String formatDateDMY(Date date) {
        return formatDate(date, "dd/MM/yyyy");
    }

    public static String formatDateDMM(Date date) {
        return formatDate(date, "dd MMM");
    }

    public static String formatDateYmdNoDivider(Date date) {
        return formatDate(date, "yyyyMMdd");
    }

    private static LocalDate parseLocalDate(String dateString, String dateFormat) {
        // Input that StringUtils.isNull treats as null returns null. Malformed text makes Joda
        // throw instead of returning null.
        return !StringUtils.isNull(dateString) ?
            LocalDate.parse(dateString, DateTimeFormat.forPattern(dateFormat)) :
            null;
    }

    public static LocalDate parseLocalDateDMY(String localDate) {
        return parseLocalDate(localDate, "dd/MM/yyyy");
    }
}
