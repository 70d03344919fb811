package br.com.alsavel.vodplayerandroid;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import br.com.alsavel.vodplayerandroid.dfp.DfpPreferences;

/**
 * Class responsible to initialize the Player
 *
 */
public class PlayerClient {

    /**
     * Static, so it holds only the listener from the latest callPlayer call and outlives the
     * calling activity.
     */
    public static PlayerEventsListener playerEventsListener;

    /**
     * Method response to call the Player and sets its listener
     *
     * @param activity activity that call Player
     * @param token token's authentication
     * @param provider video content provider (<b>alsavel</b> ou <b>globovideos</b>)
     * @param id_globo_videos ID Globo Videos
     * @param title_media video's title
     * @param media_type media's type (<b>vod</b> or <b>vodtrailer</b>)
     * @param playerControl true hide the native Player's control
     * @param hasBugChannel false hide the BUG channel logo
     * @param isOpen If is Open TV, to catch the picture vertical image or not, if is DTH (Sky, Oi, Claro) it comes <b>false</b>
     * @param providerName provider's name, or other identify.
     * @param url_bg_image url from website/app
     * @param preroll_ad_unit_complement site information
     * @param remainingTime The seconds of the video already watched
     * @param isOriginalAudio true will make the video use the original audio, false will use the default voice-over (portuguese)
     * @param isSubtitle true to display the subtitle
     * @param playerEventsListener listener of the Player's events
     */
    public static void callPlayer(
            AppCompatActivity activity,
            String token,
            String provider,
            int id_globo_videos,
            String title_media,
            String media_type,
            boolean playerControl,
            boolean hasBugChannel,
            boolean isOpen,
            String providerName,
            String url_bg_image,
            String preroll_ad_unit_complement,
            int remainingTime,
            boolean isOriginalAudio,
            boolean isSubtitle,
            PlayerEventsListener playerEventsListener) {

        PlayerClient.playerEventsListener = playerEventsListener;

        // With no token, the player gets displayControls false, bug channel on, no token or
        // provider, position 0, original audio and subtitles on; the caller's playerControl,
        // hasBugChannel, remainingTime, isOriginalAudio and isSubtitle are ignored.
        if (token == null || token.equals("")) {
            PlayerClient.initPlayer(
                    activity,
                    false,
                    true,
                    id_globo_videos,
                    title_media,
                    null,
                    null,
                    media_type,
                    0,
                    true,
                    true,
                    null,
                    isOpen,
                    providerName,
                    url_bg_image,
                    preroll_ad_unit_complement
            );
        } else {
            // playerControl is inverted because it means "hide controls", while initPlayer's
            // controllDefault false hides them.
            PlayerClient.initPlayer(
                    activity,
                    !playerControl,
                    hasBugChannel,
                    id_globo_videos,
                    title_media,
                    token,
                    provider,
                    media_type,
                    remainingTime,
                    isOriginalAudio,
                    isSubtitle,
                    null,
                    isOpen,
                    providerName,
                    url_bg_image,
                    preroll_ad_unit_complement
            );
        }
    }

    /**
     * Initialize a new <code>Activity</code> with the Player<br>
     * Start a new activity for result, to control when the activity was top
     * and when to reinitialize it
     *
     * @param controllDefault false hide the native Player's control
     * @param bugchannel false hide the BUG channel logo
     * @param idMedia ID Globo Videos
     * @param title video's title
     * @param accessToken token's authentication
     * @param provider video content provider (<b>alsavel</b> ou <b>globovideos</b>)
     * @param typeMedia media's type (<b>vod</b> or <b>vodtrailer</b>)
     * @param isOpen If is Open TV, to catch the picture vertical image or not, if is DTH (Sky, Oi, Claro) it comes <b>false</b>
     * @param providerName provider's name, or other identify.
     * @param urlBgImage url - website/app
     * @param preRollAdUnitComplement site information
     * @param isOriginalAudio true will make the video use the original audio, false will use the default voice-over (portuguese)
     * @param isSubtitle true to display the subtitle
     * @param classRedirect Class that will have your personal login activity
     * @param watchedSeconds The seconds of the video already watched
     */
    public static void initPlayer(Activity activity,
                                   boolean controllDefault,
                                   boolean bugchannel,
                                   int idMedia,
                                   String title,
                                   String accessToken,
                                   String provider,
                                   String typeMedia,
                                   int watchedSeconds,
                                   boolean isOriginalAudio,
                                   boolean isSubtitle,
                                   String classRedirect,
                                   boolean isOpen,
                                   String providerName,
                                   String urlBgImage,
                                   String preRollAdUnitComplement) {


        // Every key comes from PlayerConstants except "displayControls", a literal that must match
        // wherever the extra is read.
        Intent iAtivity = new Intent(activity.getApplicationContext(), PlayerActivity.class);

        iAtivity.putExtra("displayControls", controllDefault);
        iAtivity.putExtra(PlayerConstants.BUG_CHANNEL, bugchannel);
        iAtivity.putExtra(PlayerConstants.ID_MEDIA, idMedia);
        iAtivity.putExtra(PlayerConstants.TITLE_MEDIA, title);
        iAtivity.putExtra(PlayerConstants.ACCESS_TOKEN, accessToken);
        iAtivity.putExtra(PlayerConstants.PROVIDER, provider);
        iAtivity.putExtra(PlayerConstants.MEDIA_TYPE, typeMedia);
        iAtivity.putExtra(PlayerConstants.IS_ORIGINAL_AUDIO, isOriginalAudio);
        iAtivity.putExtra(PlayerConstants.IS_SUBTITLE, isSubtitle);
        iAtivity.putExtra(PlayerConstants.IS_OPEN, isOpen);
        iAtivity.putExtra(PlayerConstants.PROVIDERNAME, providerName);
        iAtivity.putExtra(PlayerConstants.BG_IMAGE, urlBgImage);
        iAtivity.putExtra(PlayerConstants.PREROLL_AD_UNIT_COMPLEMENT, preRollAdUnitComplement);

        // CLASS_LOGIN is set only for a non-empty class name; callPlayer always passes null, so it
        // never sets it from there.
        if (classRedirect != null && !"".equals(classRedirect)) {
            iAtivity.putExtra(PlayerConstants.CLASS_LOGIN, classRedirect);
        }

        // Only positive values are sent; 0, negatives and Integer.MIN_VALUE leave WATCHED_SECONDS
        // out entirely.
        if (watchedSeconds != Integer.MIN_VALUE) {
            if (watchedSeconds > 0) {
                iAtivity.putExtra(PlayerConstants.WATCHED_SECONDS, watchedSeconds);
            }
        }

        // Clears the pre-roll completed flag before each launch so it never carries over from an
        // earlier playback.
        DfpPreferences.setPreRollCompleted(activity.getApplicationContext(), false);
        // The result returns to the calling activity's onActivityResult with request code
        // CALL_PLAYER (500).
        activity.startActivityForResult(iAtivity, PlayerConstants.CALL_PLAYER);
    }
}
