// Stand-in for a media player's tracked resources: each one can be released.
package e6

class ResourceTracker {
    fun interface Releasable {
        fun release()
    }
}
