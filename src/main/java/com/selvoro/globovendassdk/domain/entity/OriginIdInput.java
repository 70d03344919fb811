/*
 * Same two constants as Origin, MOBILE and TV, but a separate type.
 */
package com.selvoro.globovendassdk.domain.entity;

public enum OriginIdInput {
    MOBILE, TV
}
