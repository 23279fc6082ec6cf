// Stand-in: Kotlin's function types under other names.
package functions

typealias Action<T> = () -> T
typealias ValueAction<A, B> = (A) -> B
typealias ResultFunction = (Any?) -> Any?
