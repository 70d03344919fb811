/*
 * Resolves a NotificationHelper from the owner's Koin container on each invoke; ServicePush uses
 * it as its lazy initializer, so it runs once there.
 */
package br.com.jalvenex.downloadtogo.push

import app.downloads.notifications.NotificationHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ServicePushServiceLookup(
    private val owner: KoinComponent
) : () -> NotificationHelper {

    override fun invoke(): NotificationHelper {
        val servicePushService: NotificationHelper = owner.get()
        return servicePushService
    }
}
