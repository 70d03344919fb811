/*
 * Adds a playback progress percentage to item summaries from a map of watched positions keyed by
 * item id. Items are changed in place through their custom fields.
 */
package br.jalvenex.play.page.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import axis.android.sdk.client.util.CustomFieldsUtils;
import axis.android.sdk.objects.expressions.ExpressionWith;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Watched;

import com.annimon.stream.Stream;

import java.util.List;
import java.util.Map;

public class ItemSummaryUtil {
    private ItemSummaryUtil() {
    }

    /**
     * Each item is updated in place; the returned list is a new list that holds the same item
     * objects.
     */
    public static List<ItemSummary> appendWatchedResumePoint(@NonNull List<ItemSummary> items,
                                                             @Nullable Map<String, Watched> watched) {

        final Stream<ItemSummary> itemStream = Stream.of(items);
        itemStream.forEach(item -> appendWatchedResumePoint(item, watched));
        // the stream above is consumed, so a fresh one builds the result
        return Stream.of(items).toList();
    }

    public static void appendWatchedResumePoint(@NonNull ItemSummary item, @Nullable Map<String, Watched> watched) {
        // Without watched data no progress field is added.
        if (watched == null) {
            return;
        }
        final Stream<Map.Entry<String, Watched>> watchedStream = Stream.of(watched);
        // Null entries are skipped and the first entry whose key equals the item id is used; with
        // no match the item is left unchanged.
        watchedStream.withoutNulls()
                .filter(entry -> entry.getKey().equals(item.getId()))
                .findFirst()
                .map(Map.Entry::getValue)
                .ifPresent(watchedValue -> ExpressionWith.with(item.getCustomFields())
                        .it(customFields -> CustomFieldsUtils.addCustomField(item.getCustomFields(), "Progress", calculatePlaybackProgress(item, watchedValue))));
    }

    public static int calculatePlaybackProgress(@NonNull ItemSummary itemSummary, @NonNull Watched watched) {
        // Integer percentage of position over duration, truncated; position 450 with duration 1800
        // gives 450*100/1800 = 25. A null or zero duration gives 0 instead of dividing by zero.
        return itemSummary.getDuration() == null || itemSummary.getDuration().intValue() == 0 ? 0 : watched.getPosition().intValue() * 100 / itemSummary.getDuration().intValue();
    }
}
