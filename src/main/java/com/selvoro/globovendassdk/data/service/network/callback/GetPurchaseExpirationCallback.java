/*
 * Callback for an expiration lookup: an auto-renew flag with the expiry as both a Date and millis,
 * or an error message.
 */
package com.selvoro.globovendassdk.data.service.network.callback;

import java.util.Date;

public interface GetPurchaseExpirationCallback {

    void onGotExpiration(Boolean isAutoRenewing, Date expirationTime, Long expirationMillis);

    void onError(String message);
}
