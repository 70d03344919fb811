/*
 * Base logger that republishes each logged event on a stream. Subclasses call super.log so
 * subscribers still see the event.
 */
package com.elvadex.datalayerlib.logger;

import com.elvadex.datalayerlib.events.VideoEvent;

import rx.Observable;
import rx.subjects.PublishSubject;

public abstract class AbstractLoggerObservable implements VideoEventsLogger {

    /**
     * A PublishSubject delivers an event only to subscribers present when it arrives; earlier
     * events are not replayed.
     */
    private PublishSubject<VideoEvent> onLogEvent = PublishSubject.create();

    @Override
    public void log(VideoEvent event) {
        onLogEvent.onNext(event);
    }

    public Observable<VideoEvent> getLogEvent() {
        return onLogEvent.asObservable();
    }
}
