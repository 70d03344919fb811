/*
 * Wraps Retrofit's standard Gson converter factory with a single exception: responses declared as
 * String go to GsonResponseBodyConverterToString, built from the same Gson. Other response types
 * and all request bodies use the standard Gson converters.
 */
package axis.android.sdk.client.base.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class GsonCustomConverterFactory extends Converter.Factory {
    /**
     * Marked nullable, but the constructor rejects null, so once built this is always set.
     */
    @Nullable
    private final Gson gson;

    @NonNull
    private final GsonConverterFactory gsonConverterFactory;

    private GsonCustomConverterFactory(@Nullable Gson gson) {
        // Failing fast here keeps both fields non-null for the factory's whole life.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
        this.gsonConverterFactory = GsonConverterFactory.create(gson);
    }

    @NonNull
    public static GsonCustomConverterFactory create(Gson gson) {
        return new GsonCustomConverterFactory(gson);
    }

    @Override
    @NonNull
    public Converter<ResponseBody, ?> responseBodyConverter(@NonNull Type type, Annotation[] annotations, Retrofit retrofit) {
        // equals compares the exact Type, so only String itself matches, and generic types such as
        // List<String> fall through to the Gson factory.
        if (type.equals(String.class)) {
            return new GsonResponseBodyConverterToString<>(gson, type);
        }

        return gsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    @NonNull
    public Converter<?, RequestBody> requestBodyConverter(@NonNull Type type,
                                                  Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Within this factory, request bodies have no String branch and use the standard Gson
        // converter.
        return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
