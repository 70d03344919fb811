package br.com.jalvenex.data.player.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import t.k.a.e;
import t.k.a.f;
import app.xml.adapter.a;
import app.xml.adapter.b;
import app.xml.adapter.c;

/**
 * Maps Ref: eleven string attributes, plus repeated param children collected into a list.
 */
public class Ref$$TypeAdapter implements c<Ref>
{
	private Map<String, a<Ref>> attributeBinders = new HashMap<>();
	private Map<String, b<Ref>> childElementBinders = new HashMap<>();

	public Ref$$TypeAdapter()
	{
		attributeBinders.put("dur", new a<Ref>()
		{
			@Override
			public void fromXml(e reader, t.k.a.b context, Ref target) throws IOException
			{
				target.setDur(reader.m());
			}
		});
		attributeBinders.put("security", new a<Ref>()
		{
			@Override
			public void fromXml(e reader, t.k.a.b context, Ref target) throws IOException
			{
				target.setSecurity(reader.m());
			}
		});
		attributeBinders.put("src", new a<Ref>()
		{
			@Override
			public void fromXml(e reader, t.k.a.b context, Ref target) throws IOException
			{
				target.setSrc(reader.m());
			}
		});
		attributeBinders.put("ratings", new a<Ref>()
		{
			@Override
			public void fromXml(e reader, t.k.a.b context, Ref target) throws IOException
			{
				target.setRatings(reader.m());
			}
		});
		attributeBinders.put("width", new a<Ref>()
		{
			@Override
			public void fromXml(e reader, t.k.a.b context, Ref target) throws IOException
			{
				target.setWidth(reader.m());
			}
		});
		attributeBinders.put("guid", new a<Ref>()
		{
			@Override
			public void fromXml(e reader, t.k.a.b context, Ref target) throws IOException
			{
				target.setGuid(reader.m());
			}
		});
		// The XML attribute "abstract" fills description. toXml writes it back under "abstract",
		// not "description".
		attributeBinders.put("abstract", new a<Ref>()
		{
			@Override
			public void fromXml(e reader, t.k.a.b context, Ref target) throws IOException
			{
				target.setDescription(reader.m());
			}
		});
		attributeBinders.put("categories", new a<Ref>()
		{
			@Override
			public void fromXml(e reader, t.k.a.b context, Ref target) throws IOException
			{
				target.setCategories(reader.m());
			}
		});
		attributeBinders.put("title", new a<Ref>()
		{
			@Override
			public void fromXml(e reader, t.k.a.b context, Ref target) throws IOException
			{
				target.setTitle(reader.m());
			}
		});
		attributeBinders.put("type", new a<Ref>()
		{
			@Override
			public void fromXml(e reader, t.k.a.b context, Ref target) throws IOException
			{
				target.setType(reader.m());
			}
		});
		attributeBinders.put("height", new a<Ref>()
		{
			@Override
			public void fromXml(e reader, t.k.a.b context, Ref target) throws IOException
			{
				target.setHeight(reader.m());
			}
		});

		childElementBinders.put("param", new b<Ref>()
		{
			@Override
			public void fromXml(e reader, t.k.a.b context, Ref target) throws IOException
			{
				// The list is created on the first param child, so a Ref without params keeps
				// getParam() null rather than an empty list.
				if(target.getParam()==null)
				{
					target.setParam(new ArrayList<Param>());
				}

				// Each param is appended in document order, and duplicates are kept.
				target.getParam().add((Param) context.b.a(Param.class).fromXml(reader, context));
			}
		});
	}

	@Override
	public Ref fromXml(e reader, t.k.a.b context) throws IOException
	{
		Ref model = new Ref();

		// An attribute that appears twice is bound twice, so the last value wins.
		while (reader.f())
		{
			String att = reader.l();

			a<Ref> T = attributeBinders.get(att);
			if (T == null)
			{
				// An unmapped attribute is skipped when context.a is false or its name starts with
				// "xmlns"; otherwise an IOException names it.
				if (!context.a || att.startsWith("xmlns"))
				{
					reader.v();
					continue;
				}

				throw new IOException(t.a.b.a.a.p(reader, t.a.b.a.a.d0("Could not map the xml attribute with the name '", att, "' at path "), " to java class. " + "Have you annotated such a field in your java class to map this xml attribute? " + "Otherwise you can turn this error message off with " + "TikXml.Builder().exceptionOnUnreadXml(false).build()."));
			}

			T.fromXml(reader, context, model);
		}

		while (true)
		{
			if (reader.g())
			{
				reader.a();
				String child = reader.n();

				b<Ref> T = childElementBinders.get(child);
				// A child other than param is skipped only when context.a is false. Otherwise
				// parsing fails with an IOException.
				if (T == null)
				{
					if (!context.a)
					{
						reader.w();
						continue;
					}

					throw new IOException(t.a.b.a.a.p(reader, t.a.b.a.a.d0("Could not map the xml element with the tag name <", child, "> at path '"), "' to java class. " + "Have you annotated such a field in your java class to map this xml attribute? " + "Otherwise you can turn this error message off with " + "TikXml.Builder().exceptionOnUnreadXml(false).build()."));
				}

				T.fromXml(reader, context, model);

				reader.c();

				continue;
			}

			// Text content is skipped or rejected under the same context.a rule.
			if (reader.h())
			{
				if (!context.a)
				{
					reader.x();
					continue;
				}

				throw new IOException(t.a.b.a.a.p(reader, t.a.b.a.a.Y("Could not map the xml element's text content at path '"), " to java class. " + "Have you annotated such a field in your java class to map the xml element's text content? " + "Otherwise you can turn this error message off" + " with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
			}

			break;
		}

		return model;
	}

	@Override
	public void toXml(f writer, t.k.a.b context, Ref model, String elementName) throws IOException
	{
		if (model == null) return;

		// With no element name given, the default is "ref".
		if (elementName != null)
			writer.b(elementName);
		else
			writer.b("ref");

		// All attributes are written before any param child, and null ones are left out.
		if (model.getDur() != null) writer.a("dur", model.getDur());
		if (model.getSecurity() != null) writer.a("security", model.getSecurity());
		if (model.getSrc() != null) writer.a("src", model.getSrc());
		if (model.getRatings() != null) writer.a("ratings", model.getRatings());
		if (model.getWidth() != null) writer.a("width", model.getWidth());
		if (model.getGuid() != null) writer.a("guid", model.getGuid());
		if (model.getDescription() != null) writer.a("abstract", model.getDescription());
		if (model.getCategories() != null) writer.a("categories", model.getCategories());
		if (model.getTitle() != null) writer.a("title", model.getTitle());
		if (model.getType() != null) writer.a("type", model.getType());
		if (model.getHeight() != null) writer.a("height", model.getHeight());

		if (model.getParam() != null)
		{
			List<Param> param = model.getParam();
			// The size is read once, so the list must not change while it is written. Each entry
			// is emitted in list order as a "param" element.
			for (int i = 0, end = param.size(); i < end; i++)
			{
				Param child = param.get(i);
				context.b.a(Param.class).toXml(writer, context, child, "param");
			}
		}
		writer.c();
	}

}
