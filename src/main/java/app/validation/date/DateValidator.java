package app.validation.date;

import d.c0.i_2;
import app.reflect.k;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateValidator {
    public static final boolean isValidDate(String dateString) {
        k.e(dateString, "dateString");
        Date date = null;
        try {
            // SimpleDateFormat is lenient by default and would roll 31/02 into the next month. The
            // round-trip comparison below is what rejects that input.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", new Locale("PT", "BR"));
            Date parsed = format.parse(dateString);
            // Only accept input that formats back to the same text
            if (parsed == null || k.a(dateString, format.format(parsed))) {
                date = parsed;
            }
        } catch (ParseException e) {
            Object[] args = new Object[0];
            d0.a.a.d.b(e, "Failed to format date", args);
        }
        // Future dates fail. Today passes because the parsed time is midnight.
        return date != null && date.before(Calendar.getInstance().getTime());
    }

    public static final Calendar toCalendar(String dateString) {
        k.e(dateString, "dateString");
        Calendar calendar = Calendar.getInstance();
        // Empty input returns the current moment unchanged. Otherwise dd/MM/yyyy is expected, the
        // month is made zero-based for Calendar, and the time of day stays at now.
        if (dateString.length() > 0) {
            List strs = i_2.I(dateString, new String[]{"/"}, false, 0, 6);
            calendar.set(Integer.parseInt((String)strs.get(2)), Integer.parseInt((String)strs.get(1)) - 1, Integer.parseInt((String)strs.get(0)));
        }

        k.d(calendar, "calendar");
        return calendar;
    }
}
