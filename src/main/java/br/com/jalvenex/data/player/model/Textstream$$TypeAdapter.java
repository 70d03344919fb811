/*
 * Maps a textstream element's src, type and lang attributes to a Textstream and back. Reading
 * looks up each attribute name in a map filled by the constructor; known names store the raw
 * string on the object. Unknown names fail or are skipped according to exceptionOnUnreadXml,
 * except that names starting with "xmlns" are always skipped. The element has no mapped children
 * or text, so any that appear are treated as unread. Writing opens the element and adds only the
 * attributes whose values are non-null.
 */
package br.com.jalvenex.data.player.model;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.typeadapter.AttributeBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

public class Textstream$$TypeAdapter implements TypeAdapter<Textstream> {

    /**
     * Keys are the exact attribute names and the lookup is case-sensitive, so "SRC" would not
     * match the "src" binder.
     */
    private Map<String, AttributeBinder<Textstream>> attributeBinders = new HashMap<>();

    public Textstream$$TypeAdapter() {
        attributeBinders.put("src", new AttributeBinder<Textstream>() {

            @Override
            public void fromXml(XmlReader reader, TikXmlConfig context,
                                Textstream value) throws IOException {
                // The value is stored as the raw string, with no parsing or trimming.
                String read = reader.nextAttributeValue();
                value.setSrc(read);
            }

        });
        attributeBinders.put("type", new AttributeBinder<Textstream>() {

            @Override
            public void fromXml(XmlReader reader, TikXmlConfig context,
                                Textstream value) throws IOException {
                String read = reader.nextAttributeValue();
                value.setType(read);
            }

        });
        attributeBinders.put("lang", new AttributeBinder<Textstream>() {

            @Override
            public void fromXml(XmlReader reader, TikXmlConfig context,
                                Textstream value) throws IOException {
                String read = reader.nextAttributeValue();
                value.setLang(read);
            }

        });

    }

    @Override
    public Textstream fromXml(XmlReader reader, TikXmlConfig context)
            throws IOException {
        Textstream value = new Textstream();
        // Example: src="a.vtt" lang="en" foo="x" with the flag on sets src and lang, then throws
        // on foo. With the flag off, foo is skipped and the result has type still null.
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            AttributeBinder<Textstream> fieldReader = attributeBinders
                    .get(attributeName);
            if (fieldReader != null) {
                fieldReader.fromXml(reader, context, value);
            } else {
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
        }
        // Textstream maps nothing inside the element, so this loop only rejects or drains whatever
        // content the element has.
        while (reader.hasElement() || reader.hasTextContent()) {
            if (reader.hasElement()) {
                if (context.exceptionOnUnreadXml()) {
                    throw new IOException(
                            "Could not map the xml element "
                                    + "with the tag name '"
                                    + reader.nextElementName()
                                    + "' at path "
                                    + reader.getPath()
                                    + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
                } else {
                    // Must skip the XML elements
                    // until the current end Xml tag is reached.
                    while (reader.hasElement()) {
                        // Each pass opens one unknown child and discards its subtree, moving the
                        // reader on to the next sibling or to text.
                        reader.beginElement();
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
                    // Discards the text so the outer loop can reach the end of the element.
                    reader.skipTextContent();
                }
            }
        }
        return value;
    }

    @Override
    public void toXml(XmlWriter writer, TikXmlConfig context,
                      Textstream value, String elementName) throws IOException {
        // A null value writes nothing, not even an empty element.
        if (value != null) {
            if (elementName == null) {
                // "textstream" is used only when the caller gives no element name.
                writer.beginElement("textstream");
            } else {
                writer.beginElement(elementName);
            }
            // Attributes are written in src, type, lang order, and a null value leaves its
            // attribute out. A read followed by a write therefore keeps only known attributes that
            // were present.
            String readsrc = value.getSrc();
            if (readsrc != null) {
                writer.attribute("src", readsrc);
            }
            String readtype = value.getType();
            if (readtype != null) {
                writer.attribute("type", readtype);
            }
            String readlang = value.getLang();
            if (readlang != null) {
                writer.attribute("lang", readlang);
            }
            // Closes the element, which never gets children from this adapter.
            writer.endElement();
        }
    }

    // Puts the reader's current path between the message parts.
    private static String pathMessage(XmlReader reader, String prefix, String suffix) {
        return prefix + reader.getPath() + suffix;
    }

}
