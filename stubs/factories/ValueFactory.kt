// Stand-in for a provider's value sources: a factory that makes a new value per call, a store that loads its value.
package factories

fun interface ValueFactory {
    fun create(): Any?
}

fun interface ValueStore {
    fun load(): Any?
}
