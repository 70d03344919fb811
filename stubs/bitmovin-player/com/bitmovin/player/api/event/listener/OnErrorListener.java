// Stand-in for the Bitmovin player engine (not served): the listener of ErrorEvent.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.ErrorEvent;

public interface OnErrorListener extends EventListener<ErrorEvent> {
    void onError(ErrorEvent event);
}
