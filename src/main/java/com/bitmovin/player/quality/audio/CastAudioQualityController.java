/*
 * Handles audio quality control while the player is casting. The list comes from replies to the
 * remote "getAvailableAudioQualities" call and is merged by the base class. A selection is sent to
 * the remote player, and the local quality changes only when the remote reports a change back.
 * activate adds the two extra listeners after the base ones, and stop removes them before the base
 * stop runs.
 */
package com.bitmovin.player.quality.audio;

import com.bitmovin.player.api.event.data.AudioQualityChangedEvent;
import com.bitmovin.player.api.event.listener.OnAudioQualityChangedListener;
import com.bitmovin.player.config.quality.AudioQuality;
import com.bitmovin.player.quality.QualityController;
import com.bitmovin.player.services.cast.event.data.GetAvailableAudioQualitiesEvent;
import com.bitmovin.player.services.cast.event.data.RemoteAudioQualityChangedEvent;
import com.bitmovin.player.services.cast.event.listener.OnGetAvailableAudioQualitiesListener;
import com.bitmovin.player.services.cast.event.listener.OnRemoteAudioQualityChangedListener;
import com.bitmovin.player.services.ServiceRegistry;

public class CastAudioQualityController extends QualityController<AudioQuality> implements AudioQualityControl {

    public CastAudioQualityController(ServiceRegistry serviceRegistry) {
        // The group id is the remote call used for polling, and AUTO_QUALITY is the quality
        // restored by reset.
        super(AudioQualityControl.class, "getAvailableAudioQualities", AUTO_QUALITY, serviceRegistry);
    }

    @Override
    public AudioQuality withLabel(AudioQuality quality, String label) {
        return new AudioQuality(
            quality.getId(),
            label,
            quality.getBitrate(),
            quality.getCodec());
    }

    @Override
    public void markCurrentAsPending() {

    }

    @Override
    public AudioQuality getAudioQuality() {
        return quality;
    }

    @Override
    public AudioQuality[] getAvailableAudioQualities() {
        // Returns a new array on each call, so resizing it does not affect the list.
        return qualities.toArray(new AudioQuality[qualities.size()]);
    }

    @Override
    public AudioQuality getPlaybackAudioData() {
        // Null before the first player state arrives and after reset.
        return (playerState != null) ? playerState.getPlaybackAudioData() : null;
    }

    @Override
    public void activate() {
        super.activate();
        getAudioService().addEventListener(availableQualitiesListener);
        getAudioService().addEventListener(remoteQualityChangedListener);
    }

    @Override
    public void setAudioQuality(String qualityId) {
        // Only sends the request; quality is updated later by remoteQualityChangedListener when
        // the remote confirms.
        getAudioService().invokeRemoteWithArgument("setAudioQuality", qualityId);
    }

    @Override
    public void stop() {
        getAudioService().removeEventListener(availableQualitiesListener);
        getAudioService().removeEventListener(remoteQualityChangedListener);
        super.stop();
    }

    private OnGetAvailableAudioQualitiesListener availableQualitiesListener = new OnGetAvailableAudioQualitiesListener() {
        @Override
        public void onGetAvailableAudioQualities(GetAvailableAudioQualitiesEvent getAvailableQualitiesEvent) {
            updateQualities(getAvailableQualitiesEvent.getAudioQualities());
        }
    };

    private OnRemoteAudioQualityChangedListener remoteQualityChangedListener = new OnRemoteAudioQualityChangedListener() {
        @Override
        public void onRemoteAudioQualityChanged(RemoteAudioQualityChangedEvent remoteQualityChangedEvent) {
            String id = remoteQualityChangedEvent.getTargetQualityId();

            // A change with no target id is ignored.
            if (id == null) {
                return;
            }

            AudioQuality selectedQuality = getQualityById(id);
            // A source id of "auto" resolves to the default. An unknown source id gives null,
            // which still allows the change through.
            AudioQuality sourceQuality = getQualityById(remoteQualityChangedEvent.getSourceQualityId());

            // Compares references, so a report from "auto" to "auto" returns the same default
            // object and emits nothing. An unknown target is also ignored.
            if (selectedQuality != null && selectedQuality != sourceQuality) {
                quality = selectedQuality;
                getEventEmitter().emit(OnAudioQualityChangedListener.class, new AudioQualityChangedEvent(sourceQuality, selectedQuality));
            }
        }
    };
}
