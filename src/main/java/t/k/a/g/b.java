/*
 * Turns a value into an XML request body. An adapter is looked up by the value's runtime class, an
 * XML declaration is written first when xml.a.c is set, and then the adapter writes the value into
 * an in-memory buffer whose bytes become the body.
 */
package t.k.a.g;

import a0.d_2;

import java.io.IOException;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

import t.k.a.f;

public final class b<T> implements Converter<T, RequestBody> {

    /**
     * Sent as the content type of every body built here, so the body is declared as UTF-8 XML.
     */
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/xml; charset=UTF-8");

    public final t.k.a.a tikXml;

    public b(final t.k.a.a tikXml) {
        this.tikXml = tikXml;
    }

    @Override public RequestBody convert(final T value) throws IOException {
        final d_2 buffer = new d_2();
        final t.k.a.a xml = tikXml;
        Objects.requireNonNull(xml);
        final f writer = new f(buffer);
        // The lookup uses value.getClass(), so a null value fails here with NullPointerException
        // before anything is written.
        final t.k.a.h.c adapter = xml.a.a(value.getClass());
        if (xml.a.c) {
            // The xml declaration may only be written once, at the very start of the document
            if (writer.n) {
                // A writer whose n is already set has written a declaration, so a second one is
                // refused with IOException.
                throw new IOException(new StringBuilder("Xml declaration ").append(f.l.p())
                        .append(" has already been written in this xml document. Xml declaration can only be written once at the beginning of the document.")
                        .toString());
            }
            // The declaration is only allowed while d() is 0. Otherwise g(...) is called with a
            // message naming the current scope, and the declaration is not written.
            if (writer.d() != 0) {
                writer.g(new StringBuilder("Xml Declatraion ").append(f.l.p())
                        .append(" can only be written at the beginning of a xml document! You are not at the beginning of a xml document: current xml scope is ")
                        .append(t.i.e.i.a.d_2.B1(writer.p, writer.o)).toString());
                throw null;
            }
            writer.m.A2(f.l);
            // Set straight after the declaration is written, so the n check above rejects any
            // later attempt on this writer.
            writer.n = true;
        }
        adapter.toXml(writer, xml.a, value, null);
        // The body is built from the buffer only after toXml returns, so an adapter that throws
        // IOException leaves no body behind.
        return RequestBody.create(MEDIA_TYPE, buffer.o2());
    }
}
