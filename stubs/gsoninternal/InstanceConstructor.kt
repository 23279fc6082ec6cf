// Stand-in: Gson's internal ObjectConstructor under the name the app's dispatchers implement.
package gsoninternal

import com.google.gson.internal.ObjectConstructor

/** Home of the constructor role; each implementer overrides one of the two names. */
interface InstanceConstructor<T> : ObjectConstructor<T> {
    fun createInstance(): T = construct()

    override fun construct(): T = createInstance()
}
