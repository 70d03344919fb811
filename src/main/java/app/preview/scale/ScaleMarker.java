/*
 * An empty interface declaring no methods or constants.
 */
package app.preview.scale;

public interface ScaleMarker
{
}
