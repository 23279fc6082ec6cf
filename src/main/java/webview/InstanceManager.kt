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

    fun getIdentifier(instance: Any): Long? = identifiers[instance]

    /** The strongly held instances, by identifier. */
    val entries get() = strongInstances

    /** Forgets the weak references whose instances were collected. */
    fun cleanUp() {
        weakInstances.values.removeIf { it.get() == null }
        weakReferenceIds.keys.removeIf { it.get() == null }
    }

    /** Registers an instance the Dart side made under the identifier it chose. */
    fun addInstance(instance: Any, identifier: Long) {
        identifiers[instance] = identifier
        strongInstances[identifier] = instance
    }
}

/** A proxy API host: what it serves is looked up in the instance manager. */
open class InstanceHolder(@JvmField val instanceManager: InstanceManager)

open class PermissionRequestHost(instanceManager: InstanceManager) :
    InstanceHolder(instanceManager), PigeonGeneratedChannel.PermissionRequestApi, PigeonGeneratedChannel.PermissionRequestHostApi

/** The HTTP auth handler host API: handlers are looked up in the instance manager. */
open class PigeonHttpAuthHandlerHolder(instanceManager: InstanceManager) :
    InstanceHolder(instanceManager), PigeonGeneratedChannel.PigeonHttpAuthHost

/** The cookie manager host API: a web view's third-party cookie setting. */
open class PigeonNumericCallback(instanceManager: InstanceManager) :
    InstanceHolder(instanceManager), PigeonGeneratedChannel.PigeonNumericHost {
    fun update(cookieManagerId: Long?, webViewId: Long?, accept: Boolean?) =
        (instanceManager.getInstance(cookieManagerId) as android.webkit.CookieManager)
            .setAcceptThirdPartyCookies(instanceManager.getInstance(webViewId) as android.webkit.WebView, accept!!)
}

open class ModelRegistry(instanceManager: InstanceManager) :
    InstanceHolder(instanceManager), PigeonGeneratedChannel.PigeonWebViewHost, WebViewRegistry,
    PigeonGeneratedChannel.GeolocationCallbackHostApi {
    override val instances get() = instanceManager

    /** A client whose flag the Dart side sets. */
    open class Entry : WebViewRegistry.Entry {
        @JvmField
        var enabled: Boolean? = null

        override var flag
            get() = enabled
            set(value) {
                enabled = value
            }
    }

    /** The client as the web view host API sets its flag. */
    open class ClientState : Entry()

    open class Client : ClientState()
}
