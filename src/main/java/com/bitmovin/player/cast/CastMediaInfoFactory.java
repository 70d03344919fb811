/*
 * Builds the Cast MediaInfo for a source item and checks whether a receiver's content id refers to
 * that same item. createMediaInfo serialises the item to JSON with JsonConverter, adds an options
 * object holding the start offset and timeline reference, and uses the resulting JSON string as
 * the content id, with title, description and poster as metadata. isSameSource reverses this: it
 * parses the content id, strips options from both sides and compares the serialised strings, so
 * the same item loaded at a different offset still counts as the same source.
 */
package com.bitmovin.player.cast;

import android.net.Uri;

import com.bitmovin.player.config.URLResource;
import com.bitmovin.player.config.media.SourceItem;
import com.bitmovin.player.config.media.TimelineReferencePoint;
import com.bitmovin.player.json.JsonConverter;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Objects;

public final class CastMediaInfoFactory {

    private final SourceItem sourceItem;

    public CastMediaInfoFactory(SourceItem sourceItem) {
        this.sourceItem = sourceItem;
    }

    public final MediaInfo createMediaInfo(double startOffset, TimelineReferencePoint timelineReference) {
        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);

        String title = sourceItem.getTitle();
        // Null becomes an empty string, so the metadata always carries both the title and
        // description keys.
        mediaMetadata.putString("title", title != null ? title : "");

        String description = sourceItem.getDescription();
        mediaMetadata.putString("description", description != null ? description: "");

        if(sourceItem.getPosterSource() != null){
            URLResource posterSource = sourceItem.getPosterSource();
            // Only the poster URL is passed; the WebImage gets no width or height.
            mediaMetadata.addImage(new WebImage(Uri.parse(posterSource.getUrl())));
        }

        JsonElement sourceItemElement = JsonConverter.getInstance().toJsonTree(sourceItem);
        // getAsJsonObject throws if the item does not serialise to a JSON object.
        JsonObject sourceItemObject = sourceItemElement.getAsJsonObject();

        JsonObject options = new JsonObject();
        options.addProperty("startOffset", startOffset);
        if (timelineReference != null) {
            // Only START and END add a reference key; a null reference leaves the key out, while
            // startOffset is always written.
            switch (timelineReference) {
                case START:
                    options.addProperty("startOffsetTimelineReference", "start");
                    break;
                case END:
                    options.addProperty("startOffsetTimelineReference", "end");
                    break;
            }
        }
        sourceItemObject.add("options", options);

        String sourceItemJsonString = JsonConverter.getInstance().toJson(sourceItemObject);
        // The whole JSON string is the content id, and isSameSource parses it later; the content
        // type marks it as JSON.
        MediaInfo mediaInfo = new MediaInfo.Builder(sourceItemJsonString)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("application/json")
                .setMetadata(mediaMetadata)
                .build();

        return mediaInfo;
    }

    public final boolean isSameSource(String contentId) {
        try {
            JsonElement sourceItemElement = JsonConverter.getInstance().toJsonTree(sourceItem);

            JsonObject sourceItemObject = sourceItemElement.getAsJsonObject();

            JsonParser parser = new JsonParser();
            JsonElement jsonElement = parser.parse(contentId);

            JsonObject currentItemObject = jsonElement.getAsJsonObject();

            // The playback options are not part of the source identity
            removeOptions(sourceItemObject);

            removeOptions(currentItemObject);

            // The comparison is on strings, so keys must come in the same order on both sides. For
            // example, an item built with startOffset 30 matches a content id built with
            // startOffset 0, because options was removed from both.
            return Objects.equals(JsonConverter.getInstance().toJson(sourceItemObject),
                                  JsonConverter.getInstance().toJson(currentItemObject));

        } catch (Exception e) {
            // A content id that cannot be compared counts as a different source
            return false;
        }
    }

    private final void removeOptions(JsonObject jsonObj) {
        // Objects without options are left unchanged, so a content id from another source format
        // is still compared.
        if (jsonObj.has("options")) {
            jsonObj.remove("options");
        }
    }
}
