package com.briridor.virtuososdk.client.ads;

import java.util.List;

/**
 * The server side ad breaks known for an asset.
 */
public interface IServerDAIPackage {

    List<IServerDAICuePoint> getCuePoints();
}
