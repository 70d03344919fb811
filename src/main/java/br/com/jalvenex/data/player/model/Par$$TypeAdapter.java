package br.com.jalvenex.data.player.model;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import t.k.a.e;
import t.k.a.f;
import app.xml.adapter.b;
import app.xml.adapter.c;

/**
 * No attribute binders exist, so every attribute is unmapped: it is skipped when context.a is
 * false or the name starts with "xmlns", and otherwise throws an IOException.
 */
public class Par$$TypeAdapter implements c<Par>
{
	private Map<String, b<Par>> childElementBinders = new HashMap<>();

	public Par$$TypeAdapter()
	{
		childElementBinders.put("textstream", new b<Par>()
		{
			@Override
			public void fromXml(e reader, t.k.a.b context, Par target) throws IOException
			{
				target.setTextstream((Textstream) context.b.a(Textstream.class).fromXml(reader, context));
			}
		});

		// Element "switch" maps to setSswith. toXml writes the same name back, so change both
		// together.
		childElementBinders.put("switch", new b<Par>()
		{
			@Override
			public void fromXml(e reader, t.k.a.b context, Par target) throws IOException
			{
				target.setSswith((Sswith) context.b.a(Sswith.class).fromXml(reader, context));
			}
		});

		childElementBinders.put("imagestream", new b<Par>()
		{
			@Override
			public void fromXml(e reader, t.k.a.b context, Par target) throws IOException
			{
				target.setImagestream((Imagestream) context.b.a(Imagestream.class).fromXml(reader, context));
			}
		});
	}

	@Override
	public Par fromXml(e reader, t.k.a.b context) throws IOException
	{
		Par model = new Par();

		while (reader.f())
		{
			String att = reader.l();

			// Every attribute reaches this check, because Par binds none.
			if (!context.a || att.startsWith("xmlns"))
			{
				reader.v();
				continue;
			}

			throw new IOException(t.a.b.a.a.p(reader, t.a.b.a.a.d0("Could not map the xml attribute with the name '", att, "' at path "), " to java class. " + "Have you annotated such a field in your java class to map this xml attribute? " + "Otherwise you can turn this error message off with " + "TikXml.Builder().exceptionOnUnreadXml(false).build()."));
		}

		while (true)
		{
			// A child with no binder is skipped only when context.a is false. Otherwise parsing
			// fails with an IOException.
			if (reader.g())
			{
				reader.a();
				String child = reader.n();

				b<Par> T = childElementBinders.get(child);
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

			// Text inside par is skipped or rejected under the same context.a rule.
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
	public void toXml(f writer, t.k.a.b context, Par model, String elementName) throws IOException
	{
		if (model == null) return;

		// With no element name given, the default is "par".
		if (elementName != null)
			writer.b(elementName);
		else
			writer.b("par");

		// Children are written in the order textstream, switch, imagestream, and null ones are
		// left out.
		if (model.getTextstream() != null) context.b.a(Textstream.class).toXml(writer, context, model.getTextstream(), "textstream");
		if (model.getSswith() != null) context.b.a(Sswith.class).toXml(writer, context, model.getSswith(), "switch");
		if (model.getImagestream() != null) context.b.a(Imagestream.class).toXml(writer, context, model.getImagestream(), "imagestream");

		writer.c();
	}

}
