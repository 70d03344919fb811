/*
 * Enumerates the two origins, MOBILE and TV, used by this package.
 */
package com.selvoro.globovendassdk.domain.entity;

public enum Origin {
    MOBILE, TV
}
