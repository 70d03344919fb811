/*
 * Shared keys for the intents and preferences the player uses, plus request, result and timing
 * numbers. PlayerClient.initPlayer writes its extras with these keys, except the controls flag,
 * which uses a literal.
 */
package br.com.alsavel.vodplayerandroid;

/**
 * Player constants used between the classes
 */
public class PlayerConstants {
    public static final String BUG_CHANNEL = "bug_channel";
    public static final String ID_MEDIA = "id_media";
    public static final String TITLE_MEDIA = "title_media";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String PROVIDER = "provider";
    public static final String IS_SECONDARY_AUDIO_SELECTED = "IS_SECONDARY_AUDIO_SELECTED";
    public static final String IS_FIRST_PLAY = "firstPlay";
    public static final String MEDIA_TYPE = "media_type";
    public static final String CLASS_LOGIN = "class_login";
    public static final String SHOW_PLAYER = "SHOW_PLAYER";
    /**
     * Request code that PlayerClient passes to startActivityForResult, so results from the player
     * arrive under this value.
     */
    public static final int CALL_PLAYER = 500;
    /**
     * PlayerClient adds this extra only when the seconds are positive, so readers must handle its
     * absence.
     */
    public static final String WATCHED_SECONDS = "watched_seconds";
    public static final String IS_ORIGINAL_AUDIO = "is_original_audio";
    public static final String IS_SUBTITLE = "is_subtitle";
    public static final String SHOW_SUBTITLE = "SHOW_SUBTITLE";
    public static final String IS_OPEN = "IS_OPEN";
    public static final String PROVIDERNAME = "PROVIDER_NAME";
    public static final String LIMIT_EXPLODE_RESULT_NAME = "player_limit_explode";
    public static final int LIMIT_EXPLODE_RESULT_CODE = 550;
    public static final String POSITION = "POSITION";
    public static final String BG_IMAGE = "IMAGE_URL";
    public static final String PREROLL_AD_UNIT_COMPLEMENT = "preroll_ad_unit_complement";
    public static final int SUBTITLE_SCAN_TIME_IN_MILISECONDS = 250;
    public static final String PREROLL_COMPLETED = "preroll_completed";
}
