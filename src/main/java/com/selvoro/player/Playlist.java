/*
 * Turns playlist JSON into a Playlist, accepting it only when its embedded status is 200 and every
 * video prepares its resources. fromJson does this synchronously and returns null on any failure.
 * load builds the playlist URL from the environment and videoId, runs the same checks, and reports
 * through onSuccess or onError.
 */
package com.selvoro.player;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.selvoro.player.playlist.Video;
import com.selvoro.player.util.BasicCallbacksHandler;

@JsonIgnoreProperties(ignoreUnknown = true)
class Playlist {
    public Video[] videos;
    /**
     * Defaults to 200, so a response without this field passes the status check.
     */
    @JsonProperty("http_status_code")
    private int httpStatusCode = 200;

    /**
     * Stops at the first video whose prepareResources returns false, so later videos are left
     * unprepared.
     */
    private boolean prepareVideos() {
        int i = 0;
        while (i < this.videos.length) {
            if (!this.videos[i].prepareResources()) {
                return false;
            }
            i++;
        }
        return true;
    }

    public static Playlist fromJson(String json) {
        ObjectMapper mapper = new ObjectMapper();

        Playlist playlist;

        try {
            playlist = mapper.readValue(json, Playlist.class);
        } catch (Exception ex) {
            playlist = null;
            Log.e("Playlist", ex.getMessage(), ex);
        }

        if (playlist != null && playlist.httpStatusCode == 200 && playlist.prepareVideos()) {
            return playlist;
        }

        return null;
    }

    public static void load(long videoId, Configuration.Environment environment, final BasicCallbacksHandler<Playlist, Exception> callbacks) {
        com.selvoro.player.util.f.a_2 callbacksHandler = new com.selvoro.player.util.f.a_2() {
            // Logs, then forwards the error; the parse-failure path below also ends here.
            public final void a(Exception ex) {
                Log.e("Playlist", ex.getMessage(), ex);
                callbacks.onError(ex);
            }

            public final void a(String json) {
                // b holds the HTTP status code of the response
                if (b == 200) {
                    Playlist playlist;
                    try {
                        playlist = new ObjectMapper().readValue(json, Playlist.class);
                    } catch (Exception ex) {
                        // Returning right away keeps the fallback below from calling onError a
                        // second time.
                        a(ex);
                        return;
                    }
                    if (playlist != null && playlist.httpStatusCode == 200 && playlist.prepareVideos()) {
                        callbacks.onSuccess(playlist);
                        return;
                    }
                }

                callbacks.onError(new Exception("Playlist could not be loaded"));
            }
        };

        // For example, videoId 42 gives the live video base followed by /videos/42/playlist.
        String url = String.format("%s/videos/%d/playlist", environment.getLiveVideoBaseUrl(), videoId);

        com.selvoro.player.util.f.a(url, null, callbacksHandler);
    }
}
