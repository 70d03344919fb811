/*
 * Mirrors the video quality state of a remote cast receiver instead of choosing tracks locally.
 * The receiver reports its list of qualities through a cast event, which is handed to the
 * inherited updateQualities, and it reports quality switches, which update the inherited `quality`
 * field and are re-emitted as a local VideoQualityChangedEvent. setVideoQuality only sends a
 * message to the receiver, so local state changes only once the receiver reports the switch back.
 * Both cast listeners are added after super.activate and removed before super.stop.
 */
package com.bitmovin.player.service.quality.video;

import com.bitmovin.player.api.event.data.VideoQualityChangedEvent;
import com.bitmovin.player.api.event.listener.OnVideoQualityChangedListener;
import com.bitmovin.player.config.quality.VideoQuality;
import com.bitmovin.player.service.Service;
import com.bitmovin.player.services.ServiceRegistry;
import com.bitmovin.player.quality.QualityController;
import com.bitmovin.player.services.cast.event.data.GetAvailableVideoQualitiesEvent;
import com.bitmovin.player.services.cast.event.data.RemoteVideoQualityChangedEvent;
import com.bitmovin.player.services.cast.event.listener.OnGetAvailableVideoQualitiesListener;
import com.bitmovin.player.services.cast.event.listener.OnRemoteVideoQualityChangedListener;

public class CastVideoQualityController extends QualityController<VideoQuality> implements VideoQualityService {


    private OnGetAvailableVideoQualitiesListener availableQualitiesListener = new OnGetAvailableVideoQualitiesListener() {
        @Override
        public void onGetAvailableVideoQualities(GetAvailableVideoQualitiesEvent event) {
            // Hands the receiver's list to the inherited updateQualities, which refreshes
            // `qualities`, the list that getAvailableVideoQualities copies out.
            updateQualities(event.getVideoQualities());
        }
    };

    private OnRemoteVideoQualityChangedListener remoteQualityChangedListener = new OnRemoteVideoQualityChangedListener() {
        @Override
        public void onRemoteVideoQualityChanged(RemoteVideoQualityChangedEvent event) {

            // An event with no target id names no quality to switch to, so it is ignored.
            if (event.getTargetQualityId() == null) {
                return;
            }

            // Both ids are looked up in the known list. If the target lookup yields null, nothing
            // changes. If it yields the very same object as the source, nothing changes either.
            // For example, a source of "hd" and a target of "hd" resolve to one object, so no
            // event is emitted.
            VideoQuality targetQuality = getQualityById(event.getTargetQualityId());
            VideoQuality sourceQuality = getQualityById(event.getSourceQualityId());
            if (targetQuality != null && targetQuality != sourceQuality) {
                quality = targetQuality;
                getEventEmitter().emit(OnVideoQualityChangedListener.class, new VideoQualityChangedEvent(sourceQuality, targetQuality));
            }

        }
    };

    public <T extends Service> CastVideoQualityController(ServiceRegistry serviceRegistry) {
        // Passes the service interface, the name of this class's list getter and AUTO_QUALITY as
        // the default quality to QualityController.
        super(VideoQualityService.class, "getAvailableVideoQualities", VideoQualityService.AUTO_QUALITY, serviceRegistry);
    }

    @Override
    public VideoQuality[] getAvailableVideoQualities() {
        // Copies the list into a new array, so callers can change the array without touching
        // `qualities`.
        return qualities.toArray(new VideoQuality[qualities.size()]);
    }

    @Override
    public VideoQuality getPlaybackVideoData() {
        // Returns null until player state is available.
        return playerState != null ? playerState.getPlaybackVideoData() : null;
    }

    @Override
    public VideoQuality getVideoQuality() {
        return quality;
    }

    @Override
    public void activate() {
        super.activate();
        getCastService().addEventListener(availableQualitiesListener);
        getCastService().addEventListener(remoteQualityChangedListener);
    }

    @Override
    public void setVideoQuality(String id) {
        // Only asks the receiver to switch. `quality` and the change event follow when the
        // receiver answers with a remote quality change.
        getCastService().sendMessage("setVideoQuality", id);
    }

    @Override
    public void stop() {
        getCastService().removeEventListener(availableQualitiesListener);
        getCastService().removeEventListener(remoteQualityChangedListener);
        super.stop();
    }

    @Override
    public VideoQuality withLabel(VideoQuality quality, String label) {
        // Builds a copy that keeps every field except the label, because the quality object is not
        // edited in place.
        return new VideoQuality(quality.getId(), label, quality.getBitrate(), quality.getCodec(), quality.getFrameRate(), quality.getWidth(), quality.getHeight());
    }

}
