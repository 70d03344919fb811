/*
 * Maps a video element's src, system-bitrate, width and height attributes to a Video and back.
 * Reading looks up each attribute name in a map built by the constructor, and a match stores the
 * raw string through the matching setter. Unknown names throw or are skipped according to
 * exceptionOnUnreadXml, and names starting with "xmlns" are always skipped. Video maps no children
 * or text, so any that appear are rejected or drained. Writing opens the element and emits only
 * the non-null attributes.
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

public class Video$$TypeAdapter implements TypeAdapter<Video> {

    /**
     * Keys are exact, case-sensitive attribute names. The hyphenated XML name "system-bitrate" is
     * mapped to the systemBitrate property by its binder, not by any automatic name conversion.
     */
    private Map<String, AttributeBinder<Video>> attributeBinders = new HashMap<>();

    public Video$$TypeAdapter() {
        attributeBinders.put("src", new AttributeBinder<Video>() {

            @Override
            public void fromXml(XmlReader reader, TikXmlConfig context,
                                Video value) throws IOException {
                String read = reader.nextAttributeValue();
                value.setSrc(read);
            }

        });
        attributeBinders.put("system-bitrate", new AttributeBinder<Video>() {

            @Override
            public void fromXml(XmlReader reader, TikXmlConfig context,
                                Video value) throws IOException {
                String read = reader.nextAttributeValue();
                value.setSystemBitrate(read);
            }

        });
        attributeBinders.put("width", new AttributeBinder<Video>() {

            @Override
            public void fromXml(XmlReader reader, TikXmlConfig context,
                                Video value) throws IOException {
                // Width and height stay strings. "640" is stored as "640", and a non-numeric value
                // is accepted unchanged, since nothing here parses it.
                String read = reader.nextAttributeValue();
                value.setWidth(read);
            }

        });
        attributeBinders.put("height", new AttributeBinder<Video>() {

            @Override
            public void fromXml(XmlReader reader, TikXmlConfig context,
                                Video value) throws IOException {
                String read = reader.nextAttributeValue();
                value.setHeight(read);
            }

        });

    }

    @Override
    public Video fromXml(XmlReader reader, TikXmlConfig context)
            throws IOException {
        Video value = new Video();
        // Example: src="v.mp4" width="640" codec="x" with the flag on sets src and width, then
        // throws on codec. With the flag off, codec is skipped and height and system-bitrate stay
        // null.
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            AttributeBinder<Video> fieldReader = attributeBinders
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
        // Nothing inside a video element maps to a field, so this loop only rejects or discards
        // the element's content.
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
                        // Each pass opens one unknown child and discards its whole subtree before
                        // checking for another.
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
                    // Discards the text so the loop can reach the element's end.
                    reader.skipTextContent();
                }
            }
        }
        return value;
    }

    @Override
    public void toXml(XmlWriter writer, TikXmlConfig context,
                      Video value, String elementName) throws IOException {
        // A null value writes nothing.
        if (value != null) {
            if (elementName == null) {
                // "video" is used only when the caller passes no element name.
                writer.beginElement("video");
            } else {
                writer.beginElement(elementName);
            }
            // Attributes are written in src, system-bitrate, width, height order, and any null
            // value leaves its attribute out.
            String readsrc = value.getSrc();
            if (readsrc != null) {
                writer.attribute("src", readsrc);
            }
            String readsystemBitrate = value.getSystemBitrate();
            if (readsystemBitrate != null) {
                writer.attribute("system-bitrate", readsystemBitrate);
            }
            String readwidth = value.getWidth();
            if (readwidth != null) {
                writer.attribute("width", readwidth);
            }
            String readheight = value.getHeight();
            if (readheight != null) {
                writer.attribute("height", readheight);
            }
            // Closes the element; this adapter never writes children into it.
            writer.endElement();
        }
    }

    // Puts the reader's current path between the message parts.
    private static String pathMessage(XmlReader reader, String prefix, String suffix) {
        return prefix + reader.getPath() + suffix;
    }

}
