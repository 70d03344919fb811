package app.validation.date;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * Checks and converts dd/MM/yyyy date text. isValidDate accepts text only if it parses, formats
 * back to the identical text, and lies strictly before now. toCalendar splits the text on slashes
 * into a Calendar without validating it.
 */
public final class DateValidator {
    public static final boolean isValidDate(String dateString) {
        Intrinsics.checkNotNullParameter(dateString, "dateString");
        Date date = null;
        try {
            // The format is lenient by default, so 31/02/2020 parses to a March date. The
            // round-trip check rejects it because formatting gives 02/03/2020.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", new Locale("PT", "BR"));
            Date parsed = format.parse(dateString);
            // Only accept input that formats back to the same text
            if (parsed == null || Intrinsics.areEqual(dateString, format.format(parsed))) {
                date = parsed;
            }
        } catch (ParseException e) {
            Object[] args = new Object[0];
            Timber.d(e, "Failed to format date", args);
        }
        // A parsed date is midnight, so today's date passes whenever the current time is past
        // midnight.
        return date != null && date.before(Calendar.getInstance().getTime());
    }

    public static final Calendar toCalendar(String dateString) {
        Intrinsics.checkNotNullParameter(dateString, "dateString");
        Calendar calendar = Calendar.getInstance();
        // Empty text returns the current date and time. Otherwise there must be three numeric
        // parts, or parsing throws. 05/03/2021 sets year 2021, month index 2 (zero-based, hence
        // the minus one) and day 5, keeping the current time of day.
        if (dateString.length() > 0) {
            List strs = StringsKt.split(dateString, new String[]{"/"}, false, 0);
            calendar.set(Integer.parseInt((String)strs.get(2)), Integer.parseInt((String)strs.get(1)) - 1, Integer.parseInt((String)strs.get(0)));
        }

        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        return calendar;
    }
}
