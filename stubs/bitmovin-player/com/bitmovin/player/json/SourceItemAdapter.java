// Stand-in for the Bitmovin player engine (not served): writes a source item as the player's JSON source
// configuration (the form a cast receiver loads: dash/hls/smooth/progressive, title, poster, drm).
package com.bitmovin.player.json;

import com.bitmovin.player.config.drm.DRMConfiguration;
import com.bitmovin.player.config.drm.WidevineConfiguration;
import com.bitmovin.player.config.media.ProgressiveSource;
import com.bitmovin.player.config.media.SourceItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * Writes the type as the key of the item's URL, or a progressive array of every file URL, plus
 * title, description, poster, thumbnail URL and one LA_URL object per DRM system, keyed widevine
 * or by UUID.
 */
public class SourceItemAdapter implements JsonSerializer<SourceItem> {
    @Override
    public JsonElement serialize(SourceItem item, Type type, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        if (item.getType() != null) {
            switch (item.getType()) {
                case PROGRESSIVE:
                    JsonArray files = new JsonArray();
                    for (ProgressiveSource source : item.getProgressiveSources()) {
                        files.add(source.getUrl());
                    }
                    json.add("progressive", files);
                    break;
                default:
                    json.addProperty(item.getType().name().toLowerCase(Locale.ROOT), item.getUrl());
            }
        }
        json.addProperty("title", item.getTitle());
        json.addProperty("description", item.getDescription());
        if (item.getPosterSource() != null) {
            json.addProperty("poster", item.getPosterSource().getUrl());
        }
        if (item.getThumbnailTrack() != null) {
            JsonObject thumbnails = new JsonObject();
            thumbnails.addProperty("url", item.getThumbnailTrack().getUrl());
            json.add("thumbnailTrack", thumbnails);
        }
        if (!item.getDrmConfigurations().isEmpty()) {
            JsonObject drm = new JsonObject();
            for (DRMConfiguration configuration : item.getDrmConfigurations()) {
                JsonObject system = new JsonObject();
                system.addProperty("LA_URL", configuration.getLicenseUrl());
                drm.add(configuration instanceof WidevineConfiguration ? "widevine" : configuration.getUuid().toString(), system);
            }
            json.add("drm", drm);
        }
        return json;
    }
}
