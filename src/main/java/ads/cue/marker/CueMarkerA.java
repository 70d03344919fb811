/*
 * Empty class with no fields or methods of its own.
 */
package ads.cue.marker;

public class CueMarkerA
{
}
