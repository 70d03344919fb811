/*
 * Thin Gson wrappers. Serialization uses a new Gson with default settings, and deserialization
 * accepts either a Class or a full reflective Type for generic targets. Malformed JSON is logged
 * at debug level and returned as null, not thrown, so callers must handle null. Both deserializers
 * check that the class or type is not null before parsing.
 */
package br.jalvenex.android.common.utils;

import android.support.annotation.Nullable;

import axis.android.sdk.objects.validation.Preconditions;
import axis.android.sdk.system.services.log.AxisLogger;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Utils for serializing/deserializing Json objects
 */
public final class JsonUtils {

    private static final String TAG = JsonUtils.class.getSimpleName();

    private JsonUtils() {
    }

    public static <T> String serializeToJson(T object) {
        return new Gson().toJson(object);
    }

    @Nullable
    public static <T> T deserializeFromJson(String json, Class<T> clazz) {
        Preconditions.checkNotNull(clazz, "null class for deserialization");

        // Turning the class into a Type lets this overload use the same fromJson call as the Type
        // overload.
        Type type = TypeToken.get(clazz).getType();
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            AxisLogger.instance().d(TAG, e.getMessage(), e);
        }

        return null;
    }

    @Nullable
    public static <T> T deserializeFromJson(String json, Type type) {
        Preconditions.checkNotNull(type, "null type for deserialization");

        try {
            // Gson also returns null for null or empty input, so a null result does not only mean
            // a syntax error.
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            AxisLogger.instance().d(TAG, e.getMessage(), e);
        }

        return null;
    }
}
