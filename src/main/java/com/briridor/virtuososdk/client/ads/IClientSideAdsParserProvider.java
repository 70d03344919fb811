package com.briridor.virtuososdk.client.ads;

import java.util.List;

/**
 * Supplied by the application through its background processing manager: the resolvers asked
 * in turn for an asset's ad URL, and the observers told about ad errors.
 */
public interface IClientSideAdsParserProvider {

    List<IVirtuosoAdUrlResolver> getAdUrlResolvers();

    List<IVirtuosoAdParserObserver> getAdParserObservers();
}
