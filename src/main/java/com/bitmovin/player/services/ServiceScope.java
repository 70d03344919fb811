package com.bitmovin.player.services;

/**
 * Defines possible scopes of a {@link Service2}.
 *
 */
public enum ServiceScope {
  /**
   * Lookups in any other scope fall back to GLOBAL when nothing is found.
   */
  GLOBAL,
  LOCAL,
  REMOTE
}
