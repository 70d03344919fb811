/*
 * Enumerates six module-internal environment values, MOCK through PROD.
 */
package com.selvoro.globovendassdk.domain.entity

internal enum class Environment {
    MOCK,
    QA,
    UAT,
    UATPROJETOS,
    STG,
    PROD
}
