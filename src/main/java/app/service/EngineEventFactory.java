/*
 * Creates engine event objects. Also provides a Parcelable creator that picks the identifier
 * subclass from a type tag at the head of the parcel.
 */
package app.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoEvent;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoFile;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoIdentifier;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;

public class EngineEventFactory {

    public static final Parcelable.Creator<IIdentifier> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            // The type int is peeked and the position is restored, so the chosen constructor reads
            // the parcel from the same start, tag included.
            int position = source.dataPosition();
            int type = source.readInt();
            source.setDataPosition(position);
            // Type 1 builds a file and type 4 a segmented file; any other value falls back to a
            // plain identifier.
            switch (type) {
                case 1:
                    return new VirtuosoFile(source);
                case 4:
                    return new VirtuosoSegmentedFile(source);
                default:
                    return new VirtuosoIdentifier(source);
            }
        }

        @Override
        public Object[] newArray(int size) {
            return new IIdentifier[size];
        }
    };

    public static IEngVEvent createEvent(String eventName) {
        // Identifier, attributes and type are all passed as null.
        return new VirtuosoEvent(eventName, null, null, null);
    }

    public static IEngVEvent createEvent(String eventName, String identifier, String attributes, String type) {
        return new VirtuosoEvent(eventName, identifier, attributes, type);
    }

}
