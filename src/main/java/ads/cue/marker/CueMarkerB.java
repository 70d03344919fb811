/*
 * Empty class, created once for each CuePlacementProcessor in its marker field.
 */
package ads.cue.marker;

public class CueMarkerB
{
}
