/*
 * Gson type describing a TimedValue whose value is typed as Object.
 */
package com.selvoro.globovendassdk.domain;

import com.google.gson.reflect.TypeToken;

import cache.TimedValue;

public class DefaultTypeToken extends TypeToken<TimedValue<Object>> {

}
