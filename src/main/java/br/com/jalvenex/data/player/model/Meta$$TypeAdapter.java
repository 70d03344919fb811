/*
 * Converts a meta element to a Meta and back, in the generated TikXml style. The name and content
 * attributes are copied through the two binders set up in the constructor, and no child element is
 * known. fromXml reads the start tag's attributes, then walks the element's children and text,
 * skipping or rejecting each one according to exceptionOnUnreadXml. toXml writes name and content
 * back when they are set.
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
 * Maps Meta to and from the XML element "meta", in the form of the generated TikXml adapters.
 */
public class Meta$$TypeAdapter implements TypeAdapter<Meta>
{
	private Map<String, AttributeBinder<Meta>> attributeBinders = new HashMap<>();
	private Map<String, ChildElementBinder<Meta>> childElementBinders = new HashMap<>();

	public Meta$$TypeAdapter()
	{
		// Values are stored exactly as the reader returns them, with no trimming or conversion.
		attributeBinders.put("name", new AttributeBinder<Meta>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Meta target) throws IOException
			{
				target.setName(reader.nextAttributeValue());
			}
		});

		attributeBinders.put("content", new AttributeBinder<Meta>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Meta target) throws IOException
			{
				target.setContent(reader.nextAttributeValue());
			}
		});
	}

	@Override
	public Meta fromXml(XmlReader reader, TikXmlConfig context) throws IOException
	{
		// A new Meta per element, so attributes missing from the tag stay null: <meta
		// name="lock"/> gives name "lock" and content null.
		Meta model = new Meta();

		while (reader.hasAttribute())
		{
			String att = reader.nextAttributeName();

			AttributeBinder<Meta> binder = attributeBinders.get(att);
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
			// Each branch either consumes input and continues or throws, so the loop ends when
			// neither a child element nor text remains.
			if (reader.hasElement())
			{
				reader.beginElement();
				String child = reader.nextElementName();

				ChildElementBinder<Meta> binder = childElementBinders.get(child);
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

				// Text inside meta, as in <meta>x</meta>, is dropped when exceptions are off.
				throw new IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class.");
			}

			break;
		}

		return model;
	}

	@Override
	public void toXml(XmlWriter writer, TikXmlConfig context, Meta model, String elementName) throws IOException
	{
		if (model == null) return;

		if (elementName != null)
			writer.beginElement(elementName);
		else
			writer.beginElement("meta");

		// Name is written before content, so the output attribute order is fixed whatever order
		// the input had.
		if (model.getName() != null) writer.attribute("name", model.getName());
		if (model.getContent() != null) writer.attribute("content", model.getContent());

		writer.endElement();
	}
}
