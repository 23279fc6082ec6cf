// Stand-in: Kotlin's lazy() under another name: the value is made on first read, then kept.
package lazyinit

import values.LazyValue

object LazyFactory {
    fun create(initializer: () -> Any?): LazyValue = lazy(initializer)
}
