/*
 * Marker interface with no members, implemented by City and Country.
 */
package com.selvoro.globovendassdk.data.model

interface BaseAddress
