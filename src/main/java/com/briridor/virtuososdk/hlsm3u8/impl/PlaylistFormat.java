package com.briridor.virtuososdk.hlsm3u8.impl;

/**
 * The playlist formats the HLS parser reads: plain M3U, or extended M3U8 (which must start with
 * #EXTM3U).
 */
public enum PlaylistFormat {
    M3U,
    M3U8
}
