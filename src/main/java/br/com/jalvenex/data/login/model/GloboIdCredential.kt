/*
 * Immutable pair of an id and an access token; not a data class, so equality is by identity.
 */
package br.com.jalvenex.data.login.model

class GloboIdCredential(
    val globoId: String,
    val accessToken: String)
