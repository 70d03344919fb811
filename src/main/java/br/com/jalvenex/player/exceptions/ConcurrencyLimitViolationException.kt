package br.com.jalvenex.player.exceptions

/**
 * Exception thrown when you are hitting the concurrency limit. You are not allowed to play video
 * content on multiple devices at the same time.
 */
class ConcurrencyLimitViolationException(message: String) : RuntimeException(message)
