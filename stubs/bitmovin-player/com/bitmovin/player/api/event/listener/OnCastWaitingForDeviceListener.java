// Stand-in for the Bitmovin player engine (not served): the listener of CastWaitingForDeviceEvent.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.CastWaitingForDeviceEvent;

public interface OnCastWaitingForDeviceListener extends EventListener<CastWaitingForDeviceEvent> {
    void onCastWaitingForDevice(CastWaitingForDeviceEvent event);
}
