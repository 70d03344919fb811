/*
 * Creates an asset for a segmented file from its parameters, returning a PermissionResult.
 */
package app.hls.playlist2;

import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

public interface SegmentedAssetFactory {
    PermissionResult createAsset(IEngVSegmentedFile segmentedFile, AssetParams assetParams);
}
