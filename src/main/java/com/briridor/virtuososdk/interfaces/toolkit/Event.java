/*
 * Snapshot of an SDK event that can cross process boundaries as a Parcel. One constructor copies
 * values from an IVirtuosoEvent and turns its name into a dotted type string. The other rebuilds
 * an instance from a Parcel written by writeToParcel, reading the fields in the same order. Null
 * strings travel as the literal text "null" through the two nullable-string helpers, and booleans
 * travel as ints.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.os.Parcel;
import android.os.Parcelable;

import com.briridor.virtuososdk.internal.interfaces.IVirtuosoEvent;

public class Event implements Parcelable {
    /**
     * The Android framework uses this to rebuild instances, and each one goes through the Parcel
     * constructor.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>() {

        @Override // android.os.Parcelable.Creator
        public Event createFromParcel(Parcel parcel) {
            return new Event(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
    public boolean enabled;
    public String eventType;
    public long eventValue;
    public long eventTime;
    public String assetId;
    public String assetUrl;
    public String userData;
    public String extra;
    public boolean isActive = false;

    /**
     * Each field takes the value of the getter on its own line. For example, eventTime comes from
     * getEventDuration, assetId from getEventType and eventValue from getEventTime.
     */
    public Event(IVirtuosoEvent iVirtuosoEvent) {
        this.eventTime = iVirtuosoEvent.getEventDuration();
        this.assetId = iVirtuosoEvent.getEventType();
        this.assetUrl = iVirtuosoEvent.getEventId();
        this.userData = iVirtuosoEvent.getEventMessage();
        this.eventValue = iVirtuosoEvent.getEventTime();
        this.enabled = iVirtuosoEvent.isPersisted();
        this.isActive = iVirtuosoEvent.isHandled();
        iVirtuosoEvent.getEventSource();
        iVirtuosoEvent.getEventUrl();
        iVirtuosoEvent.getEventTag();
        // The name becomes an index from 0 to 15, and the index then becomes the type string. A
        // name with no matching case, including one that differs only in letter case, gets -1 and
        // leaves eventType null without an error. A null name throws NullPointerException from the
        // string switch.
        String name = iVirtuosoEvent.name();
        int c;
        switch (name) {
            case "play_stop":
                c = 0;
                break;
            case "playback_initiated":
                c = 1;
                break;
            case "download_limit_reached":
                c = 2;
                break;
            case "download_complete":
                c = 3;
                break;
            case "asset_removed_from_queue":
                c = 4;
                break;
            case "reset":
                c = 5;
                break;
            case "queue_for_download":
                c = 6;
                break;
            case "subscribe":
                c = 7;
                break;
            case "unsubscribe":
                c = 8;
                break;
            case "download_error":
                c = 9;
                break;
            case "download_start":
                c = 10;
                break;
            case "app_launch":
                c = 11;
                break;
            case "max_error_reset":
                c = 12;
                break;
            case "asset_delete":
                c = 13;
                break;
            case "asset_expire":
                c = 14;
                break;
            case "play_start":
                c = 15;
                break;
            default:
                c = -1;
                break;
        }
        // Example: "max_error_reset" gives 12, which stores ".EVENT_MAX_ERRORS_RESET". Both
        // switches must stay in step when a name is added.
        switch (c) {
            case 0:
                this.eventType = ".EVENT_PLAY_STOP";
                return;
            case 1:
                this.eventType = ".EVENT_PLAYBACK_INITIATED";
                return;
            case 2:
                this.eventType = ".EVENT_DOWNLOAD_LIMIT_REACHED";
                return;
            case 3:
                this.eventType = ".EVENT_DOWNLOAD_COMPLETE";
                return;
            case 4:
                this.eventType = ".EVENT_ASSET_REMOVED_FROM_QUEUE";
                return;
            case 5:
                this.eventType = ".EVENT_RESET";
                return;
            case 6:
                this.eventType = ".EVENT_QUEUE_FOR_DOWNLOAD";
                return;
            case 7:
                this.eventType = ".EVENT_SUBSCRIBE";
                return;
            case 8:
                this.eventType = ".EVENT_UNSUBSCRIBE";
                return;
            case 9:
                this.eventType = ".EVENT_DOWNLOAD_ERROR";
                return;
            case 10:
                this.eventType = ".EVENT_DOWNLOAD_START";
                return;
            case 11:
                this.eventType = ".EVENT_APP_LAUNCH";
                return;
            case 12:
                this.eventType = ".EVENT_MAX_ERRORS_RESET";
                return;
            case 13:
                this.eventType = ".EVENT_ASSET_DELETED";
                return;
            case 14:
                this.eventType = ".EVENT_ASSET_EXPIRE";
                return;
            case 15:
                this.eventType = ".EVENT_PLAY_START";
                return;
            default:
                return;
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    // The literal "null" stands for a missing value in the parcel
    public String readNullableString(Parcel parcel) {
        String readString = parcel.readString();
        // The comparison ignores case, so a real string "NULL" or "Null" also comes back as null.
        // A null read from the parcel is returned as it is.
        if (readString == null || !readString.equalsIgnoreCase("null")) {
            return readString;
        }
        return null;
    }

    public void writeNullableString(Parcel parcel, String str) {
        // Writes "null" in place of a null value so that readNullableString can turn it back into
        // null.
        if (str != null) {
            parcel.writeString(str);
        } else {
            parcel.writeString("null");
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the wire format: eventTime, four strings, eventValue, two booleans as 1 or
        // 0, then extra. The Parcel constructor must read the same sequence, or every later field
        // shifts.
        parcel.writeLong(this.eventTime);
        writeNullableString(parcel, this.eventType);
        writeNullableString(parcel, this.assetId);
        writeNullableString(parcel, this.assetUrl);
        writeNullableString(parcel, this.userData);
        parcel.writeLong(this.eventValue);
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeInt(this.isActive ? 1 : 0);
        writeNullableString(parcel, this.extra);
    }

    public Event(Parcel parcel) {
        this.eventTime = parcel.readLong();
        this.eventType = readNullableString(parcel);
        this.assetId = readNullableString(parcel);
        this.assetUrl = readNullableString(parcel);
        this.userData = readNullableString(parcel);
        this.eventValue = parcel.readLong();
        // Any nonzero int reads as true, which matches the 1 or 0 written for enabled and
        // isActive.
        this.enabled = parcel.readInt() != 0;
        this.isActive = parcel.readInt() != 0;
        this.extra = readNullableString(parcel);
    }
}
