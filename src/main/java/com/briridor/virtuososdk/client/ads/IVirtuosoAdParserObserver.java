package com.briridor.virtuososdk.client.ads;

import com.briridor.virtuososdk.client.IAsset;

/**
 * Supplied by the application: told when the ads of an asset could not be loaded or parsed.
 */
public interface IVirtuosoAdParserObserver {

    void onAdParseError(IAsset asset, int code, String message);
}
