package app.download.api;

import android.net.Uri;

import com.briridor.virtuososdk.internal.interfaces.IVirtuosoEvent;

import java.util.List;

public interface EventSource {
    List<IVirtuosoEvent> getEvents();
    /**
     * Events are dropped by a long time bound; clearEvents removes them with no bound.
     */
    void removeEventsBefore(long time);
    void clearEvents();
    Uri getEventUri(IVirtuosoEvent event);

    /** Stores the event for the next backplane sync (see getEventUri). */
    default Uri postEvent(IVirtuosoEvent event) {
        return getEventUri(event);
    }
}
