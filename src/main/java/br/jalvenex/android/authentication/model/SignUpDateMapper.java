/*
 * Converts date strings between the app's day/month/year form and the API's year-month-day form;
 * for example "25/12/1990" becomes "1990-12-25" and back again. Both public methods build fresh
 * formatters on every call, so no formatter instance is shared between threads. Each passes its
 * pair to changeFormat in the right parse-then-format order. Input that isNull treats as null, or
 * text the source format cannot parse, yields an empty Optional rather than an exception.
 */
package br.jalvenex.android.authentication.model;

import axis.android.sdk.objects.Optional;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import static axis.android.sdk.client.util.StringUtils.isNull;
import static java.util.Locale.ENGLISH;

public final class SignUpDateMapper {

    private static final String TIME_FORMAT_FOR_API = "yyyy-MM-dd";
    private static final String TIME_FORMAT_FOR_APP = "dd/MM/yyyy";

    private SignUpDateMapper() {
    }

    public static Optional<String> mapDateFormatForApi(String appDate) {
        SimpleDateFormat apiDateFormat = new SimpleDateFormat(TIME_FORMAT_FOR_API, ENGLISH);
        SimpleDateFormat applicationDateFormat = new SimpleDateFormat(TIME_FORMAT_FOR_APP, ENGLISH);

        return changeFormat(applicationDateFormat, apiDateFormat, appDate);
    }

    public static Optional<String> mapDateFormatForApplication(String apiDate) {
        SimpleDateFormat apiDateFormat = new SimpleDateFormat(TIME_FORMAT_FOR_API, ENGLISH);
        SimpleDateFormat applicationDateFormat = new SimpleDateFormat(TIME_FORMAT_FOR_APP, ENGLISH);

        return changeFormat(apiDateFormat, applicationDateFormat, apiDate);
    }

    private static Optional<String> changeFormat(DateFormat fromFormat, DateFormat toFormat, String source) {
        if (isNull(source)) {
            return Optional.empty();
        }

        try {
            return Optional.of(toFormat.format(fromFormat.parse(source)));
        } catch (ParseException e) {
            return Optional.empty();
        }
    }
}
