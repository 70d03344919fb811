// Stand-in for the Bitmovin player engine (not served): the sources handed to the player's load.
package com.bitmovin.player.config.media;

import java.util.ArrayList;
import java.util.List;

public class SourceConfiguration {
    private final List<SourceItem> sourceItems = new ArrayList<>();

    public void addSourceItem(SourceItem sourceItem) {
        sourceItems.add(sourceItem);
    }

    public SourceItem getFirstSourceItem() {
        return sourceItems.isEmpty() ? null : sourceItems.get(0);
    }
}
