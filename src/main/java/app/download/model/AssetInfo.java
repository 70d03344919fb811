/*
 * Read-only view of an asset: id, URI, file path, uuid, status and type.
 */
package app.download.model;

import java.net.URI;

public interface AssetInfo {

    String getId();

    URI getUri();

    String getFilePath();

    String getUuid();

    int getStatus();

    String getType();
}
