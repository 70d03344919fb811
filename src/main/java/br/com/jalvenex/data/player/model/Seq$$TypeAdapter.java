/*
 * Converts a seq XML element to and from a Seq object. Reading first walks the element's
 * attributes, then its child elements and text. Each child is looked up by tag name in a map
 * filled in the constructor, and the matching binder hands the child to the Par or Ref adapter
 * fetched from the TikXmlConfig, then stores the result on the Seq. Writing runs the other way: it
 * opens the element, writes par, then ref, then closes it. Anything the map does not know is
 * either rejected with an IOException or skipped, as the config's exceptionOnUnreadXml flag
 * decides.
 */
package br.com.jalvenex.data.player.model;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;
import com.tickaroo.tikxml.TikXmlConfig;

public class Seq$$TypeAdapter implements TypeAdapter<Seq> {

    /**
     * Maps a child tag name to the code that reads that child into a Seq. Only "par" and "ref" are
     * registered, so every other tag goes down the unread-element branch in fromXml.
     */
    private Map<String, ChildElementBinder<Seq>> childElementBinders = new HashMap<>();

    public Seq$$TypeAdapter() {
        childElementBinders.put("par", new ChildElementBinder<Seq>() {

            @Override
            public void fromXml(XmlReader reader, TikXmlConfig context,
                                Seq value) throws IOException {
                // The child's body is read by whatever Par adapter the config holds. A second par
                // child replaces the first, since the setter just overwrites the field.
                Par read = context
                        .getTypeAdapter(Par.class).fromXml(reader, context);
                value.setPar(read);
            }
        });

        childElementBinders.put("ref", new ChildElementBinder<Seq>() {

            @Override
            public void fromXml(XmlReader reader, TikXmlConfig context,
                                Seq value) throws IOException {
                Ref read = context
                        .getTypeAdapter(Ref.class).fromXml(reader, context);
                value.setRef(read);
            }
        });

    }

    @Override
    public Seq fromXml(XmlReader reader, TikXmlConfig context)
            throws IOException {
        Seq value = new Seq();
        // Seq maps no attributes. With exceptionOnUnreadXml on, the first attribute whose name
        // does not start with "xmlns" fails the read: xmlns:x="..." is skipped while id="1"
        // throws. With the flag off, every attribute is skipped.
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            if (context.exceptionOnUnreadXml()
                    && !attributeName.startsWith("xmlns")) {
                throw new IOException(
                        pathMessage(
                                reader,
                                "Could not map the xml attribute with the name '"
                                        + attributeName
                                        + "' at path ",
                                " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
            } else {
                reader.skipAttributeValue();
            }
        }
        // Loops until the element has neither child elements nor text left, so the reader is at
        // the end of this element when fromXml returns.
        while (reader.hasElement() || reader.hasTextContent()) {
            if (reader.hasElement()) {
                // The child is entered before its name is read so the name can drive the binder
                // lookup. The endElement call after the binder closes that child, and the loop
                // resumes at the next sibling.
                reader.beginElement();
                String name = reader.nextElementName();
                ChildElementBinder<Seq> childElementReader = childElementBinders
                        .get(name);
                if (childElementReader != null) {
                    childElementReader.fromXml(reader, context, value);
                    reader.endElement();
                } else {
                    if (context.exceptionOnUnreadXml()) {
                        throw new IOException(
                                pathMessage(
                                        reader,
                                        "Could not map the xml element with the tag name <"
                                                + name
                                                + "> at path '",
                                        "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                    } else {
                        // Discards the unknown child's whole subtree, so no endElement call
                        // follows on this branch.
                        reader.skipRemainingElement();
                    }
                }
            } else if (reader.hasTextContent()) {
                if (context.exceptionOnUnreadXml()) {
                    throw new IOException(
                            pathMessage(
                                    reader,
                                    "Could not map the xml element's text content at path '",
                                    " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
                } else {
                    reader.skipTextContent();
                }
            }
        }
        return value;
    }

    @Override
    public void toXml(XmlWriter writer, TikXmlConfig context,
                      Seq value, String elementName) throws IOException {
        // A null value writes nothing, not even an empty element.
        if (value != null) {
            // A name passed by the caller wins, and "seq" is used only when none is given.
            if (elementName == null) {
                writer.beginElement("seq");
            } else {
                writer.beginElement(elementName);
            }
            Par readpar = value.getPar();
            if (readpar != null) {
                context
                        .getTypeAdapter(Par.class).toXml(writer, context,
                        readpar, "par");
            }
            Ref readref = value.getRef();
            if (readref != null) {
                context
                        .getTypeAdapter(Ref.class).toXml(writer, context,
                        readref, "ref");
            }
            // Closes the element opened above, after any nested par and ref.
            writer.endElement();
        }
    }

    // Puts the reader's current path between the message parts.
    private static String pathMessage(XmlReader reader, String prefix, String suffix) {
        return prefix + reader.getPath() + suffix;
    }

}
