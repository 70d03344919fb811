/*
 * Callback for a provisioning request: plain success, or an error carrying a ScreenMessage.
 */
package com.selvoro.globovendassdk.data.service.network.callback;

import com.selvoro.globovendassdk.data.model.ScreenMessage;

public interface ProvisionServiceCallback {

    void onProvisionService();

    void onError(ScreenMessage screenMessage);
}
