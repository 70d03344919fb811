/*
 * Gson adapter for Joda LocalDate that writes and reads the ISO calendar date form
 * (year-month-day) with a single formatter, mapping JSON null to null in both directions.
 */
package axis.android.sdk.client.base.network.gson;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class LocalDateTypeAdapter extends TypeAdapter<LocalDate> {
    /**
     * ISODateTimeFormat.date() covers year-month-day only. Unlike DateTimeTypeAdapter there is no
     * fallback, so a string with a time part fails to parse.
     */
    private final DateTimeFormatter formatter = ISODateTimeFormat.date();

    @Override
    public void write(@NonNull JsonWriter out, @Nullable LocalDate value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.value(formatter.print(value));
    }

    @Override
    @Nullable
    public LocalDate read(@NonNull JsonReader in) throws IOException {
        switch (in.peek()) {
            case NULL:
                in.nextNull();
                return null;
            default:
                String d = in.nextString();
                return formatter.parseLocalDate(d);
        }
    }
}
