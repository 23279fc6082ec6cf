// Stand-in: Gson's ObjectConstructor for map types, method named createMap.
package ui

import gsoninternal.InstanceConstructor

interface ProviderSource : InstanceConstructor<Any?> {
    fun createMap(): MutableMap<Any?, Any?>

    override fun createInstance(): Any? = createMap()
}
