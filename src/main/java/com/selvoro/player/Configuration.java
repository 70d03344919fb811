/*
 * Holds base addresses for the player's backend services, one set per environment. Each
 * Environment constant overrides four getters, so callers pick one constant and ask it for a base
 * address without branching on the environment themselves.
 */
package com.selvoro.player;

public class Configuration {

  static public enum Environment {
    DEV {
      public final String getSecurityBaseUrl() {
        return "http://security.video.dev.corp.example";
      }
      public final String getLiveVideoBaseUrl() {
        return "http://api.video.dev.corp.example";
      }
      public final String getStatsBaseUrl() {
        return "http://stats.video.dev.corp.example";
      }
      public final String getThumbBaseUrl() {
        return "http://img.video.dev.corp.example";
      }
    },
    PRODUCTION {
      public final String getSecurityBaseUrl() {
        return "http://security.video.example";
      }
      public final String getLiveVideoBaseUrl() {
        return "http://api.videos.example";
      }
      public final String getStatsBaseUrl() {
        return "http://stats.video.example";
      }
      public final String getThumbBaseUrl() {
        // The %d placeholder means this value has to go through String.format with an integer
        // before use; the DEV and INTERNAL_DEV thumbnail bases have no placeholder.
        return "http://s0%d.video.img.example";
      }
    },
    INTERNAL {
      public final String getSecurityBaseUrl() {
        // INTERNAL uses one host for both security and live video, and shares its stats and
        // thumbnail bases with PRODUCTION.
        return "http://api.video.corp.example";
      }
      public final String getLiveVideoBaseUrl() {
        return "http://api.video.corp.example";
      }
      public final String getStatsBaseUrl() {
        return "http://stats.video.example";
      }
      public final String getThumbBaseUrl() {
        return "http://s0%d.video.img.example";
      }
    },
    INTERNAL_DEV {
      public final String getSecurityBaseUrl() {
        return "http://api.video.dev.corp.example";
      }
      public final String getLiveVideoBaseUrl() {
        return "http://api.video.dev.corp.example";
      }
      public final String getStatsBaseUrl() {
        return "http://stats.video.dev.corp.example";
      }
      public final String getThumbBaseUrl() {
        return "http://img.video.dev.corp.example";
      }
    };
    /**
     * Every constant must implement all four getters, so a new constant missing one fails to
     * compile.
     */
    abstract public String getSecurityBaseUrl();
    abstract public String getLiveVideoBaseUrl();
    abstract public String getStatsBaseUrl();
    abstract public String getThumbBaseUrl();
  }
}
