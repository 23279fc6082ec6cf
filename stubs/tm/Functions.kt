// Stand-in: Kotlin's function types under other names.
package tm

typealias Action = () -> Any?
typealias UnaryFunction = (Any?) -> Any?
