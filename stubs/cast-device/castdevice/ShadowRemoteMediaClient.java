// Stand-in for the Cast side of Google Play services: the stand-in receiver's media player. A load request
// from the served RemoteMediaClient starts the media on the receiver, which answers on the media channel with
// its status (the media, playing from the requested position, as the current item of its queue), as a receiver does.
package castdevice;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(RemoteMediaClient.class)
public class ShadowRemoteMediaClient {
    private static int sessions;

    @RealObject
    private RemoteMediaClient client;

    @Implementation
    protected PendingResult<RemoteMediaClient.MediaChannelResult> load(MediaLoadRequestData request) {
        try {
            boolean autoplay = !Boolean.FALSE.equals(request.getAutoplay());
            JSONObject media = request.getMediaInfo().toJson();
            JSONObject status = new JSONObject()
                    .put("mediaSessionId", ++sessions)
                    .put("playerState", autoplay ? "PLAYING" : "PAUSED")
                    .put("currentTime", request.getCurrentTime() / 1000.0)
                    .put("playbackRate", 1)
                    .put("supportedMediaCommands", 15)
                    .put("volume", new JSONObject().put("level", 1).put("muted", false))
                    .put("media", media)
                    .put("currentItemId", sessions)
                    .put("items", new JSONArray().put(new JSONObject().put("itemId", sessions)
                            .put("media", media).put("autoplay", autoplay)));
            client.onMessageReceived(null, RemoteMediaClient.NAMESPACE,
                    new JSONObject().put("type", "MEDIA_STATUS").put("requestId", 0).put("status", new JSONArray().put(status)).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return null;
    }
}
