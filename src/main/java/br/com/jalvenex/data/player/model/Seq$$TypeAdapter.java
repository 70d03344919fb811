package br.com.jalvenex.data.player.model;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import t.k.a.e;
import t.k.a.f;
import app.xml.adapter.b;
import app.xml.adapter.c;

/**
 * Reads and writes Seq. Child elements are bound by exact, case-sensitive tag name, and Seq binds
 * no attributes.
 */
public class Seq$$TypeAdapter implements c<Seq> {

    /**
     * Keys must match the tag names passed in toXml, so output written here reads back into the
     * same fields.
     */
    private Map<String, b<Seq>> childElementBinders = new HashMap<>();

    public Seq$$TypeAdapter() {
        childElementBinders.put("par", new b<Seq>() {

            @Override
            public void fromXml(e reader, t.k.a.b context,
                                Seq value) throws IOException {
                // A repeated par element replaces the earlier one, so only the last is kept.
                Par read = context.b
                        .a(Par.class).fromXml(reader, context);
                value.setPar(read);
            }
        });

        childElementBinders.put("ref", new b<Seq>() {

            @Override
            public void fromXml(e reader, t.k.a.b context,
                                Seq value) throws IOException {
                Ref read = context.b
                        .a(Ref.class).fromXml(reader, context);
                value.setRef(read);
            }
        });

    }

    @Override
    public Seq fromXml(e reader, t.k.a.b context)
            throws IOException {
        Seq value = new Seq();
        while (reader.f()) {
            // No attribute maps to a Seq field. With context.a set, any name not starting with
            // "xmlns", such as "id", fails the read; "xmlns:xsi" passes.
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
                // Tags without a binder fail when context.a is set; otherwise they are stored in
                // no field.
                b<Seq> childElementReader = childElementBinders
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
                // Text content directly inside the element fails only when context.a is set and is
                // never stored.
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
                      Seq value, String elementName) throws IOException {
        // A null value writes nothing at all, not even an empty element.
        if (value != null) {
            if (elementName == null) {
                // The default tag is "seq"; a name supplied by the caller overrides it.
                writer.b("seq");
            } else {
                writer.b(elementName);
            }
            Par readpar = value.getPar();
            // Null children are left out, so they read back as null. par is always written before
            // ref.
            if (readpar != null) {
                context.b
                        .a(Par.class).toXml(writer, context,
                        readpar, "par");
            }
            Ref readref = value.getRef();
            if (readref != null) {
                context.b
                        .a(Ref.class).toXml(writer, context,
                        readref, "ref");
            }
            writer.c();
        }
    }

    // Puts the reader's current path between the message parts.
    private static String pathMessage(e reader, String prefix, String suffix) {
        return prefix + reader.e() + suffix;
    }

}
