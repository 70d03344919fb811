/*
 * Maps each analytics parameter to the key string it is stored under. Keys mix camelCase,
 * snake_case and single words, and two constants share a key.
 */
package br.jalvenex.play.analytics.enums;

public enum AnalyticsParam {
    SCREEN_NAME("screenName"),
    SCREEN_CLASS("screenClass"),
    TOPIC("topic"),
    USER_ID("userID"),
    PARTNER("partner"),
    PROFILE_ID("profileID"),
    PROFILE_TYPE("profileType"),
    USER_SEGMENT("userSegment"),
    MEMBER_STATUS("member_status"),
    MOVIE_NAME("movieName"),
    GENRE("genre"),
    /**
     * VIDEO_ID, VIDEO_NAME and VIDEO_GENRE use short keys, and VIDEO_GENRE repeats GENRE's
     * "genre", so both land on the same key in a map.
     */
    VIDEO_ID("id"),
    VIDEO_NAME("name"),
    VIDEO_GENRE("genre"),
    VIDEO_LENGTH("length"),
    VIDEO_OPEN("open"),
    VIDEO_FIRST_AVAILABLE("firstAvailable"),
    PLAYTIME("playtime"),
    SEARCH_RESULTS("search_results"),
    CHROMECAST("chromecast"),
    CATEGORY("event_category"),
    ACTION("event_action"),
    LABEL("event_label");

    private String type;

    AnalyticsParam(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
