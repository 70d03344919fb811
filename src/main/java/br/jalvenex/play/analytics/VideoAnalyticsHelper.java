/*
 * Turns player VideoEvents into analytics: playback-state changes become player events carrying
 * seconds of playtime, heartbeats fire at each whole minute of position, and summed playtime
 * becomes one-time percentage bucket events. logVideoEvents is the single entry point, and its
 * handlers share lastEventPosition (milliseconds of the last reported position), fullPlaytime
 * (seconds summed so far), the heartbeat and seek markers, and the buckets already sent. Player
 * and bucket events reach AnalyticsService only when contentMetadata is set; otherwise the
 * bookkeeping still runs and player events go only to the debug log.
 */
package br.jalvenex.play.analytics;

import axis.android.sdk.objects.Optional;
import axis.android.sdk.system.services.devices.TelephonyManagerService;
import axis.android.sdk.system.services.log.AxisLogger;

import br.jalvenex.play.analytics.enums.AnalyticsEventName;
import br.jalvenex.play.player.track.audio.AudioTrackOption;
import br.jalvenex.play.player.track.subtitle.SubtitleTrackOption;

import com.elvadex.datalayerlib.events.VideoEvent;
import com.elvadex.datalayerlib.models.Track;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VideoAnalyticsHelper {

    // rounding offset added before converting milliseconds to seconds
    private static final long RESOLUTION_MS = 500;

    /**
     * Bucket events already sent for this playback; cleared on PLAYBACK_STARTED and
     * PLAYBACK_RESUMED, so each threshold is sent at most once between those.
     */
    private final List<AnalyticsEventName> sentBucketEvents = new ArrayList<>();
    private long lastEventPosition = 0;
    /**
     * -1 means no heartbeat yet, so a heartbeat is allowed at any minute; seek handling resets it
     * to -1.
     */
    private long lastHeartbeatLogged = -1;
    private long fullPlaytime = 0;
    /**
     * True while no seek is in progress; the first SEEK_BEGAN sets it false and SEEK_ENDED sets it
     * back to true.
     */
    private boolean seekEnded = true;

    private final AnalyticsService analyticsService;
    private final int resumePoint;
    private final AnalyticsParamBuilder analyticsParamBuilder;

    private Map<String, String> contentMetadata;
    private TelephonyManagerService telephonyManagerService;
    private VideoAnalyticsInfoStore videoAnalyticsInfoStore;

    public VideoAnalyticsHelper(AnalyticsService analyticsService, Map<String, String> contentMetadata, int resumePoint, AnalyticsParamBuilder analyticsParamBuilder) {
        this.analyticsService = analyticsService;
        this.contentMetadata = contentMetadata;
        this.resumePoint = resumePoint;
        this.analyticsParamBuilder = analyticsParamBuilder;
    }

    /**
     * With this constructor contentMetadata is null and resumePoint is 0, so playback starts from
     * position 0 and no player or bucket events reach AnalyticsService.
     */
    public VideoAnalyticsHelper(AnalyticsService analyticsService, VideoAnalyticsInfoStore videoAnalyticsInfoStore, TelephonyManagerService telephonyManagerService, AnalyticsParamBuilder analyticsParamBuilder) {
        this(analyticsService, null, 0, analyticsParamBuilder);
        this.telephonyManagerService = telephonyManagerService;
        this.videoAnalyticsInfoStore = videoAnalyticsInfoStore;
    }

    /**
     * Playtime is the gap from lastEventPosition rounded to the nearest second: a 35,400 ms gap
     * becomes 35 s and a 35,600 ms gap becomes 36 s. It is added to fullPlaytime before the bucket
     * check, so the check sees it.
     */
    private void triggerEvents(long timeInterval, AnalyticsEventName eventName) {
        long diff = TimeUnit.MILLISECONDS.toSeconds(timeInterval - lastEventPosition + RESOLUTION_MS);
        fullPlaytime += diff;
        triggerPlayerEvent(diff, timeInterval, eventName);
        triggerPlayerBucketEvent(fullPlaytime);
    }

    private void triggerEventsWithOutBucket(long timeInterval, AnalyticsEventName eventName) {
        long diff = getPlayTime(eventName, timeInterval);
        fullPlaytime += diff;
        triggerPlayerEvent(diff, timeInterval, eventName);
    }

    /**
     * PLAY and START count no playtime; lastEventPosition is reset here, and triggerPlayerEvent
     * then moves it to the event's position.
     */
    private long getPlayTime(AnalyticsEventName eventName, long timeInterval) {
        long diff;
        if ((eventName == AnalyticsEventName.PLAYER_PLAY) || (eventName == AnalyticsEventName.PLAYER_START)) {
            diff = 0;
            lastEventPosition = diff;
            return diff;
        }

        diff = calculatePlayTime(timeInterval);
        return diff;
    }

    /**
     * The rounded seconds are folded into 1..60: a gap of 125 s gives 5, and gaps of 60 s or 120 s
     * give 60, the size of one heartbeat step.
     */
    private long calculatePlayTime(long timeInterval) {
        long tempDiff = TimeUnit.MILLISECONDS.toSeconds(timeInterval - lastEventPosition + RESOLUTION_MS);
        long diff = tempDiff % 60;

        if(diff == 0) {
            diff = 60;
        }

        return diff;
    }

    /**
     * Adds rounded playtime and checks buckets without logging a player event; after a heartbeat
     * the gap is already zero, so this only runs the bucket check on the updated total.
     */
    private void triggerEventsWithOutPlayerEvent(long timeInterval) {
        long diff = TimeUnit.MILLISECONDS.toSeconds(timeInterval - lastEventPosition + RESOLUTION_MS);
        fullPlaytime += diff;
        triggerPlayerBucketEvent(fullPlaytime);
    }

    /**
     * lastEventPosition moves to the current position before the metadata check, so later gaps are
     * measured from here whether or not the event is sent.
     */
    private void triggerPlayerEvent(long playtime, long currentTime, AnalyticsEventName eventName) {
        lastEventPosition = currentTime;
        AxisLogger.instance().d("VideoAnalyticsHelper", String.format(Locale.ENGLISH, "(position=%, 9d) %s playtime=%d", currentTime, eventName.getEventName(), playtime));
        if (contentMetadata == null) {
            return;
        }
        analyticsParamBuilder.setPlayerEventV12(eventName, contentMetadata, playtime);
        analyticsService.logPlayerEvent(analyticsParamBuilder);
    }

    private void triggerPlayerBucketEvent(long playtime) {
        if (contentMetadata == null) {
            return;
        }
        // The ratio compares summed seconds with the metadata's duration text parsed as a double;
        // 1,350 against "1800" gives 0.75.
        double percentagePlaytime = playtime / Double.valueOf(contentMetadata.get("duration"));
        AnalyticsEventName bucketEventName = getBucketEvent(percentagePlaytime);

        // Only the highest threshold reached is chosen per check, so a jump from under 10% to 55%
        // sends BUCKET_50 alone; a bucket already in sentBucketEvents is skipped.
        if ((bucketEventName != null) && !hasBucketEvent(bucketEventName)) {
            analyticsParamBuilder.setPlayerBucketEvent(bucketEventName, contentMetadata, playtime);
            analyticsService.logPlayerBucketEvent(analyticsParamBuilder);
            saveToSentBucketEvent(bucketEventName);
        }
    }

    private AnalyticsEventName getBucketEvent(double percentage) {
        if (percentage >= 1) {
            return AnalyticsEventName.BUCKET_100;
        } else if (percentage >= 0.90) {
            return AnalyticsEventName.BUCKET_90;
        } else if (percentage >= 0.75) {
            return AnalyticsEventName.BUCKET_75;
        } else if (percentage >= 0.50) {
            return AnalyticsEventName.BUCKET_50;
        } else if (percentage >= 0.25) {
            return AnalyticsEventName.BUCKET_25;
        } else if (percentage >= 0.10) {
            return AnalyticsEventName.BUCKET_10;
        } else {
            return null;
        }
    }

    public void logVideoEvents(VideoEvent event) {

        AxisLogger.instance().d("VideoAnalyticsHelper", "videoEvent is " + event);

        switch (event) {

            case HAS_SUBTITLE_TRACK_SELECTION:
                handleHasSubtitleTrackSelection(event);
                break;
            case HAS_AUDIO_TRACK_SELECTION:
                handleHasAudioTrackSelection(event);
                break;
            case DID_SWITCH_TO_AUDIO_TRACK:
                switchToAudioTrack(event);
                break;
            case DID_SWITCH_TO_TEXT_TRACK:
                switchToTextTrack(event);
                break;
            case PLAYBACK_STARTED:
                handlePlaybackStarted(event);
                break;
            case VIDEO_POSITION:
                handleVideoPosition(event);
                break;
            case PLAYBACK_PAUSED:
                // Pause logs playtime folded by calculatePlayTime but does not check buckets;
                // completion uses the unfolded gap and does check them.
                triggerEventsWithOutBucket(event.getTimeInterval(), AnalyticsEventName.PLAYER_PAUSE);
                break;
            case PLAYBACK_COMPLETED:
                triggerEvents(event.getTimeInterval(), AnalyticsEventName.PLAYER_END);
                break;
            case PLAYBACK_RESUMED:
                // Resume counts no playtime, restarts gap measurement at the resume position and
                // clears sent buckets, so thresholds can be reported again.
                triggerEventsWithOutBucket(event.getTimeInterval(), AnalyticsEventName.PLAYER_PLAY);
                clearSentBucketEvents();
                break;
            case SEEK_BEGAN:
                handleSeekBegan(event);
                break;
            case SEEK_ENDED:
                handleSeekEnded(event);
                break;
            case ERROR_RECEIVED:
                analyticsService.logInteraction(AnalyticsEventName.VIDEO_ERROR, event.getError().getDescription(), null);
                break;
            case AUDIO_SELECTION_TAPPED:
                logAnalyticEvent(AnalyticsEventName.VIDEO_AUDIO);
                break;
            case TEXT_SELECTION_TAPPED:
                logAnalyticEvent(AnalyticsEventName.VIDEO_SUBTITLES);
                break;
            default:
                break;
        }
    }

    /**
     * A present track whose language matches SubtitleTrackOption.ON's name, ignoring case, means
     * subtitles on; any other language or a null track means off.
     */
    private AnalyticsEventName getSubtitleEventName(Track track) {

        Optional<Track> textTrack = Optional.ofNullable(track);

        return textTrack.isPresent() ? SubtitleTrackOption.ON.name().equalsIgnoreCase(textTrack.get().getLanguage()) ? AnalyticsEventName.VIDEO_SUBTITLES_ON : AnalyticsEventName.VIDEO_SUBTITLES_OFF :
                AnalyticsEventName.VIDEO_SUBTITLES_OFF;
    }

    /**
     * Here a match with the ORIGINAL option's language code means audio off, any other language
     * means on, and a null track also means off.
     */
    private AnalyticsEventName getAudioEventName(Track track) {

        Optional<Track> audioTrack = Optional.ofNullable(track);

        return audioTrack.isPresent() ? AudioTrackOption.ORIGINAL.getLanguageCode().equalsIgnoreCase(audioTrack.get().getLanguage()) ? AnalyticsEventName.VIDEO_AUDIO_OFF : AnalyticsEventName.VIDEO_AUDIO_ON :
                AnalyticsEventName.VIDEO_AUDIO_OFF;
    }

    private void handleVideoPosition(VideoEvent event) {

        // Holds whole seconds of position: 120,400 ms gives 120.
        long currentMinute = TimeUnit.MILLISECONDS.toSeconds(event.getTimeInterval());

        // Tracing a move from 60,000 to 120,000 ms: the heartbeat logs 60 s of playtime and adds
        // it to fullPlaytime, then the bucket pass measures a zero gap and checks buckets on the
        // new total.
        if (shouldTriggerHeartbeatEvent(currentMinute, lastHeartbeatLogged)) {
            triggerEventsWithOutBucket(event.getTimeInterval(), AnalyticsEventName.PLAYER_HEARTBEAT);
            triggerEventsWithOutPlayerEvent(event.getTimeInterval());
            lastHeartbeatLogged = currentMinute;
        }
    }

    /**
     * True only for a nonzero multiple of 60 that was not already logged, so the many position
     * events within second 120 yield one heartbeat.
     */
    private boolean shouldTriggerHeartbeatEvent(long currentMinute, long lastHeartbeatLogged) {
        return currentMinute != 0 && currentMinute % 60 == 0 && currentMinute != lastHeartbeatLogged;
    }

    private long secondsToMilliseconds(long seconds) {
        return TimeUnit.SECONDS.toMillis(seconds);
    }

    private void switchToTextTrack(VideoEvent event) {
        logAnalyticEvent(getSubtitleEventName(event.getTextTrack()));
    }

    private void switchToAudioTrack(VideoEvent event) {
        logAnalyticEvent(getAudioEventName(event.getAudioTrack()));
    }

    private void logAnalyticEvent(AnalyticsEventName event) {
        analyticsService.logInteraction(event, null, analyticsParamBuilder);
    }

    private void handleHasSubtitleTrackSelection(VideoEvent event) {
        if (event.hasSubtitleTracks()) {
            logAnalyticEvent(AnalyticsEventName.VIDEO_SUBTITLES);
        }
    }

    private void handleHasAudioTrackSelection(VideoEvent event) {
        if (event.hasAudioTracks()) {
            logAnalyticEvent(AnalyticsEventName.VIDEO_AUDIO);
        }
    }

    /**
     * resumePoint is in seconds: 90 becomes 90,000 ms, and the event is rewritten to that position
     * so the first gap after start is measured from the resume point.
     */
    private void handlePlaybackStarted(VideoEvent event) {
        lastEventPosition = TimeUnit.SECONDS.toMillis(resumePoint);
        event.setTimeInterval(lastEventPosition);
        triggerEventsWithOutBucket(event.getTimeInterval(), AnalyticsEventName.PLAYER_START);
        clearSentBucketEvents();
    }

    private void handleSeekBegan(VideoEvent event) {
        // Only the first SEEK_BEGAN before a SEEK_ENDED logs PLAYER_SEEK, measured to the position
        // the seek starts from (the player's current position). getToPosition is in seconds.
        if (seekEnded) {
            triggerEventsWithOutBucket(secondsToMilliseconds(event.getToPosition()), AnalyticsEventName.PLAYER_SEEK);
            seekEnded = false;
        }
        lastHeartbeatLogged = -1;
    }

    private void handleSeekEnded(VideoEvent event) {
        // Moving lastEventPosition to the seek target keeps the skipped span out of the next
        // playtime.
        lastEventPosition = secondsToMilliseconds(event.getToPosition());
        AxisLogger.instance().d("VideoAnalyticsHelper", String.format(Locale.ENGLISH, "(position=%, 9d) SEEK_END", lastEventPosition));
        lastHeartbeatLogged = -1;
        seekEnded = true;
    }

    private void saveToSentBucketEvent(AnalyticsEventName eventName) {
        sentBucketEvents.add(eventName);
    }

    private boolean hasBucketEvent(AnalyticsEventName eventName) {
        return sentBucketEvents.contains(eventName);
    }

    private void clearSentBucketEvents() {
        sentBucketEvents.clear();
    }
}
