/*
 * Turns player callbacks into VideoEvent values and pushes them through one PublishSubject, which
 * init connects to the dispatch logger. Playback events also drive a 500 ms position ticker. INIT
 * creates it, START and RESUME set the playing flag, and PAUSE, END and seek start gate it off
 * through the resumed flag until RESUME or seek end reopens it. Each tick asks the registered
 * PositionUpdateListener for progress and emits that as a position event. Events fired before init
 * or after destroy have no subscriber and are dropped.
 */
package br.jalvenex.play.player.event;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.system.services.log.AxisLogger;

import com.elvadex.datalayerlib.events.VideoEvent;
import com.elvadex.datalayerlib.logger.AbstractLoggerObservable;
import com.elvadex.datalayerlib.models.Track;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class PlayerEventTracker implements EventTracker {

    /**
     * Single hot stream for every outgoing event. It replays nothing, so only events emitted while
     * subscribe() has a subscriber attached get logged.
     */
    private final PublishSubject<VideoEvent> onPlayerEvent = PublishSubject.create();

    private PositionUpdateListener positionUpdateListener;
    /**
     * Set by START and RESUME and cleared by INIT and PAUSE; END leaves it unchanged. A tick goes
     * out only when both this flag and resumed are true.
     */
    private boolean isPlaying;

    /**
     * Holds at most the one interval created by the latest INIT, because setupPlayingInterval
     * clears it first.
     */
    private CompositeSubscription intervalSubscription = new CompositeSubscription();
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();
    private AbstractLoggerObservable dispatchLogger;

    /**
     * Second gate on ticks, toggled by pause, end and seek, so position events can stop without
     * tearing the interval down.
     */
    AtomicBoolean resumed = new AtomicBoolean(true);

    /**
     * Calling this twice without destroy adds a second logger subscription, so each event would be
     * logged twice. A null logger subscribes nothing.
     */
    @Override
    public void init(AbstractLoggerObservable dispatchLogger) {
        this.dispatchLogger = dispatchLogger;
        subscribe();
    }

    /**
     * Progress goes out unconverted, in whatever unit the caller passes; seek positions, by
     * contrast, are converted to seconds.
     */
    public void firePositionEvent(long progress) {
        final VideoEvent videoEvent = VideoEvent.VIDEO_POSITION;
        videoEvent.setTimeInterval(progress);
        onPlayerEvent.onNext(videoEvent);
    }

    @Override
    public void firePlaybackEvent(PlaybackEvent event, long progress) {
        // INIT is expected before START, because INIT builds the ticker and only START or RESUME
        // let it emit.
        switch (event) {
            case INIT:
                handleInitEvent();
                break;

            case START:
                handleStartEvent();
                break;

            case PAUSE:
                handlePauseEvent(progress);
                break;

            case RESUME:
                handleResumeEvent();
                break;

            case END:
                handleEndEvent();
                break;

            // Reached only by a constant with no case above, and all five current constants have
            // one. A null event throws NullPointerException at the switch instead.
            default:
                throw new IllegalArgumentException("Unknown playback event: " + event);
        }
    }

    @Override
    public void fireSeekEvent(SeekEvent seekEvent, long progress) {
        VideoEvent videoEvent = null;

        switch (seekEvent) {
            // Seek start closes the resumed gate, so no position ticks go out during the seek.
            // UPDATE leaves the gate alone.
            case START:
                videoEvent = toSeekStartVideoEvent();
                break;

            case UPDATE:
                videoEvent = VideoEvent.SEEK_UPDATED;
                break;

            case END:
                videoEvent = toSeekEndVideoEvent();
                break;
        }

        // Stays null only for a constant without a case, and then nothing is emitted.
        if (Objects.isNotNull(videoEvent)) {
            // Progress is read as milliseconds and truncated, so 90999 becomes 90.
            videoEvent.setToPosition(millisecondsToSeconds(progress));
            onPlayerEvent.onNext(videoEvent);
        }
    }

    @Override
    public void fireTrackSelectionEvent(TrackSelectionEvent trackSelectionEvent, String optionalMetadata) {
        VideoEvent videoEvent = null;

        switch (trackSelectionEvent) {

            case HAS_AUDIO_TRACK_SELECTION:
                videoEvent = VideoEvent.HAS_AUDIO_TRACK_SELECTION;
                // Any value other than exactly "true", including null, yields false.
                videoEvent.setHasAudioTracks("true".equals(optionalMetadata));
                break;

            case HAS_SUBTITLE_TRACK_SELECTION:
                videoEvent = VideoEvent.HAS_SUBTITLE_TRACK_SELECTION;
                videoEvent.setHasSubtitleTracks("true".equals(optionalMetadata));
                break;

            case DID_SWITCH_TO_AUDIO_TRACK:
                videoEvent = VideoEvent.DID_SWITCH_TO_AUDIO_TRACK;
                videoEvent.setAudioTrack(new Track(optionalMetadata, "1"));
                break;

            case DID_SWITCH_TO_TEXT_TRACK:
                videoEvent = VideoEvent.DID_SWITCH_TO_TEXT_TRACK;
                videoEvent.setTextTrack(new Track(optionalMetadata, "2"));
                break;

            case AUDIO_SELECTION_TAPPED:
                videoEvent = VideoEvent.AUDIO_SELECTION_TAPPED;
                break;

            case TEXT_SELECTION_TAPPED:
                videoEvent = VideoEvent.TEXT_SELECTION_TAPPED;
                break;
        }

        if (Objects.isNotNull(videoEvent)) {
            onPlayerEvent.onNext(videoEvent);
        }
    }

    @Override
    public void fireErrorEvent(Throwable throwable) {
        final VideoEvent videoEvent = VideoEvent.ERROR_RECEIVED;
        // A null throwable throws NullPointerException here; a null message is passed on
        // unchanged.
        videoEvent.setError(new com.elvadex.datalayerlib.models.Error(throwable.getMessage(), true));
        onPlayerEvent.onNext(videoEvent);
    }

    /**
     * Must be set before any tick passes the filters, since each tick calls getProgress on this
     * listener.
     */
    @Override
    public void registerPositionChangeListener(PositionUpdateListener positionUpdateListener) {
        this.positionUpdateListener = positionUpdateListener;
    }

    @Override
    public void destroy() {
        // The logger and interval subscriptions are cleared. clear() keeps the composites usable,
        // so a later init can subscribe again.
        compositeSubscription.clear();
        intervalSubscription.clear();
    }

    private void subscribe() {
        // Without a logger nothing subscribes, and every later event is dropped.
        if (Objects.isNotNull(dispatchLogger)) {
            // If the logger falls behind, backpressure keeps only the newest pending event. Stream
            // errors are logged instead of thrown.
            compositeSubscription.add(onPlayerEvent.onBackpressureLatest()
                    .subscribe(this::sendToDispatchLogger,
                            throwable -> AxisLogger.instance().e(throwable.getMessage())));
        }
    }

    private void sendToDispatchLogger(VideoEvent videoEvent) {
        dispatchLogger.log(videoEvent);

        AxisLogger.instance().d("PlayerEventTracker", "videoEvent is " + videoEvent);
    }

    private void setupPlayingInterval() {

        // Re-arms the gate, so a new INIT is not blocked by an earlier PAUSE or END.
        resumed.set(true);

        // The first tick is immediate, then one every 500 ms. Each INIT replaces the previous
        // interval in intervalSubscription.
        intervalSubscription.clear();
        intervalSubscription.add(Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .filter(interval -> resumed.get())
                .filter(interval -> isPlaying())
                .map(interval -> positionUpdateListener.getProgress())
                .subscribe(this::firePlaying));
    }

    private void pausePlayingInterval() {
        resumed.set(false);
    }

    private void resumePlayingInterval() {
        resumed.set(true);
    }

    private void firePlaying(long progress) {
        firePositionEvent(progress);
    }

    private boolean isPlaying() {
        return isPlaying;
    }

    private void handleInitEvent() {
        // INIT holds ticks back until START, even though the new interval starts ticking at once.
        isPlaying = false;
        onPlayerEvent.onNext(VideoEvent.PLAYBACK_STARTED);
        setupPlayingInterval();
    }

    /**
     * START is reported as PLAYBACK_RESUMED, the same VideoEvent that RESUME sends.
     */
    private void handleStartEvent() {
        isPlaying = true;
        onPlayerEvent.onNext(VideoEvent.PLAYBACK_RESUMED);
    }

    private void handlePauseEvent(long progress) {
        isPlaying = false;
        pausePlayingInterval();
        final VideoEvent videoEvent = VideoEvent.PLAYBACK_PAUSED;
        videoEvent.setTimeInterval(progress);
        onPlayerEvent.onNext(videoEvent);
    }

    private void handleResumeEvent() {
        isPlaying = true;
        resumePlayingInterval();
        onPlayerEvent.onNext(VideoEvent.PLAYBACK_RESUMED);
    }

    private void handleEndEvent() {
        onPlayerEvent.onNext(VideoEvent.PLAYBACK_COMPLETED);
        // END only closes the resumed gate and leaves the interval running, so a later RESUME or
        // seek END brings ticks back.
        pausePlayingInterval();
    }

    private long millisecondsToSeconds(long interval) {
        return TimeUnit.MILLISECONDS.toSeconds(interval);
    }

    private VideoEvent toSeekStartVideoEvent() {
        pausePlayingInterval();
        return VideoEvent.SEEK_BEGAN;
    }

    /**
     * Re-enables the gate even if playback was paused before the seek; in that case isPlaying
     * still holds ticks back.
     */
    private VideoEvent toSeekEndVideoEvent() {
        resumePlayingInterval();
        return VideoEvent.SEEK_ENDED;
    }
}
