/*
 * Single entry point that takes one video event.
 */
package com.elvadex.datalayerlib.logger;

import com.elvadex.datalayerlib.events.VideoEvent;

public interface VideoEventsLogger {

    void log(VideoEvent event);
}
