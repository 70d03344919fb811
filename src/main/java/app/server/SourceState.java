/*
 * Shared between PumpSource, the writer, and BufferSource, the reader. The buffer holds copied
 * bytes and is the monitor both lock. exhausted marks upstream's end, and sinkClosed marks that
 * the reader closed.
 */
package app.server;

import okio.Source;

import java.util.concurrent.atomic.AtomicBoolean;
import okio.Buffer;

public class SourceState {
        public final Buffer buffer = new Buffer();
        public final AtomicBoolean exhausted = new AtomicBoolean();
        public boolean sinkClosed = false;
        public final Source upstream;

        public SourceState(Source upstream) {
            this.upstream = upstream;
        }
    }
