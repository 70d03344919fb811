/*
 * Open base for the PIN exceptions above, so catching it or IllegalArgumentException also catches
 * both subtypes.
 */
package br.com.jalvenex.settings.pin.validation

open class PinValidationException : IllegalArgumentException()
