package com.briridor.virtuososdk.ads;

/**
 * The VMAP break an advert was delivered in: its timing, its ad source and the break's own
 * tracking events as JSON. A VAST document without VMAP gives adverts without a break.
 */
public class AdBreak {
    public String timeOffset;
    public String breakType;
    public String breakId;
    public String repeatAfter;
    /** The VMAP ad source's id. */
    public String sourceId;
    public boolean allowMulti = true;
    public boolean followRedirects = true;
    /** The break's tracking events, as VmapDocument.AdBreak2.toJsonString() writes them. */
    public String vmapTracking;
}
