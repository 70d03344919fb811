/*
 * Keeps one random UUID string under the INSTANCE_ID key in a Cache built with a never-expiring
 * config. The constructor generates the UUID only when the key holds nothing, and toString reads
 * it back.
 */
package app.identity;

import android.content.Context;

import com.selvoro.globovendassdk.domain.Cache;

import java.util.UUID;

import cache.CacheConfig;

import lombok.NonNull;

public class InstanceId {

    private static final String KEY = "INSTANCE_ID";

    public final Cache cache;

    public InstanceId(@NonNull final Context context) {
        cache = new Cache(context, new CacheConfig(CacheConfig.Expiration.NEVER));

        if (cache.retrieve(KEY, String.class) == null) {
            cache.store(KEY, UUID.randomUUID().toString());
        }
    }

    @Override
    public String toString() {
        return cache.retrieve(KEY, String.class);
    }
}
