/*
 * Empty marker one level below SubKindMarker, carrying only the type relationship.
 */
package app.reflect.kind;

public interface LeafKindMarker extends SubKindMarker {
}
