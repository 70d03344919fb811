/*
 * Producer side of a SourceState: each read pulls from upstream into the caller's sink and copies
 * the same new bytes into the shared buffer for a BufferSource. When upstream ends, the exhausted
 * flag is set and waiting readers are notified, so they stop waiting and drain what is left.
 */
package app.server;

import okio.Timeout;
import okio.Source;

import java.io.IOException;
import okio.Buffer;

public class PumpSource implements Source {
        public final SourceState state;

        public PumpSource(SourceState state) {
            this.state = state;
        }

        /**
         * Marking exhausted and notifying on close keeps a waiting BufferSource from polling
         * forever.
         */
        @Override public void close() throws IOException {
            state.upstream.close();
            state.exhausted.set(true);
            synchronized (state.buffer) {
                state.buffer.notifyAll();
            }
        }

        @Override public long read(Buffer sink, long byteCount) throws IOException {
            long bytesRead = state.upstream.read(sink, byteCount);
            if (bytesRead > 0) {
                // Copy what was just read into the shared buffer and wake up readers
                synchronized (state.buffer) {
                    // The new bytes are the last bytesRead bytes of sink, e.g. sink already held
                    // 100 bytes and 50 were read, so offset 100, length 50 are copied.
                    sink.copyTo(state.buffer, sink.size() - bytesRead, bytesRead);
                    state.buffer.notifyAll();
                }
            } else {
                synchronized (state.buffer) {
                    state.buffer.notifyAll();
                }
                state.exhausted.set(true);
            }
            return bytesRead;
        }

        @Override public Timeout timeout() {
            // Timing is delegated to upstream, unlike the reader side.
            return state.upstream.timeout();
        }
    }
