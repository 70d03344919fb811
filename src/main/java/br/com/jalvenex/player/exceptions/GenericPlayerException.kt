package br.com.jalvenex.player.exceptions

/**
 * Exception thrown when playback fails for some reason
 */
class GenericPlayerException(message: String) : RuntimeException(message)
