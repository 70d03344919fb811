package ads.cue;

import android.content.Context;

import app.download.api.MediaSegment;

/**
 * A listener that updates each segment's flag according to whether it lies within a cue point.
 */
public class ContextCueListener implements CuePlacementProcessor.CueListener
{
    public final Context context;

    public ContextCueListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void onSegmentInCue(MediaSegment segment)
    {
        // Both callbacks delete the segment's file. Only the downloaded flag differs between them.
        segment.setDownloaded(true);
        segment.deleteFile(context, false);
    }

    @Override
    public void onSegmentOutsideCue(MediaSegment segment)
    {
        segment.setDownloaded(false);
        segment.deleteFile(context,false);
    }
}
