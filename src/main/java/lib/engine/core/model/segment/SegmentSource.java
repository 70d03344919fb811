package lib.engine.core.model.segment;

/**
 * Where the segments of a segmented asset are read from.
 */
public interface SegmentSource {
}
