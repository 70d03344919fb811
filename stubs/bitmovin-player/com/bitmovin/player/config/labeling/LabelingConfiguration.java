// Stand-in for the Bitmovin player engine (not served): how tracks are labelled in the player UI (no options here).
package com.bitmovin.player.config.labeling;

public class LabelingConfiguration {
}
