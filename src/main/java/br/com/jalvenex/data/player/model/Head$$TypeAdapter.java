/*
 * Converts a head element to a Head and back, in the generated TikXml style. Head takes no
 * attributes, so only namespace declarations, or any unknown attribute when exceptions are off,
 * get past the attribute loop. Each meta child is read by the Meta adapter from the TikXmlConfig
 * and appended to the list, which keeps document order. toXml writes one meta element per list
 * entry, in that same order.
 */
package br.com.jalvenex.data.player.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.typeadapter.AttributeBinder;
import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

/**
 * Maps Head to and from the XML element "head", in the form of the generated TikXml adapters.
 */
public class Head$$TypeAdapter implements TypeAdapter<Head>
{
	private Map<String, AttributeBinder<Head>> attributeBinders = new HashMap<>();
	private Map<String, ChildElementBinder<Head>> childElementBinders = new HashMap<>();

	public Head$$TypeAdapter()
	{
		childElementBinders.put("meta", new ChildElementBinder<Head>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Head target) throws IOException
			{
				// For <head><meta/><meta/></head>, the first call creates the list and both calls
				// add to it, giving two entries; a head with no meta never reaches this line.
				if (target.getMeta() == null)
				{
					target.setMeta(new ArrayList<Meta>());
				}
				target.getMeta().add((Meta) context.getTypeAdapter(Meta.class).fromXml(reader, context));
			}
		});
	}

	@Override
	public Head fromXml(XmlReader reader, TikXmlConfig context) throws IOException
	{
		Head model = new Head();

		while (reader.hasAttribute())
		{
			String att = reader.nextAttributeName();

			AttributeBinder<Head> binder = attributeBinders.get(att);
			if (binder == null)
			{
				// With exceptionOnUnreadXml on, any attribute on head other than an xmlns one ends
				// parsing with an IOException that names the attribute and the reader path.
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

				ChildElementBinder<Head> binder = childElementBinders.get(child);
				if (binder == null)
				{
					// An unknown child such as <title> is skipped whole when exceptions are off;
					// with them on, the first such child aborts the read.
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

			// Text directly inside head is never stored: it is skipped or, with exceptions on,
			// rejected.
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
	public void toXml(XmlWriter writer, TikXmlConfig context, Head model, String elementName) throws IOException
	{
		// A null model writes nothing, not even an empty element.
		if (model == null) return;

		if (elementName != null)
			writer.beginElement(elementName);
		else
			writer.beginElement("head");

		// A null list and an empty list both write head with no meta children.
		if (model.getMeta() != null)
		{
			for (Meta child : model.getMeta())
			{
				context.getTypeAdapter(Meta.class).toXml(writer, context, child, "meta");
			}
		}

		writer.endElement();
	}
}
