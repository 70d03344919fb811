package com.briridor.virtuososdk.internal.interfaces;

import android.os.Parcelable;

/**
 * Api to inspect information about an Event.
 *
 */

public interface IVirtuosoEvent extends Parcelable
{
    /** The time the event was created
     * @return The event time
     */
    public long getEventTime();

    /**
     * The event duration
     * @return The duration
     */
    public long getEventDuration();

    /** Gets the event message
     * @return The event message
     */
    public String getEventMessage();

    /** Gets the event url
     * @return The event url
     */
    public String getEventUrl();

    /** A string identifying the event
     * @return The event id
     */
    public String getEventId();

    /** Gets the event tag
     * @return The event tag
     */
    public String getEventTag();

    /** Gets the event source
     * @return The event source name
     */
    public String getEventSource();

    /** Gets the event type
     * @return The event type as a string
     */
    public String getEventType();

    /** Gets the event data
     * @return The event data
     */
    public String getEventData();

    /** A flag indicating whether this particular event has been processed
     * @return <code>true</code> if the event is processed
     */
    public boolean isHandled();

    /** A flag indicating whether this event is a persisted event
     * @return <code>true</code> if the event is persisted
     */
    boolean isPersisted();

    /**
     * Name of the event, separate from getEventId and getEventType. Because the interface extends
     * Parcelable, an implementation must write and read this value in its parcel code, or it is
     * lost when the event is passed through a Parcel.
     */
    String name();

}
