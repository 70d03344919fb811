/*
 * Runs one video playback session on a Bitmovin player. setupPlayback turns the device id and the
 * item's URL and token into a stream URL and has the DRM handler download and parse the SMIL. A
 * usable result is published as a SourceConfiguration with Widevine settings for the view to load.
 * The view passes in the player with setBitmovinPlayer, which registers the listeners and adjusts
 * autoplay and bitrate, and may add Conviva analytics. Player callbacks and lifecycle calls flow
 * into the onPlayerEvent subject, which feeds both the event tracker and the concurrency lock
 * handler. Errors surface on getPlayerError and the end of playback on getPlayerEnd.
 */
package br.jalvenex.play.player.viewmodels;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.Account;
import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.service.model.AppConfigGeneral;
import axis.android.sdk.service.model.ProfileDetail;

import br.jalvenex.android.config.model.ConfigUtil;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.devices.services.DeviceInformationService;
import br.jalvenex.play.itemdetail.model.VideoPlayerItem;
import br.jalvenex.play.player.drm.DrmHandler;
import br.jalvenex.play.player.drm.JalvenexDrmHolder;
import br.jalvenex.play.player.event.EventTracker;
import br.jalvenex.play.player.event.PlaybackEvent;
import br.jalvenex.play.player.event.PlayerError;
import br.jalvenex.play.player.event.TrackSelectionEvent;
import br.jalvenex.play.player.exceptions.BitmovinException;
import br.jalvenex.play.player.lock.ConcurrencyCallback;
import br.jalvenex.play.player.lock.ConcurrencyLockHandler;
import br.jalvenex.play.player.track.audio.AudioTrackOption;
import br.jalvenex.play.player.track.subtitle.SubtitleTrackOption;
import br.jalvenex.play.player.util.VideoUrlHelper;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import com.bitmovin.analytics.conviva.ConvivaAnalytics;
import com.bitmovin.analytics.conviva.ConvivaConfiguration;
import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.api.event.data.AudioChangedEvent;
import com.bitmovin.player.api.event.data.ErrorEvent;
import com.bitmovin.player.api.event.data.SeekEvent;
import com.bitmovin.player.api.event.listener.OnAudioAddedListener;
import com.bitmovin.player.api.event.listener.OnAudioChangedListener;
import com.bitmovin.player.api.event.listener.OnAudioRemovedListener;
import com.bitmovin.player.api.event.listener.OnErrorListener;
import com.bitmovin.player.api.event.listener.OnPausedListener;
import com.bitmovin.player.api.event.listener.OnPlayListener;
import com.bitmovin.player.api.event.listener.OnPlaybackFinishedListener;
import com.bitmovin.player.api.event.listener.OnReadyListener;
import com.bitmovin.player.api.event.listener.OnSeekListener;
import com.bitmovin.player.api.event.listener.OnSeekedListener;
import com.bitmovin.player.api.event.listener.OnSubtitleAddedListener;
import com.bitmovin.player.api.event.listener.OnSubtitleChangedListener;
import com.bitmovin.player.api.event.listener.OnSubtitleRemovedListener;
import com.bitmovin.player.config.AdaptationConfiguration;
import com.bitmovin.player.config.PlaybackConfiguration;
import com.bitmovin.player.config.PlayerConfiguration;
import com.bitmovin.player.config.drm.WidevineConfiguration;
import com.bitmovin.player.config.media.SourceConfiguration;
import com.bitmovin.player.config.media.SourceItem;
import com.bitmovin.player.config.track.AudioTrack;
import com.elvadex.datalayerlib.logger.DispatchLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class NewPlayerViewModel extends JalvenexViewModel {

    /**
     * Holds the device-info and SMIL download chain started by setupPlayback; destroy clears it,
     * which unsubscribes a chain still running.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Starts true and is cleared only by the ready listener, so a view bound to it shows loading
     * until the player reports ready.
     */
    public final ObservableBoolean isVideoLoading = new ObservableBoolean(true);
    public final ObservableBoolean isDisplayingOSD = new ObservableBoolean(false);

    private final PublishSubject<Throwable> playerError = PublishSubject.create();
    private final PublishSubject<Boolean> onPlayEnd = PublishSubject.create();
    /**
     * One stream for lifecycle and playback events; each emission goes to the event tracker
     * through setupAnalytics and to the concurrency lock handler registered in the constructor.
     */
    private final PublishSubject<PlaybackEvent> onPlayerEvent = PublishSubject.create();
    /**
     * Emits one SourceConfiguration per setupPlayback that yields a video URL; observers load it
     * into the player.
     */
    private PublishSubject<SourceConfiguration> sourceConfigurationPublishSubject = PublishSubject.create();
    protected final AuthenticationContext authenticationContext;

    /**
     * Null until setBitmovinPlayer runs, and the listeners and the analytics subscription
     * dereference it, so setBitmovinPlayer must come before setDispatchLogger, destroy or any
     * player event.
     */
    private Optional<BitmovinPlayer> bitmovinPlayerOptional;
    private DeviceInformationService deviceInformationService;
    /**
     * Device id recorded by getVideoUrl and later copied into the DRM holder when concurrency is
     * set up.
     */
    private String clientId;
    private ConvivaAnalytics convivaAnalytics;
    private ConvivaConfiguration convivaConfiguration;
    /**
     * Holder of the source being built; set by playback before the Widevine configuration is
     * created, whose callback and headers read it.
     */
    private JalvenexDrmHolder currentHolder;
    /**
     * Conviva customer key read from app config; stays null when the config has no general
     * section.
     */
    private String customKey;

    private EventTracker playerEventTracker;
    private ConcurrencyLockHandler concurrencyLockHandler;
    private DrmHandler drmHandler;

    /**
     * Runs when the player is ready: ends the loading state and then applies the profile's
     * subtitle preference.
     */
    private OnReadyListener onReadyListener = event -> {
        isVideoLoading.set(false);
        onSubtitlesAvailable();
    };

    private OnErrorListener onErrorListener = this::handleBitmovinPlayerError;

    private OnPlayListener onPlayListener = event -> onPlayerEvent.onNext(PlaybackEvent.RESUME);

    private OnPausedListener onPausedListener = event -> onPlayerEvent.onNext(PlaybackEvent.PAUSE);

    private OnPlaybackFinishedListener onPlaybackFinishedListener = event -> {
        playbackEnd();
    };

    /**
     * Reports the start of a seek using the event's position, converted from seconds with
     * truncation, e.g. 42.9 becomes 42 and then 42000 ms; a null event fires nothing.
     */
    private OnSeekListener onSeekListener = event -> Optional.ofNullable(event)
            .map(SeekEvent::getPosition)
            .map(seconds -> TimeUnit.SECONDS.toMillis(seconds.longValue()))
            .executeIfPresent(position -> playerEventTracker.fireSeekEvent(br.jalvenex.play.player.event.SeekEvent.START, position));

    /**
     * Reports the end of a seek from the player's current time rather than from the event, with
     * the same truncating seconds-to-milliseconds conversion.
     */
    private OnSeekedListener onSeekedListener = event -> bitmovinPlayerOptional
            .map(BitmovinPlayer::getCurrentTime)
            .map(seconds -> TimeUnit.SECONDS.toMillis(seconds.longValue()))
            .executeIfPresent(position -> playerEventTracker.fireSeekEvent(br.jalvenex.play.player.event.SeekEvent.END, position));

    /**
     * Each time an audio track is added, re-reads all available tracks, switches to the one
     * matching the profile language, then logs whether any audio track exists; both steps are
     * skipped if the player or its track list is absent.
     */
    private OnAudioAddedListener onAudioAddedListener = event -> bitmovinPlayerOptional.map(BitmovinPlayer::getAvailableAudio)
            .executeIfPresent(this::onAudioAvailable)
            .executeIfPresent(this::logHasAudioTrackEvent);

    /**
     * Logs the new track's language, or null when the event, the new track or its language is
     * missing, so every switch is reported.
     */
    private OnAudioChangedListener onAudioChangedListener = event -> Optional.ofNullable(event).map(AudioChangedEvent::getNewAudioTrack)
            .map(AudioTrack::getLanguage)
            .executeIfPresent(language -> playerEventTracker.fireTrackSelectionEvent(TrackSelectionEvent.DID_SWITCH_TO_AUDIO_TRACK, language))
            .executeIfAbsent(() -> playerEventTracker.fireTrackSelectionEvent(TrackSelectionEvent.DID_SWITCH_TO_AUDIO_TRACK, null));

    private OnAudioRemovedListener onAudioRemovedListener = event -> bitmovinPlayerOptional
            .map(BitmovinPlayer::getAvailableAudio)
            .executeIfPresent(this::logHasAudioTrackEvent);

    /**
     * A switch to a non-null subtitle track is logged as ON; a null track or a null event is
     * logged as OFF.
     */
    private OnSubtitleChangedListener onSubtitleChangedListener = event -> {
        boolean hasSubtitle = event != null && event.getNewSubtitleTrack() != null;
        String subtitleTrackOption = hasSubtitle ? SubtitleTrackOption.ON.name() : SubtitleTrackOption.OFF.name();
        playerEventTracker.fireTrackSelectionEvent(TrackSelectionEvent.DID_SWITCH_TO_TEXT_TRACK, subtitleTrackOption);
    };

    private OnSubtitleAddedListener onSubtitleAddedListener = event -> logHasSubtitleTrackEvent();

    private OnSubtitleRemovedListener onSubtitleRemovedListener = event -> logHasSubtitleTrackEvent();

    /**
     * Invoked by the DRM handler with the parsed holder; it marks the holder ready or not and
     * always returns it in a successful Single, so errors are reported here rather than by failing
     * the Single.
     */
    private ConcurrencyCallback concurrencyCallback = new ConcurrencyCallback() {
        @Override
        public Single<JalvenexDrmHolder> callback(JalvenexDrmHolder drmHolder) {
            if (!hasError(drmHolder)) {
                drmHolder.setReady(true);
                // A concurrency service URL means the holder is handed to the lock handler, and
                // this happens before START is emitted.
                if (!TextUtils.isEmpty(drmHolder.getConcurrencyServiceUrl())) {
                    initConcurrency(drmHolder);
                }
                // START goes through onPlayerEvent, so the tracker and the lock handler see it
                // only after a DRM result that counts as no error.
                logPlayerStart();
            } else {
                drmHolder.setReady(false);
            }
            return Single.just(drmHolder);
        }

        private void initConcurrency(JalvenexDrmHolder drmHolder) {
            drmHolder.setClientId(clientId);
            concurrencyLockHandler.setUp(drmHolder);
        }

        private boolean hasError(JalvenexDrmHolder drmHolder) {
            return handleError(drmHolder);
        }

        // NO_ERROR and any unlisted error pass; server and geo-blocking errors are reported and
        // fail; a concurrency violation fails only when no concurrency service URL is set.
        private boolean handleError(JalvenexDrmHolder drmHolder) {
            switch (drmHolder.getError()) {
                case NO_ERROR:
                    return false;
                case SERVER_RESPONSE_ERROR:
                case GEO_LOCATION_BLOCKED_ERROR:
                    handlePlayerError(drmHolder.getError());
                    return true;
                case CONCURRENCY_LIMIT_VIOLATION_ERROR:
                    return handleConcurrencyError(drmHolder);
                default:
                    return false;
            }
        }

        // With a concurrency service URL the violation is treated as no error, so the holder is
        // still marked ready; with an empty URL the violation is reported as
        // CONCURRENCY_LIMIT_VIOLATION_ERROR and ready becomes false.
        private boolean handleConcurrencyError(JalvenexDrmHolder drmHolder) {
            if (!TextUtils.isEmpty(drmHolder.getConcurrencyServiceUrl())) {
                return false;
            }

            handlePlayerError(PlayerError.CONCURRENCY_LIMIT_VIOLATION_ERROR);
            return true;
        }

        // Wraps the error's message in a plain Exception and sends that same instance to the
        // view's error stream and to the tracker.
        private void handlePlayerError(PlayerError error) {
            Exception exception = new Exception(error.getErrorMessage());
            playerError.onNext(exception);
            playerEventTracker.fireErrorEvent(exception);
        }
    };

    /**
     * The order of assignments matters: setupConviva reads authenticationContext, which is set
     * above it.
     */
    public NewPlayerViewModel(AuthenticationFlow authenticationFlow, DeviceInformationService deviceInformationService,
                              EventTracker playerEventTracker, DrmHandler drmHandler, ConfigModel model,
                              ConcurrencyLockHandler concurrencyLockHandler) {
        this.deviceInformationService = deviceInformationService;
        this.authenticationContext = authenticationFlow.getContext();
        this.playerEventTracker = playerEventTracker;
        this.concurrencyLockHandler = concurrencyLockHandler;
        // The lock handler observes every later PlaybackEvent, including INIT, START, RESUME,
        // PAUSE and END.
        this.concurrencyLockHandler.registerEventHandler(onPlayerEvent.asObservable());
        this.drmHandler = drmHandler;
        setupConviva(model);
        // Subscribes the tracker to onPlayerEvent before any event is emitted, since a
        // PublishSubject does not replay earlier events.
        setupAnalytics();
    }

    @Override
    public Observable<Void> init() {
        // No startup work: playback begins only when setupPlayback is called.
        return Observable.empty();
    }

    public void destroy() {
        // END is emitted before the tracker is destroyed, so the tracker still receives it.
        onPlayerEvent.onNext(PlaybackEvent.END);
        if (subscriptions.hasSubscriptions()) {
            subscriptions.clear();
        }
        playerEventTracker.destroy();
    }

    private void setupConviva(ConfigModel model) {
        // Conviva stays unconfigured when the app config or its general section is absent.
        Optional.ofNullable(model.getAppConfig())
                .map(AppConfig::getGeneral)
                .executeIfPresent(this::initConvivaConfiguration);
    }

    private void initConvivaConfiguration(AppConfigGeneral appConfigGeneral) {
        convivaConfiguration = new ConvivaConfiguration();
        // Viewers without an account are reported as "anonymous".
        convivaConfiguration.setViewerId(authenticationContext.getAccount() != null
                ? authenticationContext.getAccount().getExternalId()
                : "anonymous");
        convivaConfiguration.setGatewayUrl(ConfigUtil.getCustomConfigFieldStringValue(appConfigGeneral, "CONVIVA_TOUCHSTONE_GATEWAY"));
        customKey = ConfigUtil.getCustomConfigFieldStringValue(appConfigGeneral, "CONVIVA_CUSTOMER_KEY");
    }

    public void initConvivaAnalytics(BitmovinPlayer bitmovinPlayer, Context context) {
        // Uses the key and configuration built in the constructor; both are null if the app config
        // had no general section.
        convivaAnalytics = new ConvivaAnalytics(bitmovinPlayer, customKey, context, convivaConfiguration);
    }

    public void setupPlayback(VideoPlayerItem videoPlayerItem) {
        // The device id becomes the client id in the stream URL, the DRM handler downloads and
        // parses the SMIL, and a holder with a video URL ends in a published SourceConfiguration;
        // errors reaching subscribe go to handleError.
        subscriptions.add(deviceInformationService.getDeviceInformation()
                .compose(AppTransformers.setSingleSchedulers())
                .compose(AppTransformers.consumeSingleError())
                .flatMap(deviceInformation -> getVideoUrl(videoPlayerItem.getVideo().getUrl(), videoPlayerItem.getVideo().getToken(), deviceInformation.getDeviceId()))
                .subscribe(pair -> playback(videoPlayerItem, pair), this::handleError));
    }

    public void setDispatchLogger(DispatchLogger dispatchLogger) {
        // The tracker gets its logger before INIT is emitted, so it is initialised when INIT
        // arrives.
        playerEventTracker.init(dispatchLogger);
        onPlayerEvent.onNext(PlaybackEvent.INIT);
    }

    public void setBitmovinPlayer(BitmovinPlayer bitmovinPlayer) {
        // A null player yields an empty Optional, so no listeners or configuration are applied.
        bitmovinPlayerOptional = Optional.ofNullable(bitmovinPlayer);
        initBitmovinPlayer(bitmovinPlayerOptional);
    }

    public Observable<SourceConfiguration> getSourceConfiguration() {
        return sourceConfigurationPublishSubject.asObservable();
    }

    public Observable<Throwable> getPlayerError() {
        return playerError.asObservable();
    }

    public Observable<Boolean> getPlayerEnd() {
        return onPlayEnd;
    }

    private void initBitmovinPlayer(Optional<BitmovinPlayer> optional) {
        // Listeners are registered before the configuration is changed; both steps need a non-null
        // player.
        optional.executeIfPresent(bitmovinPlayer -> {
            addBitmovinPlayerListener(bitmovinPlayer);
            configureBitmovinPlayer(bitmovinPlayer);
        });
    }

    private void configureBitmovinPlayer(BitmovinPlayer bitmovinPlayer) {
        // Skipped when the player has no configuration; otherwise it enables autoplay and caps
        // video bitrate, each step skipped if its sub-configuration is null.
        Optional.ofNullable(bitmovinPlayer.getConfig())
                .executeIfPresent(this::configureBitmovinPlayer);
    }

    private void configureBitmovinPlayer(PlayerConfiguration playerConfiguration) {
        configureAutoPlay(playerConfiguration);
        configureMaxVideoBitrate(playerConfiguration);
    }

    private void configureAutoPlay(PlayerConfiguration playerConfiguration) {
        Optional.ofNullable(playerConfiguration.getPlaybackConfiguration())
                .executeIfPresent((PlaybackConfiguration playbackConfiguration) -> playbackConfiguration.setAutoplayEnabled(true));
    }

    private void configureMaxVideoBitrate(PlayerConfiguration playerConfiguration) {
        Optional.ofNullable(playerConfiguration.getAdaptationConfiguration())
                .executeIfPresent((AdaptationConfiguration adaptationConfiguration) -> adaptationConfiguration.setMaxSelectableVideoBitrate(2900000));
    }

    private void setupAnalytics() {
        // Every PlaybackEvent is logged with the player's current position in milliseconds,
        // truncated from seconds, e.g. 12.7 s becomes 12000; nothing is logged when the Optional
        // is empty.
        onPlayerEvent.subscribe(playerEvent -> bitmovinPlayerOptional.map(BitmovinPlayer::getCurrentTime)
                .map(seconds -> TimeUnit.SECONDS.toMillis(seconds.longValue()))
                .executeIfPresent(position -> playerEventTracker.firePlaybackEvent(playerEvent, position)));

        // The tracker pulls the position on demand and gets 0 while the Optional is empty.
        playerEventTracker.registerPositionChangeListener(() -> {
            if (bitmovinPlayerOptional.isPresent()) {
                BitmovinPlayer bitmovinPlayer = bitmovinPlayerOptional.get();
                // The cast truncates toward zero, so 3.99 s becomes 3000 ms.
                return TimeUnit.SECONDS.toMillis((long) bitmovinPlayer.getCurrentTime());
            }

            return 0L;
        });
    }

    private String getAudioLanguage() {
        // Returns null when there is no context, profile detail or audio preference.
        return Optional.ofNullable(authenticationContext)
                .map(AuthenticationContext::getProfileDetail)
                .map(ProfileDetail::getAudioPreferences)
                .map(this::extractLanguage)
                .orElse(null);
    }

    private String extractLanguage(ProfileDetail.AudioPreferencesEnum preference) {
        String language = null;
        // Only ORIGINAL and DUBBED map to a code; any other preference leaves null, which
        // selectAudioTrack never matches.
        switch (preference) {
            case ORIGINAL:
                language = AudioTrackOption.ORIGINAL.getLanguageCode();
                break;
            case DUBBED:
                language = AudioTrackOption.DUBBED.getLanguageCode();
                break;
        }
        return language;
    }

    private boolean showSubtitle() {
        // A guest (a trailer signed out) has no profile detail, as in getAudioLanguage: no subtitles.
        return Optional.ofNullable(authenticationContext.getProfileDetail())
                .map(ProfileDetail::getShowSubtitles)
                .orElse(false);
    }

    private void addBitmovinPlayerListener(BitmovinPlayer bitmovinPlayer) {
        // Registers the thirteen listener fields; they read bitmovinPlayerOptional, which
        // setBitmovinPlayer assigns before this runs.
        bitmovinPlayer.addEventListener(onReadyListener);
        bitmovinPlayer.addEventListener(onPlayListener);
        bitmovinPlayer.addEventListener(onPausedListener);
        bitmovinPlayer.addEventListener(onPlaybackFinishedListener);
        bitmovinPlayer.addEventListener(onErrorListener);
        bitmovinPlayer.addEventListener(onSeekListener);
        bitmovinPlayer.addEventListener(onSeekedListener);
        bitmovinPlayer.addEventListener(onAudioAddedListener);
        bitmovinPlayer.addEventListener(onAudioChangedListener);
        bitmovinPlayer.addEventListener(onAudioRemovedListener);
        bitmovinPlayer.addEventListener(onSubtitleAddedListener);
        bitmovinPlayer.addEventListener(onSubtitleChangedListener);
        bitmovinPlayer.addEventListener(onSubtitleRemovedListener);
    }

    private void onSubtitlesAvailable() {
        // When the profile does not ask for subtitles, or there is no profile detail, clears the
        // player's subtitle; otherwise the player's own choice is left as is.
        bitmovinPlayerOptional.whenNot(this::showSubtitle)
                .executeIfPresent(bitmovinPlayer -> bitmovinPlayer.setSubtitle(null));
    }

    private void onAudioAvailable(AudioTrack[] audioTracks) {
        // Looks up the track matching the profile's audio language and switches to its id; with no
        // match or no player nothing changes.
        Optional.ofNullable(selectAudioTrack(audioTracks))
                .map(AudioTrack::getId)
                .when(trackId -> bitmovinPlayerOptional.isPresent())
                .executeIfPresent(trackId -> bitmovinPlayerOptional.get().setAudio(trackId));
    }

    private void handleBitmovinPlayerError(ErrorEvent errorEvent) {
        // Player errors go only to the view's error stream, not to the tracker, and carry the
        // player's code and message.
        playerError.onNext(new BitmovinException(errorEvent.getCode(), errorEvent.getMessage()));
    }

    private AudioTrack selectAudioTrack(AudioTrack[] audioTracks) {
        // Returns the first track whose language equals the profile language, re-reading that
        // language for each track; for languages [null, A, B, B] and profile language B, the third
        // track is chosen.
        for (AudioTrack audioTrack : audioTracks) {
            if (audioTrack.getLanguage() != null && audioTrack.getLanguage().equals(getAudioLanguage())) {
                return audioTrack;
            }
        }
        return null;
    }

    private void logHasAudioTrackEvent(AudioTrack[] audioTracks) {
        // A null or empty array is logged as "false".
        boolean hasAudioTrack = audioTracks != null && audioTracks.length > 0;
        playerEventTracker.fireTrackSelectionEvent(TrackSelectionEvent.HAS_AUDIO_TRACK_SELECTION, String.valueOf(hasAudioTrack));
    }

    private void logHasSubtitleTrackEvent() {
        // Reports "true" only when more than one subtitle track is listed, so a single track gives
        // "false"; an absent player logs nothing.
        bitmovinPlayerOptional.map(BitmovinPlayer::getAvailableSubtitles)
                .map(subtitleTracks -> subtitleTracks != null && subtitleTracks.length > 1)
                .executeIfPresent(value -> playerEventTracker.fireTrackSelectionEvent(TrackSelectionEvent.HAS_SUBTITLE_TRACK_SELECTION, String.valueOf(value)));
    }

    private void logPlayerStart() {
        onPlayerEvent.onNext(PlaybackEvent.START);
    }

    private void logPlayerEnd() {
        onPlayerEvent.onNext(PlaybackEvent.END);
    }

    private void playback(VideoPlayerItem item, JalvenexDrmHolder drmHolder) {
        // A holder with an empty or null video URL publishes nothing and leaves currentHolder
        // unchanged.
        if (!TextUtils.isEmpty(drmHolder.getVideoUrl())) {
            // Must be set before the source is built, because getWidevineConfiguration and its
            // message callback read currentHolder.
            this.currentHolder = drmHolder;
            preparePlayer(item, drmHolder);
        }
    }

    private void preparePlayer(VideoPlayerItem item, JalvenexDrmHolder drmHolder) {
        buildVideoSource(item, drmHolder);
    }

    private void buildVideoSource(VideoPlayerItem item, JalvenexDrmHolder drmHolder) {
        String videoUrl = drmHolder.getVideoUrl();
        if (!TextUtils.isEmpty(videoUrl)) {
           // Only observers subscribed at this moment receive the configuration, since a
           // PublishSubject does not replay.
           sourceConfigurationPublishSubject.onNext(buildSourceConfiguration(item, videoUrl));
        }
    }

    private SourceConfiguration buildSourceConfiguration(VideoPlayerItem item, String videoUrl) {
        SourceConfiguration sourceConfiguration = new SourceConfiguration();
        sourceConfiguration.addSourceItem(createSourceItem(item, videoUrl));

        return sourceConfiguration;
    }

    private SourceItem createSourceItem(VideoPlayerItem item, String videoUrl) {

        // The player is given the holder's URL without its query string.
        String urlPath = getMPDUrl(videoUrl);
        SourceItem sourceItem = new SourceItem(urlPath);
        sourceItem.setTitle(item.getVideo().getTitle());
        // The thumbnail track comes from the DRM handler's own holder, not from the holder passed
        // to playback.
        sourceItem.setThumbnailTrack(drmHandler.getDrmHolder().getFilmStripUrl());
        WidevineConfiguration widevineConfiguration = getWidevineConfiguration();
        if (Objects.isNotNull(widevineConfiguration)) {
            sourceItem.addDRMConfiguration(widevineConfiguration);
        }

        return sourceItem;
    }

    private String buildDRMLicenseUrl(String url, JalvenexDrmHolder drmHolder) {
        return drmHandler.buildDRMLicenseUrl(url, drmHolder.getToken(), drmHolder.getAccountId());
    }

    private WidevineConfiguration getWidevineConfiguration() {
        // The license URL comes from the drm.license.url system property, or a built-in default,
        // and is completed by the DRM handler with the holder's token and account id.
        String licenseUrl = buildDRMLicenseUrl(System.getProperty("drm.license.url", "https://widevine.entitlement.theplatform.com/wv/web/ModularDrm?schema=1.0"), currentHolder);
        WidevineConfiguration widevineConfiguration = new WidevineConfiguration(licenseUrl);
        // The release pid is read when the player prepares a license message, so it reflects
        // currentHolder at that time.
        widevineConfiguration.setPrepareMessageCallback(data -> drmHandler.prepareMessage(data, currentHolder.getReleasePid()));
        widevineConfiguration.setPrepareLicenseCallback(message -> drmHandler.prepareLicense(message));
        Map<String, String> headers = new HashMap<>();
        headers.put("rpid", currentHolder.getReleasePid());
        // Users without an account send an empty user_id header.
        headers.put("user_id", Optional.ofNullable(authenticationContext.getAccount()).map(Account::getExternalId).orElse(""));
        widevineConfiguration.setHttpHeaders(headers);

        return widevineConfiguration;
    }

    // Strips the query string, keeping only the manifest path
    private String getMPDUrl(String input) {
        // For example, "path/a.mpd?x=1&y=2" becomes "path/a.mpd"; with several "?" only the part
        // before the first one is kept.
        return input.contains("?") ? input.split("\\?")[0] : input;
    }

    /**
     * Used for failures of the setupPlayback chain, which are reported both to the view and to the
     * tracker.
     */
    private void handleError(Throwable throwable) {
        playerError.onNext(throwable);
        playerEventTracker.fireErrorEvent(throwable);
    }

    private Single<JalvenexDrmHolder> getVideoUrl(String url, String token, String deviceId) {
        // Stored here so the concurrency callback, which runs later in the same chain, can put it
        // on the holder.
        clientId = deviceId;
        String videoUrl = VideoUrlHelper.buildVideoUri(url, token, deviceId);

        return buildDrmUrlAndProcess(token, videoUrl);
    }

    private Single<JalvenexDrmHolder> buildDrmUrlAndProcess(String token, String url) {
        // The DRM handler receives concurrencyCallback, which marks the parsed holder ready or
        // reports its error.
        return drmHandler.downloadSmilAndParse(token, url, concurrencyCallback);
    }

    private void playbackEnd() {
        // The view is told first, then END goes to the tracker and the lock handler; destroy emits
        // END again.
        onPlayEnd.onNext(true);
        logPlayerEnd();
    }

}
