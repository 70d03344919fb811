package vsdk.internal.engine.stats.size;

/**
 * One entry of a segment size map: a key (such as a file type or a bitrate) and its size.
 */
public class SizeMapEntry {
    public final String key;
    public final double value;

    public SizeMapEntry(String key, double value) {
        this.key = key;
        this.value = value;
    }
}
