/*
 * Stores an array of TrackEntry records in one AtomicFile. The layout is a file version of 0, a
 * track count, then each record as TrackEntry.write produces it. write replaces the file, or
 * deletes it when given no tracks. read reverses this, treating a missing file as zero tracks.
 */
package com.bitmovin.player.offline.storage;

import com.google.android.exoplayer2.util.AtomicFile;
import com.google.android.exoplayer2.util.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class TrackStateFile {

    private final File file;
    private final AtomicFile atomicFile;

    public TrackStateFile(File file) {
        this.file = file;
        this.atomicFile = new AtomicFile(this.file);
    }


    public TrackEntry[] read(DownloadAction.Deserializer... deserializers)
            throws IOException {
        if (!file.exists()) {
            return new TrackEntry[0];
        }

        InputStream inputStream = null;
        TrackEntry[] tracks = null;

        try {
            inputStream = atomicFile.openRead();
            DataInputStream input = new DataInputStream(inputStream);

            int version = input.readInt();
            // Any version above 0 throws before the count is read.
            if (version > 0) {
                throw new IOException("Unsupported track state file version: " + version);
            }

            int trackCount = input.readInt();
            tracks = new TrackEntry[trackCount];
            for (int i = 0; i < trackCount; i++) {
                // Records share one stream and are read strictly in order. A record without a
                // matching deserializer aborts the whole read with DownloadException.
                tracks[i] = TrackEntry.read(input, deserializers);
            }
        } finally {
            Util.closeQuietly(inputStream);
        }

        return tracks;
    }

    public void write(TrackEntry... tracks) throws IOException {
        if (tracks.length == 0) {
            // Deleting instead of writing a zero count lets read return an empty array through its
            // missing-file check.
            atomicFile.delete();
            return;
        }

        DataOutputStream output = null;
        try {
            output = new DataOutputStream(atomicFile.startWrite());
            output.writeInt(0); // version
            output.writeInt(tracks.length); // track count
            for (int i = 0; i < tracks.length; i++) {
                TrackEntry.write(tracks[i], output);
            }
            atomicFile.endWrite(output);
            // endWrite already closed the stream
            output = null;
        } finally {
            Util.closeQuietly(output);
        }
    }

    public File getFile() {
        // Builds a new File from the absolute path rather than returning the stored field.
        return new File(this.file.getAbsolutePath());
    }

}
