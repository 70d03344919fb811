package app.engine.core.util;

import java.util.Locale;

/**
 * A task for the proxy's executor that carries a name built from a format and its arguments, for
 * example "FileStore_12". The subclass's run() does the work; toString() gives the name.
 */
public abstract class NamedTask implements Runnable {
    public final String name;

    public NamedTask(String format, Object... args) {
        this.name = String.format(Locale.US, format, args);
    }

    @Override
    public String toString() {
        return name;
    }
}
