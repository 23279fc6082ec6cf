package webview

import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** The objects shared with the Dart side, by identifier; each is held strongly, weakly, or both. */
class InstanceManager {
    interface Listener

    @JvmField
    val identifiers = WeakHashMap<Any, Long>()

    @JvmField
    val weakInstances = HashMap<Long, WeakReference<Any>>()

    @JvmField
    val strongInstances = HashMap<Long, Any>()

    @JvmField
    val weakReferenceIds = HashMap<WeakReference<Any>, Long>()

    fun getInstance(identifier: Long?): Any? = strongInstances[identifier] ?: weakInstances[identifier]?.get()
}

/** A proxy API host: what it serves is looked up in the instance manager. */
open class InstanceHolder(@JvmField val instanceManager: InstanceManager)

open class PermissionRequestHost(instanceManager: InstanceManager) :
    InstanceHolder(instanceManager), PigeonGeneratedChannel.PermissionRequestApi

open class ModelRegistry(instanceManager: InstanceManager) :
    InstanceHolder(instanceManager), PigeonGeneratedChannel.PigeonWebViewHost {
    /** A client whose flag the Dart side sets. */
    open class Entry {
        @JvmField
        var enabled: Boolean? = null
    }
}
