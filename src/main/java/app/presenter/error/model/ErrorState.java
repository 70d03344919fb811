/*
 * Marker type with no members; implementations are Serializable so they can be stored in bundles
 * and intent extras.
 */
package app.presenter.error.model;

import java.io.Serializable;

public interface ErrorState extends Serializable {
}
