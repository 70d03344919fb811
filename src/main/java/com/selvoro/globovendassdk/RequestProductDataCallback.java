/*
 * Receives requestProductData results: parsed details, possibly null, or a billing message and
 * code.
 */
package com.selvoro.globovendassdk;

import com.selvoro.globovendassdk.data.service.billing.SkuDetails;

public interface RequestProductDataCallback {
  void onRequestProductDataSuccess(SkuDetails data);

  void onError(String message, int code);
}
