package axis.android.sdk.client.content.itementry;

import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * The keys of the item detail pages in the sitemap.
 */
public enum ItemDetailType {
    movieDetail("MovieDetail"),
    showDetail("ShowDetail"),
    seasonDetail("SeasonDetail"),
    episodeDetail("EpisodeDetail"),
    programDetail("ProgramDetail");

    private String value;

    ItemDetailType(String value) {
        this.value = value;
    }

    private static final Map<String, ItemDetailType> lookup = new HashMap<>();

    static {
        for (ItemDetailType type : ItemDetailType.values()) {
            lookup.put(type.toString(), type);
        }
    }

    /**
     * Returns null for a key that is not an item detail page.
     */
    @Nullable
    public static ItemDetailType fromString(String key) {
        return lookup.get(key);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
