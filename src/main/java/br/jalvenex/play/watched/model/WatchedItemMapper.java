/*
 * Builds watch history rows by joining catalogue item summaries with per-item watch records and
 * bookmark state. mapList drops null items and items without a watch record, then calls map for
 * each remaining item in input order. map copies selected summary fields onto a new WatchedItem,
 * computes playback progress from the watch record, formats the last-watched date and looks up a
 * classification image URL in the config.
 */
package br.jalvenex.play.watched.model;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Watched;

import br.jalvenex.android.common.utils.DateUtils;
import br.jalvenex.android.config.model.ConfigUtil;
import br.jalvenex.play.page.util.ItemSummaryUtil;

import com.annimon.stream.Stream;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public final class WatchedItemMapper {

    private WatchedItemMapper() {
    }

    public static List<WatchedItem> mapList(List<ItemSummary> items, Map<String, Watched> watchedMap, Map<String, DateTime> bookmarkMap, ConfigModel configModel) {
        // Only items whose id is a key of watchedMap pass the filter, so the case-insensitive key
        // search below finds a match and get() returns a value; bookmarkMap is used only for key
        // presence, never for its dates.
        return Stream.of(items)
                .withoutNulls()
                .filter(item -> watchedMap.containsKey(item.getId()))
                .map(item -> map(item, Stream.of(watchedMap)
                                .filter(watched -> watched.getKey()
                                        .equalsIgnoreCase(item.getId())).findFirst().get().getValue(),
                        bookmarkMap.containsKey(item.getId()), configModel))
                .toList();
    }

    /**
     * Only the fields set below are copied onto the new item; any other summary field keeps its
     * default on the result.
     */
    public static WatchedItem map(ItemSummary item, Watched watched, boolean isBookmarked, ConfigModel configModel) {
        WatchedItem target = new WatchedItem();

        target.setAverageUserRating(item.getAverageUserRating());
        target.setDuration(item.getDuration());
        target.setAvailableEpisodeCount(item.getAvailableEpisodeCount());
        target.setBadge(item.getBadge());
        target.setAvailableSeasonCount(item.getAvailableSeasonCount());
        target.setClassification(item.getClassification());
        target.setContextualTitle(item.getContextualTitle());
        target.setCustomId(item.getCustomId());
        target.setEpisodeCount(item.getEpisodeCount());
        target.setEpisodeNumber(item.getEpisodeNumber());
        target.setId(item.getId());
        target.setImages(item.getImages());
        target.setWatchPath(item.getWatchPath());
        target.setPosition(ItemSummaryUtil.calculatePlaybackProgress(item, watched));
        target.setTitle(item.getTitle());
        target.setReleaseYear(item.getReleaseYear());
        target.setPath(item.getPath());
        target.setScopes(item.getScopes());
        target.setShortDescription(item.getShortDescription());
        target.setType(item.getType());

        // Without a last-watched date, watchedDate is left null rather than set to an empty
        // string.
        if (Objects.isNotNull(watched.getLastWatchedDate()))
            target.setWatchedDate(DateUtils.formatDateDMY(watched.getLastWatchedDate().toDate()));

        target.setBookmarked(isBookmarked);

        // The image URL is resolved from the config by classification code and is left null for
        // unclassified items.
        if(target.getClassification() != null) {
            target.setClassificationImageUrl(ConfigUtil.getImageUrl(configModel, target.getClassification().getCode()));
        }
        return target;
    }

}
