/*
 * Converts a body element to a Body and back, in the generated TikXml style. The constructor fills
 * the lookup tables once: Body takes no attributes, so the attribute table stays empty, and the
 * only child entry hands each seq element to the Seq adapter that the TikXmlConfig returns.
 * fromXml reads the attributes first, then loops over child elements and text until none are left.
 * toXml writes the element, and its seq only when one is set.
 */
package br.com.jalvenex.data.player.model;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.typeadapter.AttributeBinder;
import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

/**
 * Maps Body to and from the XML element "body", in the form of the generated TikXml adapters.
 */
public class Body$$TypeAdapter implements TypeAdapter<Body>
{
	/**
	 * Empty for Body, so every attribute goes down the unknown-attribute path in fromXml.
	 */
	private Map<String, AttributeBinder<Body>> attributeBinders = new HashMap<>();
	private Map<String, ChildElementBinder<Body>> childElementBinders = new HashMap<>();

	public Body$$TypeAdapter()
	{
		childElementBinders.put("seq", new ChildElementBinder<Body>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Body target) throws IOException
			{
				// A second seq child replaces the first, since the setter keeps only one Seq.
				target.setSeq((Seq) context.getTypeAdapter(Seq.class).fromXml(reader, context));
			}
		});
	}

	@Override
	public Body fromXml(XmlReader reader, TikXmlConfig context) throws IOException
	{
		Body model = new Body();

		while (reader.hasAttribute())
		{
			String att = reader.nextAttributeName();

			AttributeBinder<Body> binder = attributeBinders.get(att);
			if (binder == null)
			{
				// Unknown attributes are skipped when the config asks for no exceptions; namespace
				// declarations (names starting with xmlns) are skipped even when it does.
				if (!context.exceptionOnUnreadXml() || att.startsWith("xmlns"))
				{
					reader.skipAttributeValue();
					continue;
				}

				throw new IOException("Could not map the xml attribute with the name '" + att + "' at path " + reader.getPath() + " to java class.");
			}

			binder.fromXml(reader, context, model);
		}

		while (true)
		{
			if (reader.hasElement())
			{
				reader.beginElement();
				String child = reader.nextElementName();

				ChildElementBinder<Body> binder = childElementBinders.get(child);
				if (binder == null)
				{
					if (!context.exceptionOnUnreadXml())
					{
						reader.skipRemainingElement();
						continue;
					}

					throw new IOException("Could not map the xml element with the tag name <" + child + "> at path '" + reader.getPath() + "' to java class.");
				}

				binder.fromXml(reader, context, model);

				// The binder reads only the child's content, so the child entered at beginElement
				// is closed here.
				reader.endElement();

				continue;
			}

			if (reader.hasTextContent())
			{
				if (!context.exceptionOnUnreadXml())
				{
					reader.skipTextContent();
					continue;
				}

				throw new IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class.");
			}

			// With no child element and no text left, the end of body has been reached; the
			// caller, as at endElement above, consumes the closing tag.
			break;
		}

		return model;
	}

	@Override
	public void toXml(XmlWriter writer, TikXmlConfig context, Body model, String elementName) throws IOException
	{
		if (model == null) return;

		if (elementName != null)
			writer.beginElement(elementName);
		else
			writer.beginElement("body");

		// A null seq writes an empty body element.
		if (model.getSeq() != null) context.getTypeAdapter(Seq.class).toXml(writer, context, model.getSeq(), "seq");

		writer.endElement();
	}
}
