package app.layout.observe

import androidx.collection.arrayMapOf
import io.formulary.elements.ViewNode

class StateStore(
    data: Map<String,Any?> = LinkedHashMap(),
    val host:ViewNode?=null
) {
    val listeners = mutableMapOf<String, MutableList<(String,Any?,Any?)->Unit>>()

    // the given entries are copied into a store of its own
    val data: MutableMap<String,Any?> = arrayMapOf(*data.toList().toTypedArray())

    fun get(key: String): Any? {
        host?.getInstanceWatcher()?.recordChange(key)
        return data[key]
    }

    fun set(key: String, value: Any?) {
        // the write is mirrored into the parent's registry first
        host?.parent?.getData()?.set(key,value)
        // Read before the write so it holds the previous value; with no host it is null, so any
        // non-null value counts as a change.
        val oldCtx = host?.getData()?.get(key)
        data[key] = value
        if(host!=null&&!host.detached&&(oldCtx!=null||value!=null)&&value!=oldCtx) host.getInstanceWatcher().notifyParent()

        if (oldCtx != value) {
            listeners[key]?.forEach { it(key, oldCtx, value) }
        }

    }

    /**
     * Bypasses the parent mirror, the watcher and the listeners.
     */
    fun putRaw(key:String,value: Any?){
        data[key]= value
    }

}
