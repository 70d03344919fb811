package app.changeproduct;

/**
 * Empty marker interface.
 */
public interface ChangeProductMarker {
}
