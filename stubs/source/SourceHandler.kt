// Stand-in for a media source's event handler: an event carries a type and a payload.
package source

interface SourceHandler {
    fun handleEvent(type: Int, payload: Any?)

    class Event(@JvmField val type: Int, @JvmField val payload: Any?)
}
