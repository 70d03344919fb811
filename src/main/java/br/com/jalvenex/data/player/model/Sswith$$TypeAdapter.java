/*
 * Converts a switch XML element to and from an Sswith object. Reading skips or rejects attributes,
 * then walks the child elements. Each child's tag name picks a binder from a map built in the
 * constructor, and that binder passes the child to the Ref or Video adapter held by the
 * TikXmlConfig and stores the result. Writing opens the element, writes ref and then video when
 * present, and closes it. Unknown attributes, children and text either throw an IOException or are
 * skipped, depending on the config's exceptionOnUnreadXml flag.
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

public class Sswith$$TypeAdapter implements TypeAdapter<Sswith> {

    /**
     * Maps child tag names to readers; only "ref" and "video" are registered, and any other tag
     * counts as unread in fromXml.
     */
    private Map<String, ChildElementBinder<Sswith>> childElementBinders = new HashMap<>();

    public Sswith$$TypeAdapter() {
        childElementBinders.put("ref", new ChildElementBinder<Sswith>() {

            @Override
            public void fromXml(XmlReader reader, TikXmlConfig context,
                                Sswith value) throws IOException {
                // The Ref adapter reads the child's body. A repeated ref child overwrites the
                // earlier one, because the setter just replaces the field.
                Ref read = context
                        .getTypeAdapter(Ref.class).fromXml(reader, context);
                value.setRef(read);
            }
        });

        childElementBinders.put("video", new ChildElementBinder<Sswith>() {

            @Override
            public void fromXml(XmlReader reader, TikXmlConfig context,
                                Sswith value) throws IOException {
                Video read = context
                        .getTypeAdapter(Video.class).fromXml(reader, context);
                value.setVideo(read);
            }
        });

    }

    @Override
    public Sswith fromXml(XmlReader reader, TikXmlConfig context)
            throws IOException {
        Sswith value = new Sswith();
        // Sswith maps no attributes. With exceptionOnUnreadXml on, any attribute not starting with
        // "xmlns" throws, for example id="a". Namespace declarations and, with the flag off, all
        // attributes are skipped.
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
        // Runs until no child elements or text remain, leaving the reader at the end of this
        // element for the caller.
        while (reader.hasElement() || reader.hasTextContent()) {
            if (reader.hasElement()) {
                // The child is opened before its name is read so the name can select the binder.
                // The endElement call after the binder closes the child before the next loop pass.
                reader.beginElement();
                String name = reader.nextElementName();
                ChildElementBinder<Sswith> childElementReader = childElementBinders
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
                        // Discards the unknown child together with its nested content, so no
                        // endElement call follows here.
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
                      Sswith value, String elementName) throws IOException {
        // A null value writes nothing at all.
        if (value != null) {
            // Falls back to the tag name "switch" only when the caller passes no element name.
            if (elementName == null) {
                writer.beginElement("switch");
            } else {
                writer.beginElement(elementName);
            }
            // Children are written in ref, video order, and a null child is left out rather than
            // written empty.
            Ref readref = value.getRef();
            if (readref != null) {
                context
                        .getTypeAdapter(Ref.class).toXml(writer, context,
                        readref, "ref");
            }
            Video readvideo = value.getVideo();
            if (readvideo != null) {
                context
                        .getTypeAdapter(Video.class).toXml(writer, context,
                        readvideo, "video");
            }
            // Closes the switch element after its children.
            writer.endElement();
        }
    }

    // Puts the reader's current path between the message parts.
    private static String pathMessage(XmlReader reader, String prefix, String suffix) {
        return prefix + reader.getPath() + suffix;
    }

}
