package br.com.alsavel.vodplayerandroid.dfp;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridges the IMA SDK and a DfpAdVideoPlayer. It requests ads and plays them through the wrapped
 * player, and it hands content resumption to whoever receives its broadcast.
 */
public class DfpAdVideoPlayerController implements AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener {

    /**
     * Action of the broadcast sent by resumeContentAfterAdPlayback; a receiver registered for it
     * is expected to restart content.
     */
    public static String BROADCAST_CONTENT_RESUME_REQUESTED_ACTION = "android.DfpAdVideoPlayerController.CONTENT_RESUME_REQUESTED";

    // Factory class for creating SDK objects.
    private ImaSdkFactory mSdkFactory;

    // The AdsLoader instance exposes the requestAds method.
    private AdsLoader mAdsLoader;

    // AdsManager exposes methods to control ad playback and listen to ad events.
    private AdsManager mAdsManager;

    // Default url to request advertising
    private String mDefaultAdTagUrl;

    // Ad-enabled video player.
    private IDfpAdVideoPlayer mVideoPlayer;

    // VideoAdPlayer interface implementation for requesting ad playback.
    private VideoAdPlayer mVideoAdPlayer;

    // VideoAdPlayer.VideoAdPlayerCallback list to notify upon playing an ad.
    private final List<VideoAdPlayer.VideoAdPlayerCallback> mAdCallbacks =
            new ArrayList<VideoAdPlayer.VideoAdPlayerCallback>(1);

    // Track's state of ad playback, used by getAdProgress and getContentProgress.
    private boolean mIsAdDisplayed;

    // Container for ads rendering.
    private ViewGroup mAdUiContainer;

    // ContentProgressProvider that tracks the state of content before and after ad playback.
    private ContentProgressProvider mContentProgressProvider;

    private android.content.Context mContext;

    /**
     * Static, so it is shared by every controller instance and stays set until destroy() clears
     * it. While it is set, play() skips the ad request.
     */
    private static boolean clickedLearnMoreButton = false;

    /**
     * The context is kept for the controller's lifetime. It is used for the AdsLoader, the resume
     * broadcast and the ad preferences.
     */
    public DfpAdVideoPlayerController(android.content.Context context, ViewGroup adUiContainer, IDfpAdVideoPlayer videoPlayer, String defaultAdTagUrl) {
        mContext = context;
        mAdUiContainer = adUiContainer;
        mVideoPlayer = videoPlayer;
        mDefaultAdTagUrl = defaultAdTagUrl;

        // Builds the ad player and the progress provider before any request needs them. Each call
        // also adds another callback to mVideoPlayer.
        init();

        // Create an AdsLoader.
        ImaSdkSettings imaSdkSettings = new ImaSdkSettings();
        // The SDK's own ad UI text is requested in Brazilian Portuguese.
        imaSdkSettings.setLanguage("pt-BR");
        mSdkFactory = ImaSdkFactory.getInstance();
        mAdsLoader = mSdkFactory.createAdsLoader(mContext, imaSdkSettings);

        // Add listeners for when ads are loaded and for errors.
        mAdsLoader.addAdErrorListener(this);
        mAdsLoader.addAdsLoadedListener(this);
    }

    public void init() {

        mIsAdDisplayed = false;

        //
        // VideoAdPlayer
        //
        // This is our concrete implementation of the VideoAdPlayer interface that is
        // defined by the SDK. It defines methods the SDK uses to control ad playback.
        //
        mVideoAdPlayer = new VideoAdPlayer() {

            @Override
            public void playAd() {
                // This flag switches both progress providers and decides whether player events go
                // to the SDK callbacks.
                mIsAdDisplayed = true;
                mVideoPlayer.play();
            }

            @Override
            public void loadAd(String s) {
                // Set on load too, so player events raised while the ad source opens are already
                // forwarded as ad events.
                mIsAdDisplayed = true;
                mVideoPlayer.setVideoPath(s);
            }

            @Override
            public void stopAd() {
                mVideoPlayer.stopPlayback();
            }

            @Override
            public void pauseAd() {
                mVideoPlayer.pause();
            }

            @Override
            public void resumeAd() {
                // Resuming an ad is the same as starting playback on the wrapped player.
                playAd();
            }

            @Override
            public void addCallback(VideoAdPlayerCallback activityVideoAdPlayerCallback) {
                mAdCallbacks.add(activityVideoAdPlayerCallback);
            }

            @Override
            public void removeCallback(VideoAdPlayerCallback activityVideoAdPlayerCallback) {
                mAdCallbacks.remove(activityVideoAdPlayerCallback);
            }

            @Override
            public VideoProgressUpdate getAdProgress() {
                // A duration of 0 or less means the media length is not known yet. The SDK gets
                // VIDEO_TIME_NOT_READY instead of a 0/0 progress.
                if (!mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(),
                        mVideoPlayer.getDuration());
            }
        };

        //
        // ContentProgressProvider
        //
        // This is our implementation of the ContentProgressProvider interface defined by the SDK.
        // The IMA SDK uses the APIs defined here to query the current progress of content.
        //
        mContentProgressProvider = new ContentProgressProvider() {
            @Override
            public VideoProgressUpdate getContentProgress() {
                // Mirror of getAdProgress: content time is reported only while no ad is displayed.
                if (mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(),
                        mVideoPlayer.getDuration());
            }
        };

        //
        // DfpAdVideoPlayer.PlayerCallback
        //
        // These callbacks tell the player how to react to state changes that occur in the
        // underlying player. While an ad is displayed, each event is forwarded to the
        // registered VideoAdPlayerCallbacks.
        //

        mVideoPlayer.addPlayerCallback(new IDfpAdVideoPlayer.PlayerCallback() {
            @Override
            public void onPlay() {
                // The player is shared by content and ads; only events raised during an ad reach
                // the SDK.
                if (mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onPlay();
                    }
                }
            }

            @Override
            public void onPause() {
                if (mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onPause();
                    }
                }
            }

            @Override
            public void onResume() {
                if (mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onResume();
                    }
                }
            }

            @Override
            public void onError() {
                if (mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onCompleted() {
                if (mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                        // The SDK callback names this event onEnded.
                        callback.onEnded();
                    }
                } else {
                    // Content has finished: notify the loader so that post-rolls can be loaded
                    onContentComplete();
                }
            }
        });
    }

    /**
     * Pause the current content video since an ad will start playing
     */
    public void pauseContentForAdPlayback() {
        // Stops rather than pauses. Content is restarted later by the receiver of the resume
        // broadcast, not by this class.
        mVideoPlayer.stopPlayback();
    }

    /**
     * Resume the current content video since the SDK says an ad has finished playing
     */
    public void resumeContentAfterAdPlayback() {
        mIsAdDisplayed = false;

        // This class never restarts content itself; it only broadcasts the action.
        Intent intent = new Intent();
        intent.setAction(BROADCAST_CONTENT_RESUME_REQUESTED_ACTION);
        mContext.sendBroadcast(intent);
    }

    private void requestAds() {
        requestAds(mDefaultAdTagUrl);
    }

    /**
     * Make an ad request. Ads will be rendered in the ad display container.
     */
    private void requestAds(String tagUrl) {

        // Called before every request, so the loader treats any earlier content as finished first.
        mAdsLoader.contentComplete();

        // A new container is made per request. It binds the SDK to mVideoAdPlayer and renders the
        // ad UI into mAdUiContainer.
        AdDisplayContainer mAdDisplayContainer = mSdkFactory.createAdDisplayContainer();
        mAdDisplayContainer.setPlayer(mVideoAdPlayer);
        mAdDisplayContainer.setAdContainer(mAdUiContainer);

        // Create the ads request.
        AdsRequest request = mSdkFactory.createAdsRequest();
        request.setAdTagUrl(tagUrl);
        request.setAdDisplayContainer(mAdDisplayContainer);
        // Lets the SDK read content time, which it uses to schedule ads relative to the content.
        request.setContentProgressProvider(mContentProgressProvider);

        // Request the ad. After the ad is loaded, onAdsManagerLoaded() will be called.
        mAdsLoader.requestAds(request);
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        // Ads were successfully loaded, so get the AdsManager instance. AdsManager has
        // events for ad playback and errors.
        if (mAdsManager != null) {
            mAdsManager.removeAdErrorListener(this);
            mAdsManager.removeAdEventListener(this);
            mAdsManager.destroy();
        }
        mAdsManager = adsManagerLoadedEvent.getAdsManager();

        // Attach event and error event listeners.
        mAdsManager.addAdErrorListener(this);
        mAdsManager.addAdEventListener(this);
        // init() makes the manager load its ads; the LOADED event below then calls start().
        mAdsManager.init();
    }

    /**
     * This event is raised when the AdsManager has events to report.
     *
     * @param adEvent AdEvent raised by the AdsManager.
     */
    @Override
    public void onAdEvent(AdEvent adEvent) {
        // These are the suggested event types to handle. For full list of all ad event types, see
        // the documentation for AdEvent.AdEventType.
        Log.i("ImaExample", "Event: " + adEvent.getType());
        switch (adEvent.getType()) {
            case CLICKED:
                // The ad has been clicked: mark the pre-roll as completed so content resumes on the next play.
                DfpPreferences.setPreRollCompleted(mContext, true);
                // While this static flag is set, the next play() broadcasts a resume instead of
                // requesting ads.
                clickedLearnMoreButton = true;

                break;
            case CONTENT_RESUME_REQUESTED:
                // The SDK requested content resumption, so resume the content.
                resumeContentAfterAdPlayback();
                break;
            case LOADED:
                // AdEventType.LOADED will be fired when ads are ready to be played.
                // AdsManager.start() begins ad playback. This method is ignored for VMAP or ad rules playlists,
                // as the SDK will automatically start executing the playlist.
                mAdsManager.start();
                break;
            case CONTENT_PAUSE_REQUESTED:
                // AdEventType.CONTENT_PAUSE_REQUESTED is fired immediately before a video ad is played.

                mAdUiContainer.setVisibility(View.VISIBLE);
                // Pause any content while ads play via videoPlayer an IMA videoAd player implementation
                // that wraps the content video player.
                pauseContentForAdPlayback();
                break;
            case SKIPPED:
                Log.d("XXXXXX", "XXXXXX - SKIPPED");
                // A skipped ad resumes content just like a completed one.
                resumeContentAfterAdPlayback();
                break;
            case ALL_ADS_COMPLETED:
                Log.d("XXXXXX", "XXXXXX - ALL_ADS_COMPLETED");
                // Destroying the manager ends this ad session. The next request gets a new one in
                // onAdsManagerLoaded.
                if (mAdsManager != null) {
                    mAdsManager.destroy();
                    mAdsManager = null;
                }
                break;
            case LOG:
                // Only a log event whose error code is the string "1009" resumes content; other
                // log events are ignored.
                if (adEvent.getAdData() != null && adEvent.getAdData().containsKey("errorCode") && "1009".equals(adEvent.getAdData().get("errorCode"))) {
                    resumeContentAfterAdPlayback();
                }
                break;
            default:
                break;
        }
    }

    /**
     * ******************************** Error handling ********************************
     */

    /**
     * An event raised when there is an error loading or playing ads.
     *
     * @param adErrorEvent AdErrorEvent raised when there is an error loading or playing ads.
     */
    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        Log.e("ImaExample", "Ad Error: " + adErrorEvent.getError().getMessage());
        // Every ad error falls back to content, so playback is not left waiting on the ad.
        resumeContentAfterAdPlayback();
    }

    /**
     * Informs the AdsLoader that the content has finished, so that ads
     * scheduled after the end of the content can be played.
     */
    public void onContentComplete() {
        // Reached from the player callback when content, not an ad, completes.
        mAdsLoader.contentComplete();
    }

    public void play() {
        // After a click-through, no new ad is requested; content is resumed directly.
        if (clickedLearnMoreButton) {
            resumeContentAfterAdPlayback();
        } else {
            requestAds();
        }
    }

    public void destroy() {
        // Clears the shared click flag so that later play() calls request ads again.
        clickedLearnMoreButton = false;
    }
}
