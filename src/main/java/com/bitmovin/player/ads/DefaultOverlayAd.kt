/*
 * Holds an overlay ad's size, linear flag, identifiers, URLs and extra data as an immutable data
 * class, with every property defaulting to zero, false or null.
 */
package com.bitmovin.player.ads

import com.bitmovin.player.model.advertising.AdData
import com.bitmovin.player.model.advertising.OverlayAd

data class DefaultOverlayAd(
    override val width: Int = 0,
    override val height: Int = 0,
    override val isLinear: Boolean = false,
    override val id: String? = null,
    override val mediaFileUrl: String? = null,
    override val clickThroughUrl: String? = null,
    override val data: AdData? = null
) : OverlayAd
