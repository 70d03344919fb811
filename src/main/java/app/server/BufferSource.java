/*
 * Reading side of a SourceState, holding bytes that PumpSource copies into the shared buffer. read
 * blocks until the buffer holds at least byteCount bytes, or the producer marks the stream
 * exhausted, and then drains from the buffer. Waiting polls the buffer's monitor in 200 ms slices,
 * so a missed notify delays a read by at most one slice. close discards buffered bytes and sets
 * sinkClosed, after which read throws IllegalStateException.
 */
package app.server;

import okio.Timeout;
import okio.Source;

import java.io.IOException;
import java.io.InterruptedIOException;
import okio.Buffer;

public class BufferSource implements Source {
        public final SourceState state;

        public BufferSource(SourceState state) {
            this.state = state;
        }

        @Override public void close() throws IOException {
            Buffer buffer = state.buffer;
            buffer.skip(buffer.size());
            state.sinkClosed = true;
        }

        @Override public long read(Buffer sink, long byteCount) throws IOException {
            if (state.sinkClosed) {
                throw new IllegalStateException("reading closed source");
            }
            while (true) {
                // Once exhausted, whatever remains is returned without waiting, even if shorter
                // than byteCount; an empty okio Buffer returns -1, ending the stream.
                if (state.exhausted.get()) {
                    return state.buffer.read(sink, byteCount);
                }
                synchronized (state.buffer) {
                    // E.g. byteCount 8192 with 3000 bytes buffered keeps looping until 8192 arrive
                    // or upstream is exhausted.
                    boolean hasEnough = state.buffer.size() >= byteCount;
                    if (!hasEnough) {
                        try {
                            state.buffer.wait(200);
                        } catch (InterruptedException ignore) {
                            // An interrupt ends the read with InterruptedIOException, keeping the flag set.
                            Thread.currentThread().interrupt();
                            throw new InterruptedIOException("interrupted while waiting for data");
                        }
                    } else {
                        return state.buffer.read(sink, byteCount);
                    }
                }
            }
        }

        @Override public Timeout timeout() {
            // A fresh Timeout has no deadline, so reads are bounded only by the exhausted flag.
            return new Timeout();
        }
    }
