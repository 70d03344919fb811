package br.com.jalvenex.player.exceptions

/**
 * Exception thrown when the user's location is blocked from playback for some reason.
 */
class GeolocationBlockedException(message: String) : RuntimeException(message)
