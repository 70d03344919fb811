/*
 * Reads an XML response body into an instance of the configured class. A reader wraps the body's
 * source; a() and n() are called on it before the adapter from xml.a.b runs, and c() is called
 * after it. The body is closed in the finally block, so it is closed whether parsing succeeds or
 * throws.
 */
package t.k.a.g;

import a0.g;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import t.k.a.e;

public final class c<T> implements Converter<ResponseBody, T> {

    public final t.k.a.a tikXml;

    public final Class<T> type;

    public c(final t.k.a.a tikXml, final Class<T> type) {
        this.tikXml = tikXml;
        this.type = type;
    }

    @Override public T convert(final ResponseBody value) throws IOException {
        T result;
        try {
            final t.k.a.a xml = tikXml;
            final g source = value.source();
            final Class<T> clazz = type;
            Objects.requireNonNull(xml);
            final e reader = new e(source);
            reader.a();
            reader.n();
            result = xml.a.b.a(clazz).fromXml(reader, xml.a);
            reader.c();
        } finally {
            value.close();
        }
        return result;
    }
}
