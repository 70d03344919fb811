/*
 * Declares a PIN validation failure as its own subtype of PinValidationException, with no message
 * or fields.
 */
package br.com.jalvenex.settings.pin.validation

class PinConfirmationMatcherException : PinValidationException()
