// Stand-in for the vod player SDK (com.selvoro.player, not served): details of a reported error.
package com.selvoro.player;

public class ErrorData {
    public final int videoId;
    public final String message;

    public ErrorData(int videoId, String message) {
        this.videoId = videoId;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorData{videoId=" + videoId + ", message='" + message + "'}";
    }
}
