/*
 * Plugs XML conversion into Retrofit: request bodies are written by converter b and response
 * bodies are read by converter c, and both share the one t.k.a.a instance held here.
 */
package t.k.a.g;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class a extends Converter.Factory {

    public final t.k.a.a tikXml;

    public a(final t.k.a.a tikXml) {
        // A null instance is rejected here, at construction, rather than on the first request.
        Objects.requireNonNull(tikXml,
            "TikXml (passed as parameter) is null");
        this.tikXml = tikXml;
    }

    /**
     * Every request type is accepted, whatever its annotations.
     */
    @Override public Converter<?, RequestBody> requestBodyConverter(final Type type, final Annotation[] parameterAnnotations,
                                                                    final Annotation[] methodAnnotations, final Retrofit retrofit) {
        return new b<>(tikXml);
    }

    @Override public Converter<ResponseBody, ?> responseBodyConverter(final Type type, final Annotation[] annotations,
                                                                      final Retrofit retrofit) {
        // Only plain Class types get a response converter. For a parameterised type such as
        // List<Item>, null is returned, which tells Retrofit to ask the next registered factory.
        if (!(type instanceof Class)) {
            return null;
        }
        final Class<?> rawType = (Class) type;
        return new c<>(tikXml, rawType);
    }
}
