/*
 * Pairs a DownloadAction with an integer revision and converts it to and from a binary record. The
 * record holds an entry version, the revision, an extra boolean only when the version is 0, then
 * the action's own version, type name and body. write always emits version 1, so it never writes
 * the boolean, while read still consumes it for version-0 data. The action body is handled by
 * DownloadAction.writeToStream and by the Deserializer chosen by type.
 */
package com.bitmovin.player.offline.storage;

import com.google.android.exoplayer2.offline.DownloadException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TrackEntry {

    private DownloadAction action;
    private int revision;

    public TrackEntry(DownloadAction action, int revision) {
        this.action = action;
        this.revision = revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public int getRevision() {
        return revision;
    }

    public DownloadAction getAction() {
        return action;
    }

    public static TrackEntry read(InputStream input, DownloadAction.Deserializer... deserializers) throws IOException {
        DataInputStream dataInputStream = new DataInputStream(input);
        int version = dataInputStream.readInt();
        int revision = dataInputStream.readInt();
        if (version == 0) {
            // The boolean is read only to advance the stream past it; its value is discarded.
            boolean isRemoveAction = dataInputStream.readBoolean();
        }
        DownloadAction downloadAction = readEntry(dataInputStream, deserializers);
        return new TrackEntry(downloadAction, revision);
    }

    public static final DownloadAction readEntry(DataInputStream input, DownloadAction.Deserializer... deserializers) throws IOException {
        int version = input.readInt();
        String type = input.readUTF();
        for (DownloadAction.Deserializer deserializer : deserializers) {
            // The first deserializer in argument order wins if its type equals the stored one and
            // its version is at least the stored version. For example, stored version 2 against a
            // deserializer of version 1 is skipped, and DownloadException follows if nothing else
            // fits.
            if (type.equals(deserializer.type) && deserializer.version >= version) {
                return deserializer.readFromStream(input);
            }
        }
        throw new DownloadException("No deserializer found for:" + type + ", " + version);
    }

    public static void write(TrackEntry entry, OutputStream output) throws IOException {
        DataOutputStream dataOutputStream = new DataOutputStream(output);
        dataOutputStream.writeInt(1);
        dataOutputStream.writeInt(entry.revision);
        entry.action.writeToStream(dataOutputStream);
        // Flushes but does not close, because the caller owns the stream and writes further
        // records to it.
        dataOutputStream.flush();
    }

}
