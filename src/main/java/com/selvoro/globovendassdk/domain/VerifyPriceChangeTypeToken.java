/*
 * Gson type that lets Cache rebuild a TimedValue holding a VerifyPriceChangeResponse.
 */
package com.selvoro.globovendassdk.domain;

import com.selvoro.globovendassdk.VerifyPriceChangeResponse;
import com.google.gson.reflect.TypeToken;

import cache.TimedValue;

public class VerifyPriceChangeTypeToken extends TypeToken<TimedValue<VerifyPriceChangeResponse>> {
}
