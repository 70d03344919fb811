package app.server;

import a0.z_2;

import java.util.concurrent.atomic.AtomicBoolean;

public class SourceState {
        /**
         * The buffer is also the monitor that PumpSource and BufferSource lock and notify on.
         */
        public final a0.d_2 buffer = new a0.d_2();
        public final AtomicBoolean exhausted = new AtomicBoolean();
        public boolean sinkClosed = false;
        public final z_2 upstream;

        public SourceState(z_2 upstream) {
            this.upstream = upstream;
        }
    }
