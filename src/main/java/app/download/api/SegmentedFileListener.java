/*
 * A single callback that applies a set of AssetParams to a segmented file.
 */
package app.download.api;

import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

public interface SegmentedFileListener {
    void applyToSegmentedFile(IEngVSegmentedFile file, AssetParams assetParams);
}
