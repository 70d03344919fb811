@file:JvmName("EnvironmentExtensionsKt")

package internal.vending.core.data.remote

import com.selvoro.globovendassdk.domain.entity.Environment

/**
 * The vending SDK's hosts for each environment: the sales platform (server), the back end for
 * front ends (BFF) and the OIDC issuer (id). A system property, when set, points a host somewhere
 * else (a test or start run points them at loopback stand-ins); the SDK's own hosts stay the
 * default. The issuer is the one the app signs in with (id.selvoro.com), per environment.
 */
private const val SERVER_URL_PROPERTY = "vending.server.url"
private const val BFF_URL_PROPERTY = "vending.bff.url"
private const val ID_URL_PROPERTY = "jalvenex.oidc.issuer"

private fun Environment.subdomain(): String = when (this) {
    Environment.PROD -> ""
    else -> name.lowercase() + "."
}

internal fun Environment.getServerUrl(): String =
    System.getProperty(SERVER_URL_PROPERTY) ?: "https://vendas.${subdomain()}sales.example/"

internal fun Environment.getBffUrl(): String =
    System.getProperty(BFF_URL_PROPERTY) ?: "https://bff.${subdomain()}sales.example/"

internal fun Environment.getIdUrl(): String =
    System.getProperty(ID_URL_PROPERTY) ?: "https://id.${subdomain()}selvoro.com/auth/realms/selvoro.com"
