// Stand-in: Compose runtime's State under another name.
package composestate

typealias ValueState<T> = runtime.State<T>
