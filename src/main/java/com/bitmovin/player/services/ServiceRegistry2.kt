package com.bitmovin.player.services

import java.util.EnumMap
import java.util.HashMap
import kotlin.reflect.KClass

/**
 * Keeps Service2 instances keyed first by scope and then by service class. Registering stores the
 * service and then activates it, after any earlier service of the same type has been stopped and
 * dropped.
 */
internal open class ServiceRegistry2 {
    private val services = EnumMap<ServiceScope, MutableMap<KClass<out Service2>, Service2>>(ServiceScope::class.java)

    /**
     * Creates a facade over this service locator for a specific scope.
     */
    open fun createScope(namespace: ServiceScope) = ServiceRegistry(this, namespace)

    fun <T : Service2> removeService(namespace: ServiceScope, type: KClass<T>) {
        getService(namespace, type)?.let {
            if (it.isActive) {
                it.stop()
            }

            synchronized(this) {
                services[namespace]?.remove(type)
            }
        }
    }

    fun registerService(namespace: ServiceScope, service: Service2) {
        // Any service already held under the same scope and type is stopped if active and removed
        // before the new one is stored.
        removeService(namespace, service.type)

        synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            (services.getOrPut(namespace, { HashMap() })).put(service.type, service)
        }

        service.activate()
    }

    @Synchronized fun <T : Service2> getService(namespace: ServiceScope, type: KClass<T>): T? {
        // Returns null when either the scope or the type is missing; the cast to T is unchecked.
        return if (services.contains(namespace) && services[namespace]!!.containsKey(type)) services[namespace]!![type] as T else null
    }
}
