/*
 * Fans each event out to every attached logger, after publishing it to its own subscribers.
 */
package com.elvadex.datalayerlib.logger;

import com.elvadex.datalayerlib.events.VideoEvent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class DispatchLogger extends AbstractLoggerObservable {

    private LinkedHashMap<String, VideoEventsLogger> loggers;

    public DispatchLogger() {
        loggers = new LinkedHashMap<>();
    }

    public String attach(VideoEventsLogger logger) {
        // Each logger is keyed by a random UUID, so the same logger attached twice receives each
        // event twice.
        String id = UUID.randomUUID().toString();
        synchronized (this) {
            loggers.put(id, logger);
        }
        return id;
    };

    @Override
    public void log(VideoEvent event) {
        super.log(event);

        synchronized (this) {
            // LinkedHashMap keeps attach order, so loggers receive events in the order they were
            // attached.
            for (Map.Entry<String, VideoEventsLogger> logger : loggers.entrySet()) {
                logger.getValue().log(event);
            }
        }
    }
}
