package app.http.range.logging;

import java.util.logging.Filter;
import java.util.logging.LogRecord;

/**
 * Simple Filter implementation that returns a constant value.
 */
public class ConstantFilter implements Filter {

    public final boolean accepted;

    public ConstantFilter(boolean accepted) {
        this.accepted = accepted;
    }

    @Override
    public boolean isLoggable(LogRecord record) {
        return accepted;
    }
}
