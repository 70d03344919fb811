/*
 * Logger that publishes each event to subscribers, then writes its text to the Android log under
 * the given tag.
 */
package com.elvadex.datalayerlib.logger;

import android.util.Log;

import com.elvadex.datalayerlib.events.VideoEvent;

public class ConsoleLogger extends AbstractLoggerObservable {

    private String tag;

    public ConsoleLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(VideoEvent event) {
        super.log(event);
        // Writes at warning level, using the event's formatted toString text.
        Log.w(tag, event.toString());
    }
}
