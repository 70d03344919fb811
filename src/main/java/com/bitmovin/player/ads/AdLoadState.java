package com.bitmovin.player.ads;

/**
 * Loading state of a scheduled ad item
 */
public enum AdLoadState {
    /**
     * ImaAdLoader sets LOADING on request and LOADED on success. ERROR is set by WaterfallAdLoader
     * once no source is left.
     */
    NOT_LOADED,
    LOADING,
    LOADED,
    ERROR
}
