package com.briridor.virtuososdk.client.ads;

import com.briridor.virtuososdk.client.IAsset;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Supplied by the application: gives the URL of the client side ad document (VAST or VMAP) for
 * an asset, or null when this resolver has none for it.
 */
public interface IVirtuosoAdUrlResolver {

    URL getAdUrl(IAsset asset) throws MalformedURLException;

    /** The ad provider's name, as the download_requested event reports it. */
    default String getProviderName() {
        return getClass().getSimpleName();
    }
}
