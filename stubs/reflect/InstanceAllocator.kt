// Stand-in: Gson's UnsafeAllocator under another name. A type that it can't allocate (an interface,
// an abstract class) is reported as an UnsupportedOperationException with Gson's message.
package reflect

import com.google.gson.internal.UnsafeAllocator

class InstanceAllocator private constructor() {
    fun <T> newInstance(type: Class<T>): T = try {
        UnsafeAllocator.INSTANCE.newInstance(type)
    } catch (e: AssertionError) {
        throw UnsupportedOperationException(e.message, e)
    }

    companion object {
        @JvmField
        val INSTANCE = InstanceAllocator()
    }
}
