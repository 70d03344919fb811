// Stand-in for the Bitmovin player engine (not served): the listener of TimeChangedEvent.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.TimeChangedEvent;

public interface OnTimeChangedListener extends EventListener<TimeChangedEvent> {
    void onTimeChanged(TimeChangedEvent event);
}
