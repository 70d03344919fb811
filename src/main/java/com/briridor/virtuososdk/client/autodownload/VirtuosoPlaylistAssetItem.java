package com.briridor.virtuososdk.client.autodownload;

/**
 * What the application's playlist asset provider hands back for the next asset of a playlist.
 */
public class VirtuosoPlaylistAssetItem {
}
