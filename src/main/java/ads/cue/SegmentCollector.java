package ads.cue;

import java.util.ArrayList;

import app.download.api.MediaSegment;

/**
 * Basic listener that simply collects any files that are found to be within a cue point
 */
public class SegmentCollector implements CuePlacementProcessor.CueListener
{

    public final ArrayList segments;

    public SegmentCollector(ArrayList segments)
    {
        this.segments = segments;
    }

    /**
     * A segment overlapping several cues is added once per cue, so the list can hold duplicates.
     */
    @Override
    public void onSegmentInCue(MediaSegment segment)
    {
        segments.add(segment);
    }

    @Override
    public void onSegmentOutsideCue(MediaSegment segment)
    {
    }
}
