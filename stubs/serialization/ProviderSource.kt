// Stand-in: Gson's ObjectConstructor with the method named create.
package serialization

import gsoninternal.InstanceConstructor

interface ProviderSource : InstanceConstructor<Any?> {
    fun create(): Any?

    override fun createInstance(): Any? = create()
}
