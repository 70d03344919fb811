/*
 * Compile-time feature flags and a version string for the player.
 */
package com.selvoro.player;

public class Build {
  public static final boolean CHROMECAST_ENABLED = false;
  public static final boolean ADOBE_DRM_ENABLED = true;
  public static final String VERSION = "1.1.24";
}
