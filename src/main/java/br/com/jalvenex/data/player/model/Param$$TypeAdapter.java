/*
 * Converts a param element to a Param and back, in the generated TikXml style. The constructor
 * maps the name and value attributes to their setters and leaves the child table empty. fromXml
 * fills a new Param from the start tag, then passes over any children and text. toXml writes only
 * the attributes that are set. Whether unknown input is dropped or raises an IOException is
 * decided by the TikXmlConfig's exceptionOnUnreadXml flag, which is checked at each unknown item.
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
 * Maps Param to and from the XML element "param", in the form of the generated TikXml adapters.
 */
public class Param$$TypeAdapter implements TypeAdapter<Param>
{
	/**
	 * Filled once per adapter instance in the constructor and only read afterwards.
	 */
	private Map<String, AttributeBinder<Param>> attributeBinders = new HashMap<>();
	private Map<String, ChildElementBinder<Param>> childElementBinders = new HashMap<>();

	public Param$$TypeAdapter()
	{
		attributeBinders.put("name", new AttributeBinder<Param>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Param target) throws IOException
			{
				target.setName(reader.nextAttributeValue());
			}
		});

		attributeBinders.put("value", new AttributeBinder<Param>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Param target) throws IOException
			{
				target.setValue(reader.nextAttributeValue());
			}
		});
	}

	@Override
	public Param fromXml(XmlReader reader, TikXmlConfig context) throws IOException
	{
		// For <param name="exception" value="x"/>, the loop below calls the name binder, then the
		// value binder, giving name "exception" and value "x".
		Param model = new Param();

		while (reader.hasAttribute())
		{
			String att = reader.nextAttributeName();

			AttributeBinder<Param> binder = attributeBinders.get(att);
			if (binder == null)
			{
				// Names starting with xmlns are never treated as data, whatever the flag says.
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

				ChildElementBinder<Param> binder = childElementBinders.get(child);
				if (binder == null)
				{
					if (!context.exceptionOnUnreadXml())
					{
						// This path calls no endElement, unlike the bound path below: the skip
						// consumes the unknown child.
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
	public void toXml(XmlWriter writer, TikXmlConfig context, Param model, String elementName) throws IOException
	{
		// Writing a null Param does nothing.
		if (model == null) return;

		if (elementName != null)
			writer.beginElement(elementName);
		else
			writer.beginElement("param");

		if (model.getName() != null) writer.attribute("name", model.getName());
		if (model.getValue() != null) writer.attribute("value", model.getValue());

		writer.endElement();
	}
}
