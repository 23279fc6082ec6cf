// Stand-in: Kotlin's function types under other names (JOINS R44).
package functions

typealias Action<T> = () -> T
typealias ValueAction<A, B> = (A) -> B
typealias ResultFunction = (Any?) -> Any?
