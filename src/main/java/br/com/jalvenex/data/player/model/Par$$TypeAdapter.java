/*
 * Reads and writes a par element as a Par using TikXml. Par has no attribute table, so fromXml
 * skips every attribute when exceptionOnUnreadXml is off, and in strict mode it skips only names
 * starting with "xmlns" and throws on any other. The child binders map textstream, switch and
 * imagestream to their own adapters from the config. The switch element is stored through
 * setSswith and written back under the tag "switch". Each child slot holds one object, so a
 * repeated child replaces the earlier one.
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

public class Par$$TypeAdapter implements TypeAdapter<Par>
{
	/**
	 * The table is filled once in the constructor; an unknown child name misses it and goes to the
	 * skip-or-throw path.
	 */
	private Map<String, ChildElementBinder<Par>> childElementBinders = new HashMap<>();

	public Par$$TypeAdapter()
	{
		childElementBinders.put("textstream", new ChildElementBinder<Par>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Par target) throws IOException
			{
				// A second textstream child calls this setter again and overwrites the first, so
				// only the last one survives.
				target.setTextstream((Textstream) context.getTypeAdapter(Textstream.class).fromXml(reader, context));
			}
		});

		childElementBinders.put("switch", new ChildElementBinder<Par>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Par target) throws IOException
			{
				// The XML tag is "switch" but the value goes into the sswith field; toXml uses the
				// same tag name on the way out.
				target.setSswith((Sswith) context.getTypeAdapter(Sswith.class).fromXml(reader, context));
			}
		});

		childElementBinders.put("imagestream", new ChildElementBinder<Par>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Par target) throws IOException
			{
				target.setImagestream((Imagestream) context.getTypeAdapter(Imagestream.class).fromXml(reader, context));
			}
		});
	}

	@Override
	public Par fromXml(XmlReader reader, TikXmlConfig context) throws IOException
	{
		Par model = new Par();

		while (reader.hasAttribute())
		{
			String att = reader.nextAttributeName();

			// With no attribute binders, an attribute such as "id" is skipped in lenient mode and
			// throws in strict mode.
			if (!context.exceptionOnUnreadXml() || att.startsWith("xmlns"))
			{
				reader.skipAttributeValue();
				continue;
			}

			throw new IOException("Could not map the xml attribute with the name '" + att + "' at path " + reader.getPath() + " to java class. " + "Have you annotated such a field in your java class to map this xml attribute? " + "Otherwise you can turn this error message off with " + "TikXml.Builder().exceptionOnUnreadXml(false).build().");
		}

		// The loop ends when the par element has no child element or text left; the caller closes
		// it.
		while (true)
		{
			if (reader.hasElement())
			{
				reader.beginElement();
				String child = reader.nextElementName();

				ChildElementBinder<Par> T = childElementBinders.get(child);
				if (T == null)
				{
					if (!context.exceptionOnUnreadXml())
					{
						// The unknown child is consumed along with its end, so endElement is not
						// called on this path.
						reader.skipRemainingElement();
						continue;
					}

					throw new IOException("Could not map the xml element with the tag name <" + child + "> at path '" + reader.getPath() + "' to java class. " + "Have you annotated such a field in your java class to map this xml attribute? " + "Otherwise you can turn this error message off with " + "TikXml.Builder().exceptionOnUnreadXml(false).build().");
				}

				// The binder reads the child's contents, and endElement below closes that child
				// before the loop looks for the next one.
				T.fromXml(reader, context, model);

				reader.endElement();

				continue;
			}

			if (reader.hasTextContent())
			{
				// Text directly inside par is not mapped, so it is either skipped or reported.
				if (!context.exceptionOnUnreadXml())
				{
					reader.skipTextContent();
					continue;
				}

				throw new IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. " + "Have you annotated such a field in your java class to map the xml element's text content? " + "Otherwise you can turn this error message off" + " with TikXml.Builder().exceptionOnUnreadXml(false).build().");
			}

			break;
		}

		return model;
	}

	@Override
	public void toXml(XmlWriter writer, TikXmlConfig context, Par model, String elementName) throws IOException
	{
		// A null model writes nothing.
		if (model == null) return;

		// "par" is used only when the caller passes no element name.
		if (elementName != null)
			writer.beginElement(elementName);
		else
			writer.beginElement("par");

		// Children are written in a fixed order (textstream, switch, imagestream), whatever order
		// they had in the source, and null slots are left out.
		if (model.getTextstream() != null) context.getTypeAdapter(Textstream.class).toXml(writer, context, model.getTextstream(), "textstream");
		if (model.getSswith() != null) context.getTypeAdapter(Sswith.class).toXml(writer, context, model.getSswith(), "switch");
		if (model.getImagestream() != null) context.getTypeAdapter(Imagestream.class).toXml(writer, context, model.getImagestream(), "imagestream");

		writer.endElement();
	}

}
