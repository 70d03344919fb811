/*
 * Converts an imagestream element to an Imagestream and back, in the generated TikXml style. The
 * constructor registers binders for the two attributes, src and type, which are copied as raw
 * strings; no child element is known. fromXml reads each attribute through its binder, then drains
 * any children and text. toXml writes only the attributes that are not null.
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
 * Maps Imagestream to and from the XML element "imagestream", in the form of the generated TikXml adapters.
 */
public class Imagestream$$TypeAdapter implements TypeAdapter<Imagestream>
{
	private Map<String, AttributeBinder<Imagestream>> attributeBinders = new HashMap<>();
	private Map<String, ChildElementBinder<Imagestream>> childElementBinders = new HashMap<>();

	public Imagestream$$TypeAdapter()
	{
		// Keyed by the exact attribute name, so matching is case-sensitive: an SRC attribute finds
		// no binder.
		attributeBinders.put("src", new AttributeBinder<Imagestream>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Imagestream target) throws IOException
			{
				target.setSrc(reader.nextAttributeValue());
			}
		});

		attributeBinders.put("type", new AttributeBinder<Imagestream>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Imagestream target) throws IOException
			{
				target.setType(reader.nextAttributeValue());
			}
		});
	}

	@Override
	public Imagestream fromXml(XmlReader reader, TikXmlConfig context) throws IOException
	{
		Imagestream model = new Imagestream();

		// Attributes are drained from the start tag before the child loop below begins.
		while (reader.hasAttribute())
		{
			String att = reader.nextAttributeName();

			AttributeBinder<Imagestream> binder = attributeBinders.get(att);
			// For <imagestream src="a" type="b" id="c"/>, src and type are bound and id is skipped
			// or, with exceptionOnUnreadXml on, rejected with an IOException.
			if (binder == null)
			{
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

				// The child table is empty, so every child element takes the skip-or-throw path.
				ChildElementBinder<Imagestream> binder = childElementBinders.get(child);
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

			break;
		}

		return model;
	}

	@Override
	public void toXml(XmlWriter writer, TikXmlConfig context, Imagestream model, String elementName) throws IOException
	{
		if (model == null) return;

		// The caller's element name takes precedence; "imagestream" is used only when none is
		// given.
		if (elementName != null)
			writer.beginElement(elementName);
		else
			writer.beginElement("imagestream");

		// A null field means the attribute is left out, so an Imagestream with only src set writes
		// an imagestream element that carries src alone.
		if (model.getSrc() != null) writer.attribute("src", model.getSrc());
		if (model.getType() != null) writer.attribute("type", model.getType());

		writer.endElement();
	}
}
