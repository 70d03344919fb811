package br.com.jalvenex.data.player.model;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import t.k.a.e;
import t.k.a.f;
import app.xml.adapter.a;
import app.xml.adapter.b;
import app.xml.adapter.c;

/**
 * Maps MovieData to and from XML: the xmlns attribute, plus head and body children that are
 * delegated to their own type adapters.
 */
public class MovieData$$TypeAdapter implements c<MovieData>
{
	private Map<String, a<MovieData>> attributeBinders = new HashMap<>();
	private Map<String, b<MovieData>> childElementBinders = new HashMap<>();

	public MovieData$$TypeAdapter()
	{
		attributeBinders.put("xmlns", new a<MovieData>()
		{
			@Override
			public void fromXml(e reader, t.k.a.b context, MovieData target) throws IOException
			{
				target.setXmlns(reader.m());
			}
		});

		childElementBinders.put("head", new b<MovieData>()
		{
			@Override
			public void fromXml(e reader, t.k.a.b context, MovieData target) throws IOException
			{
				target.setHead((Head) context.b.a(Head.class).fromXml(reader, context));
			}
		});

		childElementBinders.put("body", new b<MovieData>()
		{
			@Override
			public void fromXml(e reader, t.k.a.b context, MovieData target) throws IOException
			{
				target.setBody((Body) context.b.a(Body.class).fromXml(reader, context));
			}
		});
	}

	@Override
	public MovieData fromXml(e reader, t.k.a.b context) throws IOException
	{
		MovieData model = new MovieData();

		// Attributes are read before children. An unmapped attribute is skipped when context.a is
		// false or its name starts with "xmlns"; otherwise parsing fails with an IOException.
		while (reader.f())
		{
			String att = reader.l();

			a<MovieData> T = attributeBinders.get(att);
			if (T == null)
			{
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
			// A child with no binder is skipped only when context.a is false. Otherwise an
			// IOException names the tag and path.
			if (reader.g())
			{
				reader.a();
				String child = reader.n();

				b<MovieData> T = childElementBinders.get(child);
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

			// Text content has no mapping here, so it is skipped or rejected under the same
			// context.a rule.
			if (reader.h())
			{
				if (!context.a)
				{
					reader.x();
					continue;
				}

				throw new IOException(t.a.b.a.a.p(reader, t.a.b.a.a.Y("Could not map the xml element's text content at path '"), " to java class. " + "Have you annotated such a field in your java class to map the xml element's text content? " + "Otherwise you can turn this error message off" + " with TikXml.Builder().exceptionOnUnreadXml(false).build()."));
			}

			// Parsing ends once neither a child element nor text remains.
			break;
		}

		return model;
	}

	@Override
	public void toXml(f writer, t.k.a.b context, MovieData model, String elementName) throws IOException
	{
		// A null model writes nothing, not even the element.
		if (model == null) return;

		// With no element name given, the default is "smil".
		if (elementName != null)
			writer.b(elementName);
		else
			writer.b("smil");

		if (model.getXmlns() != null) writer.a("xmlns", model.getXmlns());
		// A null head or body is omitted, not written as an empty element.
		if (model.getHead() != null) context.b.a(Head.class).toXml(writer, context, model.getHead(), "head");
		if (model.getBody() != null) context.b.a(Body.class).toXml(writer, context, model.getBody(), "body");

		writer.c();
	}

}
