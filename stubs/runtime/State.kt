// Stand-in for Compose runtime's State: a value holder.
package runtime

interface State<out T> {
    val value: T
}
