package br.com.jalvenex.data.player.model;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import t.k.a.e;
import t.k.a.f;
import app.xml.adapter.b;
import app.xml.adapter.c;

/**
 * Reads and writes Sswith, binding the child elements "ref" and "video" by exact tag name. No
 * attributes are bound.
 */
public class Sswith$$TypeAdapter implements c<Sswith> {

    /**
     * Keys must match the names passed in toXml, so output written here reads back into the same
     * fields.
     */
    private Map<String, b<Sswith>> childElementBinders = new HashMap<>();

    public Sswith$$TypeAdapter() {
        childElementBinders.put("ref", new b<Sswith>() {

            @Override
            public void fromXml(e reader, t.k.a.b context,
                                Sswith value) throws IOException {
                Ref read = context.b
                        .a(Ref.class).fromXml(reader, context);
                value.setRef(read);
            }
        });

        childElementBinders.put("video", new b<Sswith>() {

            @Override
            public void fromXml(e reader, t.k.a.b context,
                                Sswith value) throws IOException {
                // A second video element overwrites the first, so only the last is kept.
                Video read = context.b
                        .a(Video.class).fromXml(reader, context);
                value.setVideo(read);
            }
        });

    }

    @Override
    public Sswith fromXml(e reader, t.k.a.b context)
            throws IOException {
        Sswith value = new Sswith();
        while (reader.f()) {
            // Every attribute is unmapped here. With context.a set, any name not starting with
            // "xmlns" fails the read; otherwise it is stored nowhere.
            String attributeName = reader.l();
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
        while (reader.g() || reader.h()) {
            if (reader.g()) {
                reader.a();
                String name = reader.n();
                // A tag without a binder, such as "audio", fails when context.a is set and
                // otherwise sets no field.
                b<Sswith> childElementReader = childElementBinders
                        .get(name);
                if (childElementReader != null) {
                    childElementReader.fromXml(reader, context, value);
                    reader.c();
                } else {
                    if (context.a) {
                        throw new IOException(
                                pathMessage(
                                        reader,
                                        "Could not map the xml element with the tag name <"
                                                + name
                                                + "> at path '",
                                        "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                    } else {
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
    public void toXml(f writer, t.k.a.b context,
                      Sswith value, String elementName) throws IOException {
        if (value != null) {
            if (elementName == null) {
                // The default tag is "switch", so output written with a null elementName does not
                // carry the class name.
                writer.b("switch");
            } else {
                writer.b(elementName);
            }
            Ref readref = value.getRef();
            // Null children are skipped and read back as null. ref is always written before video,
            // but the reader accepts either order.
            if (readref != null) {
                context.b
                        .a(Ref.class).toXml(writer, context,
                        readref, "ref");
            }
            Video readvideo = value.getVideo();
            if (readvideo != null) {
                context.b
                        .a(Video.class).toXml(writer, context,
                        readvideo, "video");
            }
            writer.c();
        }
    }

    // Puts the reader's current path between the message parts.
    private static String pathMessage(e reader, String prefix, String suffix) {
        return prefix + reader.e() + suffix;
    }

}
