// Stand-in for Media3's video frame release scheduler: once released it schedules no more frames.
package video

class FrameScheduler {
    @Volatile
    var released = false
        private set

    fun release() {
        released = true
    }
}
