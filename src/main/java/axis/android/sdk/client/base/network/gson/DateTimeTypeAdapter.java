/*
 * Gson adapter for Joda DateTime that writes ISO-8601 without milliseconds and reads either form.
 * Reading tries the no-millis pattern first and falls back to the pattern with milliseconds, and
 * JSON null maps to null in both directions.
 */
package axis.android.sdk.client.base.network.gson;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class DateTimeTypeAdapter extends TypeAdapter<DateTime> {
    /**
     * Output never has fractional seconds, so milliseconds on a written value are dropped.
     */
    private final DateTimeFormatter formatter = ISODateTimeFormat.dateTimeNoMillis();
    private final DateTimeFormatter altFormatter = ISODateTimeFormat.dateTime();

    @Override
    public void write(@NonNull JsonWriter out, @Nullable DateTime value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.value(formatter.print(value));
    }

    @Override
    @Nullable
    public DateTime read(@NonNull JsonReader in) throws IOException {
        switch (in.peek()) {
            case NULL:
                in.nextNull();
                return null;
            default:
                String d = in.nextString();
                try {
                    return formatter.parseDateTime(d);
                } catch (IllegalArgumentException e) {
                    // A string that neither format accepts makes this second parse throw
                    // IllegalArgumentException out of read.
                    return altFormatter.parseDateTime(d);
                }
        }
    }
}
