/*
 * Empty root marker interface; SubKindMarker extends it, and LeafKindMarker extends that.
 */
package app.reflect.kind;

public interface KindMarker {

}
