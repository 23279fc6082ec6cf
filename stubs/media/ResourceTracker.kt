// Stand-in for a media player's tracked resources: each one can be released.
package media

class ResourceTracker {
    fun interface Releasable {
        fun release()
    }
}
