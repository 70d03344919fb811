// Stand-in for the Bitmovin player engine (not served): 360° settings of a source (no options here).
package com.bitmovin.player.config.vr;

public class VRConfiguration {
}
