/*
 * Kinds of subscription change, sent as SubscriptionConfirmationRequest.operationType.
 */
package com.selvoro.globovendassdk.data.repository.remote.enuns

enum class OperationType {
    BUY,
    CROSSUP,
    CROSSDOWN,
    UPGRADE,
    DOWNGRADE
}
