/*
 * A Runnable that exposes its identifier and the identifiers it depends on.
 */
package app.download.api.executor;

import java.util.List;

public interface Dependent<D> extends Runnable {
    D getIdentifier();
    List<D> getDependencies();
}
