/*
 * Read-only asset view like AssetInfo, but with an asset id instead of a type.
 */
package app.download.model;

import java.net.URI;

public interface AssetSummary {

    String getId();

    URI getUri();

    String getFilePath();

    String getUuid();

    int getStatus();

    String getAssetId();
}
