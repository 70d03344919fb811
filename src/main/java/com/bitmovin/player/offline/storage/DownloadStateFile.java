/*
 * Persists a single DownloadState in one file through an AtomicFile, stored as the enum constant's
 * name in modified UTF-8. save replaces the whole file. load reads it back: it gives RESUMABLE
 * when the file is absent or cannot be read, and SUSPENDED, rewritten to disk, when the stored
 * name matches no constant.
 */
package com.bitmovin.player.offline.storage;

import com.google.android.exoplayer2.util.AtomicFile;
import com.google.android.exoplayer2.util.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class DownloadStateFile extends StateFile {

    public DownloadStateFile(File file) {
        this.file = file;
        this.atomicFile = new AtomicFile(this.file);
    }

    public void save(DownloadState entry) throws IOException {
        DataOutputStream output = null;
        try {
            output = new DataOutputStream(atomicFile.startWrite());

            output.writeUTF(entry.name());

            atomicFile.endWrite(output);
            // endWrite already closed the stream
            output = null;
        } finally {
            // output is set to null only after a successful endWrite, so this closes the stream
            // only when startWrite, writeUTF or endWrite threw.
            Util.closeQuietly(output);
        }
    }

    public DownloadState load() {
        DownloadState downloadState = DownloadState.RESUMABLE;
        if(file.exists()) {
            InputStream input = null;

            try {
                input = atomicFile.openRead();
                DataInputStream dis = new DataInputStream(input);
                // valueOf throws IllegalArgumentException for a name that is not a constant, which
                // routes to the SUSPENDED branch below.
                downloadState = DownloadState.valueOf(dis.readUTF());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                try {
                    save(DownloadState.SUSPENDED);
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                } finally {
                    // Set in finally so the caller gets SUSPENDED even when rewriting the file
                    // fails.
                    downloadState = DownloadState.SUSPENDED;
                }
            } finally {
                Util.closeQuietly(input);
            }
        }
        return downloadState;
    }
}
