/*
 * Fixed set of proration modes; by default Gson writes each value as its constant name.
 */
package com.selvoro.globovendassdk.data.repository.remote.enuns

enum class ProrationMode {
    UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY,
    IMMEDIATE_WITH_TIME_PRORATION,
    IMMEDIATE_AND_CHARGE_PRORATED_PRICE,
    IMMEDIATE_WITHOUT_PRORATION,
    DEFERRED,
    EMPTY
}
