/*
 * Defines a cue point as a start time and a duration, from which the end time is derived.
 * extendWith lets an overlapping break lengthen an existing cue.
 */
package ads.cue;

import com.briridor.virtuososdk.client.ads.IServerDAICuePoint;

/**
 * Simple implementation of the IServerDAICuePoint holding a start time and a duration.
 */
public class CuePoint implements IServerDAICuePoint
{
    public long startTime;
    public long duration;

    public CuePoint(long startTime, long duration)
    {
        this.startTime = startTime;
        this.duration = duration;
    }

    /**
     * Resets the duration so the cue ends where the added range ends. For example, start 10000
     * extended with (12000, 5000) gives duration 7000 and end 17000.
     */
    public void extendWith(long extraStart, long extraDuration){
        if (extraStart < this.startTime){
            throw new IllegalArgumentException("Cannot extend cue with a prior starting time");
        }
        this.duration = extraDuration + (extraStart - this.startTime);
    }

    @Override
    public long getEndTime()
    {
        return startTime + duration;
    }

    @Override
    public long getStartTime()
    {
        return startTime;
    }
}
