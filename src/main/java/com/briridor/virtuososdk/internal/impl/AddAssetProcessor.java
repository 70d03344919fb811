/*
 * Creates a catalog asset from AssetParams, usually on its own thread. create() picks the subclass
 * matching params.type, and run() or a direct createAsset call checks for duplicates. The subclass
 * then builds the VirtuosoSegmentedFile through the SegmentedAssetManager, and the result is
 * handed to the listener. Failures go to params.parserObserver with code 6, or 9 for a duplicate,
 * and a file that already exists gets status 21 and is reprioritized. createAsset also writes the
 * new file's uuid into the shared params' extraData.
 */
package com.briridor.virtuososdk.internal.impl;

import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;
import com.briridor.virtuososdk.client.builders.HSSAssetBuilder;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.List;

import app.download.api.SegmentedAssetManager;
import app.download.api.SegmentedFileListener;

public class AddAssetProcessor extends Thread {
    public static final int DEFAULT_PRIORITY = 0;
    public SegmentedAssetManager catalog;
    public AssetParams params;
    public SegmentedFileListener assetNotifier;

    /**
     * Unchecked, so it needs no throws clause. createAsset catches it in its own clause, apart
     * from IllegalArgumentException, to report code 9 instead of 6.
     */
    public static class DuplicateAssetException extends RuntimeException {
        public DuplicateAssetException(String assetId) {
            super(assetId + " already exists in Virtuoso catalog. Duplicate assets are not allowed");
        }
    }

    public static class HLSAssetProcessor extends AddAssetProcessor {
        public HLSAssetProcessor(AssetParams params, SegmentedAssetManager catalog, SegmentedFileListener listener) {
            super(params, catalog, listener);
        }

        @Override
        public VirtuosoSegmentedFile createSegmentedFile() throws AssetCreationFailedException {
            // Guards the cast below. Params of another class raise IllegalArgumentException, which
            // createAsset catches and reports to the parser observer with code 6.
            if (!(this.params instanceof HLSAssetBuilder.HLSAssetParams)) {
                throw new IllegalArgumentException("Incorrect asset parameters for HLSAssetProcessor");
            }
            HLSAssetBuilder.HLSAssetParams hlsParams = (HLSAssetBuilder.HLSAssetParams) this.params;
            // Only this path passes segmentsEncrypted, using the options variant of the catalog
            // factory.
            return this.catalog.createSegmentedFileWithOptions(hlsParams.assetId, hlsParams.url.toString(), hlsParams.title, hlsParams.segmentsEncrypted, hlsParams.requiresWifi, hlsParams.keepAfterExpiry, hlsParams.quality, hlsParams.downloadPriority);
        }
    }

    public static class HSSAssetProcessor extends AddAssetProcessor {
        public HSSAssetProcessor(AssetParams params, SegmentedAssetManager catalog, SegmentedFileListener listener) {
            super(params, catalog, listener);
        }

        @Override
        public VirtuosoSegmentedFile createSegmentedFile() throws AssetCreationFailedException {
            if (this.params instanceof HSSAssetBuilder.HSSAssetParams) {
                HSSAssetBuilder.HSSAssetParams hssParams = (HSSAssetBuilder.HSSAssetParams) this.params;
                // Uses createAssetFile with no quality, priority or retry argument, unlike the HLS
                // and MPD paths.
                return this.catalog.createAssetFile(hssParams.assetId, hssParams.url.toString(), hssParams.title, hssParams.requiresWifi, hssParams.keepAfterExpiry);
            }
            throw new IllegalArgumentException("Incorrect asset parameters for HLSAssetProcessor");
        }
    }

    public static class MPDAssetProcessor extends AddAssetProcessor {
        public MPDAssetProcessor(AssetParams params, SegmentedAssetManager catalog, SegmentedFileListener listener) {
            super(params, catalog, listener);
        }

        @Override
        public VirtuosoSegmentedFile createSegmentedFile() throws AssetCreationFailedException {
            if (this.params instanceof MPDAssetBuilder.MPDAssetParams) {
                MPDAssetBuilder.MPDAssetParams mpdParams = (MPDAssetBuilder.MPDAssetParams) this.params;
                // Unlike HLS, this path also passes retryCount to the catalog.
                return this.catalog.createSegmentedFile(mpdParams.assetId, mpdParams.url.toString(), mpdParams.title, mpdParams.requiresWifi, mpdParams.keepAfterExpiry, mpdParams.quality, mpdParams.downloadPriority, mpdParams.retryCount);
            }
            throw new IllegalArgumentException("Incorrect asset parameters for HLSAssetProcessor");
        }
    }

    public AddAssetProcessor(AssetParams params, SegmentedAssetManager catalog, SegmentedFileListener listener) {
        this.params = params;
        this.catalog = catalog;
        this.assetNotifier = listener;
    }

    /**
     * Returns null instead of throwing when params.type matches no processor, and the parser
     * observer, if set, receives onComplete(null, 6, false). The returned thread is not started
     * here.
     */
    public static AddAssetProcessor create(AssetParams params, SegmentedAssetManager catalog, SegmentedFileListener listener) {
        try {
            switch (params.type) {
                case HLS:
                    return new HLSAssetProcessor(params, catalog, listener);
                case HSS:
                    return new HSSAssetProcessor(params, catalog, listener);
                case MPDASH:
                    return new MPDAssetProcessor(params, catalog, listener);
                default:
                    throw new IllegalArgumentException("Unrecognised asset params type");
            }
        } catch (IllegalArgumentException e) {
            ISegmentedAssetFromParserObserver local = params.parserObserver;
            if (local != null) {
                local.onComplete(null, 6, false);
            }
            CnCLogger.Log.e(new StringBuilder("Failed to create asset: ").append(e.getMessage()).toString());
            return null;
        }
    }

    // Each asset type's processor supplies its own implementation.
    public VirtuosoSegmentedFile createSegmentedFile() throws AssetCreationFailedException {
        throw null;
    }

    @Override
    public void run() {
        // The created file is discarded here. Callers that need it call createAsset directly and
        // get it on their own thread.
        createAsset();
    }

    /**
     * The duplicate check runs before anything is created, and extraData is set before the
     * listener sees the params. Returns null when creation itself threw. A file created before a
     * later step failed is still returned, with status 21. Runtime exceptions other than the two
     * caught ones propagate to the caller.
     */
    public IEngVSegmentedFile createAsset() {
        VirtuosoSegmentedFile result = null;
        try {
            checkNotDuplicate(this.params);
            VirtuosoSegmentedFile segmentedFile = createSegmentedFile();
            result = segmentedFile;
            this.params.extraData = segmentedFile.uuid;
            if (this.params.ancillaryFiles != null && this.params.ancillaryFiles.size() > 0) {
                result.addAncillaryFiles(this.params.ancillaryFiles);
            }
            this.assetNotifier.applyToSegmentedFile(result, this.params);
        } catch (AssetCreationFailedException e) {
            // result is still null when createSegmentedFile itself threw. So only a file that was
            // built before a later step failed gets status 21 and is passed to prioritize.
            if (result != null) {
                result.setStatus(21);
                this.catalog.prioritize(result, true);
            }
            AssetParams assetParams = this.params;
            if (assetParams != null) {
                ISegmentedAssetFromParserObserver local = assetParams.parserObserver;
                if (local != null) {
                    local.onComplete(result, 6, false);
                }
            }
        } catch (DuplicateAssetException e2) {
            if (result != null) {
                result.setStatus(21);
                this.catalog.prioritize(result, true);
            }
            AssetParams assetParams2 = this.params;
            if (assetParams2 != null) {
                ISegmentedAssetFromParserObserver local2 = assetParams2.parserObserver;
                if (local2 != null) {
                    local2.onComplete(result, 9, false);
                }
            }
            CnCLogger.Log.e(new StringBuilder("Failed to create asset: ").append(e2.getMessage()).toString());
        } catch (IllegalArgumentException e3) {
            if (result != null) {
                result.setStatus(21);
                this.catalog.prioritize(result, true);
            }
            AssetParams assetParams3 = this.params;
            if (assetParams3 != null) {
                ISegmentedAssetFromParserObserver local3 = assetParams3.parserObserver;
                if (local3 != null) {
                    local3.onComplete(result, 6, false);
                }
            }
            CnCLogger.Log.e(new StringBuilder("Failed to create asset: ").append(e3.getMessage()).toString());
        }
        return result;
    }

    /**
     * Skips the check when the manifest config allows duplicate assets. If reading that config
     * throws, the exception is swallowed and the check runs anyway. An asset is a duplicate when
     * findByGroup on its assetId returns a non-empty list; a null list passes.
     */
    public void checkNotDuplicate(AssetParams params) {
        try {
            if (CommonUtil.getManifestConfig().allowDuplicateAssets) {
                return;
            }
        } catch (Exception e) {
        }
        List<IIdentifier> ids = this.catalog.findByGroup(params.assetId);
        if (ids != null && ids.size() > 0) {
            throw new DuplicateAssetException(params.assetId);
        }
    }
}
