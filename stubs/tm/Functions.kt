// Stand-in: Kotlin's function types under other names (JOINS R44).
package tm

typealias Action = () -> Any?
typealias UnaryFunction = (Any?) -> Any?
