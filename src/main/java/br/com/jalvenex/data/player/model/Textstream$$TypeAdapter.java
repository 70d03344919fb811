package br.com.jalvenex.data.player.model;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import t.k.a.b;
import t.k.a.e;
import t.k.a.f;
import app.xml.adapter.a;
import app.xml.adapter.c;

/**
 * Reads and writes Textstream purely as attributes. Child elements and text content have no field
 * to go to.
 */
public class Textstream$$TypeAdapter implements c<Textstream> {

    /**
     * Keys are the exact attribute names. toXml writes the same three names, so its output reads
     * back unchanged.
     */
    private Map<String, a<Textstream>> attributeBinders = new HashMap<>();

    public Textstream$$TypeAdapter() {
        attributeBinders.put("src", new a<Textstream>() {

            @Override
            public void fromXml(e reader, b context,
                                Textstream value) throws IOException {
                String read = reader.m();
                value.setSrc(read);
            }

        });
        attributeBinders.put("type", new a<Textstream>() {

            @Override
            public void fromXml(e reader, b context,
                                Textstream value) throws IOException {
                String read = reader.m();
                value.setType(read);
            }

        });
        attributeBinders.put("lang", new a<Textstream>() {

            @Override
            public void fromXml(e reader, b context,
                                Textstream value) throws IOException {
                String read = reader.m();
                value.setLang(read);
            }

        });

    }

    @Override
    public Textstream fromXml(e reader, b context)
            throws IOException {
        Textstream value = new Textstream();
        while (reader.f()) {
            String attributeName = reader.l();
            // An attribute that appears twice reaches its binder each time, and the last value
            // wins.
            a<Textstream> fieldReader = attributeBinders
                    .get(attributeName);
            if (fieldReader != null) {
                fieldReader.fromXml(reader, context, value);
            } else {
                // Namespace declarations such as "xmlns:xsi" pass even when context.a is set;
                // other unknown names fail the read.
                if (context.a
                        && !attributeName.startsWith("xmlns")) {
                    throw new IOException(
                            pathMessage(
                                    reader,
                                    "Could not map the xml attribute with the name '"
                                            + attributeName
                                            + "' at path ",
                                    " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    reader.v();
                }
            }
        }
        while (reader.g() || reader.h()) {
            if (reader.g()) {
                // With context.a set, the first child element aborts the read, whatever its name.
                if (context.a) {
                    throw new IOException(
                            "Could not map the xml element "
                                    + "with the tag name '"
                                    + reader.n()
                                    + "' at path "
                                    + reader.e()
                                    + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
                } else {
                    // Must skip the XML elements
                    // until the current end Xml tag is reached.
                    while (reader.g()) {
                        reader.a();
                        reader.w();
                    }
                }
            } else if (reader.h()) {
                // Text content fails only when context.a is set and is never stored.
                if (context.a) {
                    throw new IOException(
                            pathMessage(
                                    reader,
                                    "Could not map the xml element's text content at path '",
                                    " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    reader.x();
                }
            }
        }
        return value;
    }

    @Override
    public void toXml(f writer, b context,
                      Textstream value, String elementName) throws IOException {
        // A null value writes nothing.
        if (value != null) {
            if (elementName == null) {
                writer.b("textstream");
            } else {
                writer.b(elementName);
            }
            String readsrc = value.getSrc();
            // Null fields are left out rather than written as empty attributes, so they read back
            // as null, not "". The order is src, type, lang.
            if (readsrc != null) {
                writer.a("src", readsrc);
            }
            String readtype = value.getType();
            if (readtype != null) {
                writer.a("type", readtype);
            }
            String readlang = value.getLang();
            if (readlang != null) {
                writer.a("lang", readlang);
            }
            writer.c();
        }
    }

    // Puts the reader's current path between the message parts.
    private static String pathMessage(e reader, String prefix, String suffix) {
        return prefix + reader.e() + suffix;
    }

}
