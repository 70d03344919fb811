/*
 * Reacts to the player switching audio tracks. It classifies the new track as dubbed or original
 * and stores the track's language on the view model. It then logs a "video_audio" analytics event
 * and tells the view model that profile preferences changed. All state is read from the
 * PlayerActivity given at construction and its PlayerViewModel.
 */
package app.player;

import app.extensions.ExtensionsKt;
import android.os.Bundle;

import app.analytics.EventTracker;
import app.analytics.PlaybackTracker;
import app.cast.CastAnalyticsTracker;

import br.com.jalvenex.player.PlayerActivity;

import com.bitmovin.player.api.event.data.AudioChangedEvent;
import com.bitmovin.player.api.event.listener.OnAudioChangedListener;
import com.bitmovin.player.config.track.AudioTrack;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;

public final class AudioChangedListener implements OnAudioChangedListener {

    public final PlayerActivity activity;


    public AudioChangedListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }


    @Override
    public final void onAudioChanged(AudioChangedEvent it) {
        PlayerActivity activity = this.activity;
        // A null new track gives a null language, which falls through to "original" below.
        String language = it.getNewAudioTrack() == null ? null : it.getNewAudioTrack().getLanguage();
        // Portuguese audio means the dubbed version
        boolean dubbed = language != null && StringsKt.startsWith(language, "pt", false);
        // The prefix check is case-sensitive, so "pt-BR" maps to "dublado", while "PT", "en" or a
        // null language map to "original".
        String audioOption = dubbed ? "dublado" : "original";
        PlayerViewModel viewModel = activity.getViewModel();
        AudioTrack newAudioTrack = it.getNewAudioTrack();
        // cachedTitle gets the raw language code, not the dubbed/original label, and becomes null
        // when there is no new track.
        viewModel.cachedTitle = newAudioTrack == null ? null : newAudioTrack.getLanguage();
        PlaybackTracker playbackAnalytics = activity.getPlaybackAnalytics();
        // The boolean from ExtensionsKt.getCurrentPosition picks "online" or "offline" for the
        // internet_connection field below.
        boolean isOnline = ExtensionsKt.getCurrentPosition(activity);
        EventTracker eventTracker = playbackAnalytics.analytics;
        CastAnalyticsTracker castAnalyticsTracker = eventTracker.firebase;
        Bundle bundle = new Bundle();
        // Each free-text value goes through truncate with a limit of 100 before it is put in the
        // bundle.
        bundle.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
        bundle.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
        bundle.putString("event_category", "interacoes com video");
        bundle.putString("event_action", "audio");
        bundle.putString("event_label", castAnalyticsTracker.truncate(audioOption, 100));
        bundle.putString("chromecast", castAnalyticsTracker.castState);
        bundle.putString("internet_connection", isOnline ? "online" : "offline");
        castAnalyticsTracker.analytics.logEvent("video_audio", bundle);
        PlayerViewModel playerViewModel = activity.getViewModel();
        // This runs after the analytics event has been logged.
        playerViewModel.onProfilePreferencesChanged();
    }
}
