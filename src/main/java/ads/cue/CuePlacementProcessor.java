package ads.cue;

import android.content.Context;

import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.client.ads.IServerDAICuePoint;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.HashMap;
import java.util.List;

import ads.cue.marker.CueMarkerB;
import app.download.api.MediaSegment;
import app.download.api.PlaybackCursor;
import inject.ServiceComponent;

/**
 * This class provides handling of a manifest / SegmentGrouping / VSegmentedFile that are associated with
 * a set of CuePoints. The listener interface on this processor is then used to perform any additional
 * interested behaviour as to when a download is or isn't within the cue point range.
 */
public class CuePlacementProcessor
{

    public static final int[] TIME_UNITS = new int[]{3600, 60, 1};

    public CueMarkerB marker = new CueMarkerB();

    public PlaybackCursor segmentManager = ((ServiceComponent)CommonUtil.getDiComponent()).settingsProvider.get();


    /**
     * The CueListener interface allows processing of files when they fall within a cue point.
     */
    public interface CueListener{
        void onSegmentInCue(MediaSegment segment);
        void onSegmentOutsideCue(MediaSegment segment);
    }

    // Walks the segments of each track and reports whether they overlap a cue point
    public final void mapSegmentsToCues(List<IServerDAICuePoint> cues, List<ISegment> segments, CueListener listener)
    {
        // The walk below only moves forward through the cues, so cues are expected in ascending
        // start order, with start and end in the same unit as segment durations.
        int len = cues.size();
        long[] cueStart = new long[len];
        long[] cueEnd = new long[len];
        for (int index = 0; index < len; index++) {
            IServerDAICuePoint cp = cues.get(index);
            cueStart[index] = cp.getStartTime();
            cueEnd[index] = cp.getEndTime();
        }

        // Running end time and current cue index per track
        HashMap<String, Long> segmentTimes = new HashMap<>();
        HashMap<String, Integer> cueCounter = new HashMap<>();
        for(ISegment s : segments){
            MediaSegment vs = (MediaSegment)s;
            String key;
            // What kind of segment is this?
            switch (vs.getType()) {
                case 4: // subtitles
                    key = "sub_" + vs.getKey();
                    break;
                case 5: // closed captions
                    key = "cc_" + vs.getKey();
                    break;
                case 3: // audio
                    key = "audio_" + vs.getKey();
                    break;
                case 2: // video
                    key = "video";
                    break;
                default:
                    // Other file types don't participate in DAI
                    continue;
            }
            // A segment starts where the previous segment of the same track ended, so segments
            // must arrive in playback order per track. For example, durations 6000 and 6000 give
            // spans 0-6000 and 6000-12000.
            Long segmentStart = segmentTimes.get(key);
            if (segmentStart == null){
                segmentStart = 0L;
            }
            Long segmentEnd = segmentStart + vs.getDuration();
            segmentTimes.put(key, segmentEnd);
            Integer cueIndex = cueCounter.get(key);
            if (cueIndex == null){
                cueIndex = 0;
                cueCounter.put(key, cueIndex);
            }
            // Once every cue has been passed, the remaining segments of that track get no callback
            // at all.
            if (cueIndex >= len){
                // no more cues
                continue;
            }
            if (overlaps(cueStart[cueIndex], cueEnd[cueIndex], segmentStart, segmentEnd)){
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)){
                    CnCLogger.Log.d("Found segment in cue point: cue: " + cueStart[cueIndex] + " - " + cueEnd[cueIndex] +
                            "  seg: " + segmentStart + " - " + segmentEnd);
                }
                // segment overlaps the current cue
                listener.onSegmentInCue(vs);
            } else if (vs.isPlayable()){
                // playable and not in a cue
                listener.onSegmentOutsideCue(vs);
            }
            // Skip any cues that have passed. There could be multiple cues behind a segment if
            // segment duration exceeds cue point separation.
            while(cueEnd[cueIndex] <= segmentEnd){
                cueIndex = cueIndex+1;
                cueCounter.put(key, cueIndex);
                if (cueIndex >= len){
                    // no more cues
                    break;
                }
                if (overlaps(cueStart[cueIndex], cueEnd[cueIndex], segmentStart, segmentEnd)){
                    // the same segment may be reported for several cues
                    listener.onSegmentInCue(vs);
                }
            }
        }
    }

    /**
     * Process a manifest file segment
     * @param cuePointList the cuePointList to use to populate the data
     * @param vsFile the vsFile to be updated
     * @param context the current context
     */
    public void processManifest(AdBreakPackage cuePointList, IEngVSegmentedFile vsFile, Context context) {
        // An empty cue list returns before the segments are fetched, so no listener is created or
        // called.
        if (cuePointList.cuePoints.size() == 0) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("No cue points, skipping processing manifest segments");
            }
            return; // NO-OP if we have no cue points
        }
        List<ISegment> vsSegments = vsFile.getSegments(context);
        mapSegmentsToCues(cuePointList.getCuePoints(), vsSegments, new ContextCueListener(context));
    }

    // True if the segment and cue ranges intersect
    public boolean overlaps(long cueStart, long cueEnd, long segStart, long segEnd)
    {
        // Ranges are half-open, as in [start, end). For example, cue 0-10 and segment 10-20 do not
        // overlap. A segment starting at 5 overlaps a cue 0-10.
        return (segStart >= cueStart && segStart < cueEnd) ||
                (cueStart >= segStart && cueStart < segEnd);
    }
}
