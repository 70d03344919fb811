/*
 * Empty marker extending KindMarker, itself extended by LeafKindMarker.
 */
package app.reflect.kind;

public interface SubKindMarker extends KindMarker {
}
