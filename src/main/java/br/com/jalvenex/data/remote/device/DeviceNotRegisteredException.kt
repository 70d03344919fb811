/*
 * Unchecked exception type with no message, cause or fields of its own.
 */
package br.com.jalvenex.data.remote.device

class DeviceNotRegisteredException : RuntimeException()
