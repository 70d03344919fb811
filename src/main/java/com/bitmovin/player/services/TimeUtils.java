/*
 * Returns target epoch seconds minus now, capped at zero, so results are never positive.
 */
package com.bitmovin.player.services;

/**
 * Utility class for time calculations.
 */
public final class TimeUtils {
  public static final double remainingSeconds(double target) {
    double result = target - (double) System.currentTimeMillis() / 1000;
    if (result > 0) {
      result = 0d;
    }
    return result;
  }
}
