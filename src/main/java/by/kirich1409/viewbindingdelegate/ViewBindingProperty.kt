package by.kirich1409.viewbindingdelegate

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * A cached and lifecycle aware View binding property.
 *
 * @param R the type of the object that owns the property
 * @param T the [ViewBinding] type created by the binder
 */
internal abstract class ViewBindingProperty<in R: Any, out T: ViewBinding>(
    private val viewBinder: (R) -> T
) {
    companion object {
        /**
         * Bound to the main looper, so clearing always happens on the main thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    private var cachedBinding: T? = null
    private var boundRef: R? = null
    private val clearObserver = ClearOnDestroyLifecycleObserver()

    operator fun getValue(thisRef: R, property: KProperty<*>): T {
        // After the first access, the same binding is returned until the owner's lifecycle reaches
        // DESTROYED.
        cachedBinding?.let { return it }

        // Remember the owner so the observer can unregister from its lifecycle later.
        boundRef = thisRef

        val lifecycle = getLifecycleOwner(thisRef).lifecycle
        return viewBinder(thisRef).also {
            if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
                // Don't keep a binding for an owner whose lifecycle is already destroyed.
                mainHandler.post { cachedBinding = null }
            } else {
                // Clear the cached binding once the owner is destroyed.
                lifecycle.addObserver(clearObserver)
                cachedBinding = it
            }
        }
    }

    abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

    private inner class ClearOnDestroyLifecycleObserver : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // If an owner was remembered, stop observing it and clear the cached binding
            boundRef?.also { reference ->
                boundRef = null
                getLifecycleOwner(reference).lifecycle.removeObserver(clearObserver)
                // Posted rather than cleared inline, so code still running in this destroy
                // dispatch can read the binding; it becomes null only afterwards.
                mainHandler.post {
                    cachedBinding = null
                }
            }
        }
    }
}
