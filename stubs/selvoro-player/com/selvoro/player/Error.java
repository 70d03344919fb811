// Stand-in for the vod player SDK (com.selvoro.player, not served): the errors a playback reports.
package com.selvoro.player;

public enum Error {
    SIMULTANEOUS_ACCESS,
    GEOBLOCKING,
    PLAYBACK_FAILED,
    UNSUPPORTED_MEDIA,
    VIDEO_NOT_FOUND,
    AUTHENTICATION_REQUIRED,
    DEVICE_UNAUTHORIZED
}
