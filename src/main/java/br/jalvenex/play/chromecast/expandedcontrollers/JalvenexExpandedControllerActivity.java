/*
 * Extends the cast expanded-controls screen with audio and subtitle track buttons and analytics
 * reporting. On creation it injects its dependencies and reports that the screen opened. It shows
 * each track button only when the loaded media has a track of that type, and reports a seek when
 * the user lets go of the seek bar. Each visible button is bound to a UI controller built with the
 * video channel interactor and the preference store. When the screen is destroyed, a close event
 * is reported and those controllers are unloaded.
 */
package br.jalvenex.play.chromecast.expandedcontrollers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import axis.android.sdk.objects.Optional;

import br.jalvenex.play.analytics.interactors.ChromecastAnalyticsInteractor;
import br.jalvenex.play.chromecast.channels.interactors.VideoChannelServiceInteractor;
import br.jalvenex.play.chromecast.configuration.CurrentVideoPreferencesStore;
import br.jalvenex.play.chromecast.uicontrollers.AudioTrackUIController;
import br.jalvenex.play.chromecast.uicontrollers.BaseUIController;
import br.jalvenex.play.chromecast.uicontrollers.SubtitleTrackUIController;

import co.pelberix.chromecast.enums.MediaTrackType;
import co.pelberix.chromecast.ui.ExpandedControlsActivity;

import com.annimon.stream.Stream;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import dagger.android.AndroidInjection;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class JalvenexExpandedControllerActivity extends ExpandedControlsActivity {
    @Inject VideoChannelServiceInteractor channelServiceInteractor;
    @Inject CurrentVideoPreferencesStore currentVideoPreferencesStore;
    @Inject ChromecastAnalyticsInteractor chromecastAnalyticsInteractor;
    /**
     * These stay null when the matching button is hidden, which is why onDestroy checks them
     * before unloading.
     */
    private BaseUIController audioTrackUIController;
    private BaseUIController subtitleTrackUIController;

    // region Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the next lines, which use the injected interactors and store.
        AndroidInjection.inject(this);
        chromecastAnalyticsInteractor.openedExpanded();
        setupCustomButtons();
        trackSeekEvent();
    }
    // endregion

    // region Private Methods
    private void setupCustomButtons() {
        // With no current cast session, or no media info loaded on it, there are no tracks and
        // both buttons are hidden.
        List<MediaTrack> mediaTracks = getMediaTracks();
        setAudioTrackSelectionButton(hasAudioTracks(mediaTracks));
        setSubtitleTrackSelectionButton(hasSubtitleTracks(mediaTracks));
    }

    private void setAudioTrackSelectionButton(boolean visible) {
        // Audio uses the button image view at index 3 and subtitles the one at index 0.
        ImageView imageView = getButtonImageViewAt(3);
        if (visible) {
            audioTrackUIController = new AudioTrackUIController(imageView, channelServiceInteractor, currentVideoPreferencesStore);
            getUIMediaController().bindViewToUIController(imageView, audioTrackUIController);
        } else {
            // GONE removes the view from layout, so the hidden slot takes no space.
            imageView.setVisibility(View.GONE);
        }
    }

    private void setSubtitleTrackSelectionButton(boolean visible) {
        ImageView imageView = getButtonImageViewAt(0);
        if (visible) {
            subtitleTrackUIController = new SubtitleTrackUIController(imageView, channelServiceInteractor, currentVideoPreferencesStore);
            getUIMediaController().bindViewToUIController(imageView, subtitleTrackUIController);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Reports the close and releases the controllers before the base class tears down.
        chromecastAnalyticsInteractor.closedExpanded();
        if (audioTrackUIController != null) {
            audioTrackUIController.unload();
        }
        if (subtitleTrackUIController != null) {
            subtitleTrackUIController.unload();
        }
        super.onDestroy();
    }

    private List<MediaTrack> getMediaTracks() {
        // Any null step (no session, no remote media client, no media info or no track list) ends
        // in an empty list.
        return Optional.ofNullable(CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession())
                .map(CastSession::getRemoteMediaClient).map(RemoteMediaClient::getMediaInfo).map(MediaInfo::getMediaTracks)
                .orElse(Collections.emptyList());
    }

    private boolean hasAudioTracks(List<MediaTrack> mediaTracks) {
        // Compares each track's type number with the AUDIO value. A list holding one TEXT and one
        // AUDIO track makes both checks true, and an empty list makes both false.
        return Stream.of(mediaTracks).map(MediaTrack::getType).anyMatch(integer -> integer.intValue() == MediaTrackType.AUDIO.getValue());
    }

    private boolean hasSubtitleTracks(List<MediaTrack> mediaTracks) {
        return Stream.of(mediaTracks).map(MediaTrack::getType).anyMatch(integer -> integer.intValue() == MediaTrackType.TEXT.getValue());
    }

    private void trackSeekEvent() {
        Optional<SeekBar> optionalSeek = Optional.ofNullable(getSeekBar());
        if (optionalSeek.isPresent()) {
            // A seek bar holds a single change listener, so this replaces any listener previously
            // set on it.
            optionalSeek.get().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Reported only when the touch ends, so one drag counts as one seek rather
                    // than one per progress step.
                    chromecastAnalyticsInteractor.seek();
                }
            });
        }
    }
    // endregion
}
