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
 * Reads and writes Video as attributes only; no child element or text maps to a field.
 */
public class Video$$TypeAdapter implements c<Video> {

    private Map<String, a<Video>> attributeBinders = new HashMap<>();

    public Video$$TypeAdapter() {
        attributeBinders.put("src", new a<Video>() {

            @Override
            public void fromXml(e reader, b context,
                                Video value) throws IOException {
                String read = reader.m();
                value.setSrc(read);
            }

        });
        // The XML name is hyphenated while the field is camelCase, so an attribute named
        // "systemBitrate" counts as unknown.
        attributeBinders.put("system-bitrate", new a<Video>() {

            @Override
            public void fromXml(e reader, b context,
                                Video value) throws IOException {
                String read = reader.m();
                value.setSystemBitrate(read);
            }

        });
        attributeBinders.put("width", new a<Video>() {

            @Override
            public void fromXml(e reader, b context,
                                Video value) throws IOException {
                // Nothing is parsed, so "1280" and "1280px" are both stored exactly as given.
                String read = reader.m();
                value.setWidth(read);
            }

        });
        attributeBinders.put("height", new a<Video>() {

            @Override
            public void fromXml(e reader, b context,
                                Video value) throws IOException {
                String read = reader.m();
                value.setHeight(read);
            }

        });

    }

    @Override
    public Video fromXml(e reader, b context)
            throws IOException {
        Video value = new Video();
        while (reader.f()) {
            String attributeName = reader.l();
            // An attribute listed twice reaches its binder each time; the last value wins.
            a<Video> fieldReader = attributeBinders
                    .get(attributeName);
            if (fieldReader != null) {
                fieldReader.fromXml(reader, context, value);
            } else {
                // Unknown attributes fail only when context.a is set and the name does not start
                // with "xmlns"; otherwise they set no field.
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
                // With context.a set, any child element aborts the read, since none is mapped.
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
                // Text content likewise fails only when context.a is set and is never stored.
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
                      Video value, String elementName) throws IOException {
        // A null value writes nothing.
        if (value != null) {
            if (elementName == null) {
                writer.b("video");
            } else {
                writer.b(elementName);
            }
            String readsrc = value.getSrc();
            // Attributes are written in the order src, system-bitrate, width, height. Null fields
            // are omitted and read back as null.
            if (readsrc != null) {
                writer.a("src", readsrc);
            }
            String readsystemBitrate = value.getSystemBitrate();
            if (readsystemBitrate != null) {
                writer.a("system-bitrate", readsystemBitrate);
            }
            String readwidth = value.getWidth();
            if (readwidth != null) {
                writer.a("width", readwidth);
            }
            String readheight = value.getHeight();
            if (readheight != null) {
                writer.a("height", readheight);
            }
            writer.c();
        }
    }

    // Puts the reader's current path between the message parts.
    private static String pathMessage(e reader, String prefix, String suffix) {
        return prefix + reader.e() + suffix;
    }

}
