package com.briridor.virtuososdk.client.ads;

/**
 * One server side ad cue: where it starts and ends in the content.
 */
public interface IServerDAICuePoint {

    long getStartTime();

    long getEndTime();
}
