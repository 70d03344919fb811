/*
 * Unchecked exception type that carries no message and no cause.
 */
package br.com.jalvenex.data.downloadtogo

class OutOfStorageException : RuntimeException()
