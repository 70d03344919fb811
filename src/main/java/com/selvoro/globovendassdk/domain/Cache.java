/*
 * Persists values in one private SharedPreferences file, wrapping each in a TimedValue and saving
 * it as Gson JSON under a caller's key. store serializes and commits. retrieve reads the JSON back
 * using a TypeToken chosen by the requested class, then returns the wrapped value. It returns null
 * when the key is absent, parsing gives null, the timestamp is null, or the injected Cacheable
 * policy reports expiry. Expired entries are removed through clear.
 */
package com.selvoro.globovendassdk.domain;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvoro.globovendassdk.VerifyPriceChangeResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import cache.Cacheable;
import cache.TimedValue;

public class Cache {

    private static final String CACHE_KEY = "GloboVendingSDKCache";
    private static final String DATE_FORMAT = "dd-MM-yyy HH:mm:ss";

    private final SharedPreferences sharedPreferences;
    private final SharedPreferences.Editor editor;
    /**
     * Dates in cached JSON are written and read with DATE_FORMAT, so changing it can stop older
     * entries from parsing.
     */
    private final Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
    private final Cacheable policy;

    public Cache(Context context, Cacheable policy) {
        this.sharedPreferences = context.getSharedPreferences(CACHE_KEY, Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
        this.policy = policy;
    }

    public <T> void store(String cacheKey, T response) {
        String serialized = serialize(response);
        // A failed serialization gives null, so nothing is written and any earlier entry under
        // this key stays.
        if (serialized != null) {
            editor.putString(cacheKey, serialized);
            editor.commit();
        }
    }

    private <T> String serialize(T response) {
        try {
            TimedValue<T> timedValue = new TimedValue<>(response);

            return gson.toJson(timedValue);
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T retrieve(String cacheKey, Class<T> returnTypeClass) {
        String storedContent = sharedPreferences.getString(cacheKey, null);
        if (storedContent == null) {
            return null;
        }
        TimedValue<T> storedResponse = deserialize(storedContent, returnTypeClass);
        if (storedResponse == null) {
            return null;
        }
        if (storedResponse.timestamp == null) {
            return null;
        }
        // Deleting on expiry means later reads of this key return null at the missing-content
        // check without parsing.
        if (policy.isExpired(storedResponse)) {
            clear(cacheKey);
            return null;
        }

        return storedResponse.value;
    }

    @SuppressWarnings("unchecked")
    private <T> TimedValue<T> deserialize(String response, Class<T> returnTypeClass) {
        TypeToken<?> type;
        // Only VerifyPriceChangeResponse gets a concrete type token. Every other class is read
        // through TimedValue<Object>.
        if (returnTypeClass == VerifyPriceChangeResponse.class) {
            type = new VerifyPriceChangeTypeToken();
        } else {
            type = new DefaultTypeToken();
        }

        return gson.fromJson(response, type.getType());
    }

    public void clear(String cacheKey) {
        editor.remove(cacheKey);
        editor.commit();
    }
}
