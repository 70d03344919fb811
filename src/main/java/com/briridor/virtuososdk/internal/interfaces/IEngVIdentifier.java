package com.briridor.virtuososdk.internal.interfaces;

import com.briridor.virtuososdk.client.IIdentifier;

/**
 * Interface to inspect asset identifier and user identifier information
 */
public interface IEngVIdentifier extends IIdentifier {
    /**
     * Accessor for getting the unique asset identifier
     *
     * @return the asset id
     */
    String getUniqueId();

}
