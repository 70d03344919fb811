/*
 * Reads and writes a smil element as a MovieData using the TikXml reader and writer. The
 * constructor fills two tables keyed by name: an attribute binder for xmlns, and child binders for
 * head and body that hand off to the Head and Body adapters taken from the config. fromXml
 * consumes every attribute first, then loops over child elements and text until neither is left. A
 * name missing from a table is skipped when exceptionOnUnreadXml is off, and otherwise raises an
 * IOException. toXml writes the same parts back and leaves out any that are null.
 */
package br.com.jalvenex.data.player.model;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.typeadapter.AttributeBinder;
import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;
import com.tickaroo.tikxml.TikXmlConfig;

public class MovieData$$TypeAdapter implements TypeAdapter<MovieData>
{
	/**
	 * Both tables are filled once in the constructor and only read afterwards, so one adapter
	 * instance can parse many documents.
	 */
	private Map<String, AttributeBinder<MovieData>> attributeBinders = new HashMap<>();
	private Map<String, ChildElementBinder<MovieData>> childElementBinders = new HashMap<>();

	public MovieData$$TypeAdapter()
	{
		attributeBinders.put("xmlns", new AttributeBinder<MovieData>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, MovieData target) throws IOException
			{
				target.setXmlns(reader.nextAttributeValue());
			}
		});

		childElementBinders.put("head", new ChildElementBinder<MovieData>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, MovieData target) throws IOException
			{
				// The nested adapter reads the head element's contents. The surrounding loop has
				// already opened the element and closes it after this returns.
				target.setHead((Head) context.getTypeAdapter(Head.class).fromXml(reader, context));
			}
		});

		childElementBinders.put("body", new ChildElementBinder<MovieData>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, MovieData target) throws IOException
			{
				target.setBody((Body) context.getTypeAdapter(Body.class).fromXml(reader, context));
			}
		});
	}

	@Override
	public MovieData fromXml(XmlReader reader, TikXmlConfig context) throws IOException
	{
		MovieData model = new MovieData();

		// The reader exposes attributes only before child content, so all of them are consumed in
		// this first loop.
		while (reader.hasAttribute())
		{
			String att = reader.nextAttributeName();

			AttributeBinder<MovieData> T = attributeBinders.get(att);
			if (T == null)
			{
				// The xmlns attribute itself is bound above, but an attribute such as
				// "xmlns:xlink" misses the table and is skipped even in strict mode.
				if (!context.exceptionOnUnreadXml() || att.startsWith("xmlns"))
				{
					reader.skipAttributeValue();
					continue;
				}

				throw new IOException("Could not map the xml attribute with the name '" + att + "' at path " + reader.getPath() + " to java class. " + "Have you annotated such a field in your java class to map this xml attribute? " + "Otherwise you can turn this error message off with " + "TikXml.Builder().exceptionOnUnreadXml(false).build().");
			}

			T.fromXml(reader, context, model);
		}

		// The loop ends when the current element has neither a child element nor text left,
		// meaning its end has been reached; the caller closes it.
		while (true)
		{
			if (reader.hasElement())
			{
				// The child is opened and its tag read, the matched binder consumes the contents,
				// and endElement then closes it.
				reader.beginElement();
				String child = reader.nextElementName();

				ChildElementBinder<MovieData> T = childElementBinders.get(child);
				if (T == null)
				{
					if (!context.exceptionOnUnreadXml())
					{
						// skipRemainingElement consumes the rest of the unknown child, so this
						// path continues without calling endElement.
						reader.skipRemainingElement();
						continue;
					}

					throw new IOException("Could not map the xml element with the tag name <" + child + "> at path '" + reader.getPath() + "' to java class. " + "Have you annotated such a field in your java class to map this xml attribute? " + "Otherwise you can turn this error message off with " + "TikXml.Builder().exceptionOnUnreadXml(false).build().");
				}

				T.fromXml(reader, context, model);

				reader.endElement();

				continue;
			}

			if (reader.hasTextContent())
			{
				// Text directly inside smil is not mapped, so it is either skipped or reported.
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
	public void toXml(XmlWriter writer, TikXmlConfig context, MovieData model, String elementName) throws IOException
	{
		// A null model writes nothing, not even an empty element.
		if (model == null) return;

		// A name given by the caller wins, and "smil" is used when the object is written as the
		// root.
		if (elementName != null)
			writer.beginElement(elementName);
		else
			writer.beginElement("smil");

		// The attribute is written before the children, because the writer needs attributes before
		// any child content.
		if (model.getXmlns() != null) writer.attribute("xmlns", model.getXmlns());
		if (model.getHead() != null) context.getTypeAdapter(Head.class).toXml(writer, context, model.getHead(), "head");
		if (model.getBody() != null) context.getTypeAdapter(Body.class).toXml(writer, context, model.getBody(), "body");

		writer.endElement();
	}

}
