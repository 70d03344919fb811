/*
 * Reads and writes a ref element as a Ref using TikXml. The constructor registers eleven attribute
 * binders that copy each value as raw text with no parsing, and one child binder for param.
 * fromXml consumes every attribute through the table, then loops over children. Repeated param
 * elements are appended, in document order, to a list that is created on first use. Unknown names
 * and stray text are skipped when exceptionOnUnreadXml is off and otherwise raise IOException.
 * toXml writes the non-null attributes in a fixed order and then one param element per list entry.
 */
package br.com.jalvenex.data.player.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.typeadapter.AttributeBinder;
import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;
import com.tickaroo.tikxml.TikXmlConfig;

public class Ref$$TypeAdapter implements TypeAdapter<Ref>
{
	/**
	 * Both tables are filled once in the constructor and only read afterwards.
	 */
	private Map<String, AttributeBinder<Ref>> attributeBinders = new HashMap<>();
	private Map<String, ChildElementBinder<Ref>> childElementBinders = new HashMap<>();

	public Ref$$TypeAdapter()
	{
		attributeBinders.put("dur", new AttributeBinder<Ref>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Ref target) throws IOException
			{
				// Duration, width and height are kept as the exact attribute text; no number or
				// time parsing happens here.
				target.setDur(reader.nextAttributeValue());
			}
		});
		attributeBinders.put("security", new AttributeBinder<Ref>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Ref target) throws IOException
			{
				target.setSecurity(reader.nextAttributeValue());
			}
		});
		attributeBinders.put("src", new AttributeBinder<Ref>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Ref target) throws IOException
			{
				target.setSrc(reader.nextAttributeValue());
			}
		});
		attributeBinders.put("ratings", new AttributeBinder<Ref>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Ref target) throws IOException
			{
				target.setRatings(reader.nextAttributeValue());
			}
		});
		attributeBinders.put("width", new AttributeBinder<Ref>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Ref target) throws IOException
			{
				target.setWidth(reader.nextAttributeValue());
			}
		});
		attributeBinders.put("guid", new AttributeBinder<Ref>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Ref target) throws IOException
			{
				target.setGuid(reader.nextAttributeValue());
			}
		});
		attributeBinders.put("abstract", new AttributeBinder<Ref>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Ref target) throws IOException
			{
				// The XML attribute "abstract" fills the description field, and toXml writes that
				// field back under "abstract".
				target.setDescription(reader.nextAttributeValue());
			}
		});
		attributeBinders.put("categories", new AttributeBinder<Ref>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Ref target) throws IOException
			{
				target.setCategories(reader.nextAttributeValue());
			}
		});
		attributeBinders.put("title", new AttributeBinder<Ref>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Ref target) throws IOException
			{
				target.setTitle(reader.nextAttributeValue());
			}
		});
		attributeBinders.put("type", new AttributeBinder<Ref>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Ref target) throws IOException
			{
				target.setType(reader.nextAttributeValue());
			}
		});
		attributeBinders.put("height", new AttributeBinder<Ref>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Ref target) throws IOException
			{
				target.setHeight(reader.nextAttributeValue());
			}
		});

		childElementBinders.put("param", new ChildElementBinder<Ref>()
		{
			@Override
			public void fromXml(XmlReader reader, TikXmlConfig context, Ref target) throws IOException
			{
				// The list is created only when the first param child arrives, so a ref with no
				// params keeps a null list.
				if(target.getParam()==null)
				{
					target.setParam(new ArrayList<Param>());
				}

				// Each param is appended, so three param children give a list of size 3 in the
				// order they appear.
				target.getParam().add((Param) context.getTypeAdapter(Param.class).fromXml(reader, context));
			}
		});
	}

	@Override
	public Ref fromXml(XmlReader reader, TikXmlConfig context) throws IOException
	{
		Ref model = new Ref();

		while (reader.hasAttribute())
		{
			String att = reader.nextAttributeName();

			AttributeBinder<Ref> T = attributeBinders.get(att);
			if (T == null)
			{
				// Names starting with "xmlns" are always skipped; any other unknown name throws
				// only in strict mode.
				if (!context.exceptionOnUnreadXml() || att.startsWith("xmlns"))
				{
					reader.skipAttributeValue();
					continue;
				}

				throw new IOException("Could not map the xml attribute with the name '" + att + "' at path " + reader.getPath() + " to java class. " + "Have you annotated such a field in your java class to map this xml attribute? " + "Otherwise you can turn this error message off with " + "TikXml.Builder().exceptionOnUnreadXml(false).build().");
			}

			// The binder reads the value itself, which moves the reader on to the next attribute.
			T.fromXml(reader, context, model);
		}

		// The loop ends when the ref element has no child element or text left; the caller closes
		// it.
		while (true)
		{
			if (reader.hasElement())
			{
				reader.beginElement();
				String child = reader.nextElementName();

				ChildElementBinder<Ref> T = childElementBinders.get(child);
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

				// For param, the binder appends one entry, and endElement below then closes that
				// child.
				T.fromXml(reader, context, model);

				reader.endElement();

				continue;
			}

			if (reader.hasTextContent())
			{
				// Text directly inside ref is not mapped, so it is either skipped or reported.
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
	public void toXml(XmlWriter writer, TikXmlConfig context, Ref model, String elementName) throws IOException
	{
		// A null model writes nothing.
		if (model == null) return;

		// "ref" is used only when the caller passes no element name.
		if (elementName != null)
			writer.beginElement(elementName);
		else
			writer.beginElement("ref");

		// Attributes are written before the param children, in this fixed order, and null values
		// are left out.
		if (model.getDur() != null) writer.attribute("dur", model.getDur());
		if (model.getSecurity() != null) writer.attribute("security", model.getSecurity());
		if (model.getSrc() != null) writer.attribute("src", model.getSrc());
		if (model.getRatings() != null) writer.attribute("ratings", model.getRatings());
		if (model.getWidth() != null) writer.attribute("width", model.getWidth());
		if (model.getGuid() != null) writer.attribute("guid", model.getGuid());
		if (model.getDescription() != null) writer.attribute("abstract", model.getDescription());
		if (model.getCategories() != null) writer.attribute("categories", model.getCategories());
		if (model.getTitle() != null) writer.attribute("title", model.getTitle());
		if (model.getType() != null) writer.attribute("type", model.getType());
		if (model.getHeight() != null) writer.attribute("height", model.getHeight());

		// A null list writes no param elements; an empty list also writes none.
		if (model.getParam() != null)
		{
			List<Param> param = model.getParam();
			// The size is read once before the loop, so the list must not change while it is being
			// written.
			for (int i = 0, end = param.size(); i < end; i++)
			{
				Param child = param.get(i);
				context.getTypeAdapter(Param.class).toXml(writer, context, child, "param");
			}
		}
		// This closes the ref element only after every param child has been written inside it.
		writer.endElement();
	}

}
