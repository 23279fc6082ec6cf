// Stand-in for Tink's primitive construction: builds the primitive for a key.
package keys

interface PrimitiveConstructor {
    fun interface Callback {
        fun createPrimitive(u: Key): Any
    }
}
