/*
 * Unchecked exception signalling that an account does not exist.
 */
package br.com.jalvenex.data.login

/**
 * Built with no message or cause.
 */
class AccountNotExistException : RuntimeException()
