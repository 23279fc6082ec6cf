// Stand-in for an image loader's file-descriptor counter state: the process's open files, checked now and then.
package decoding

import java.io.File

object FileCountLimiter {
    @JvmField val LOCK = Any()
    @JvmField var checkCount = 0
    @JvmField var lastCheckMillis = 0L
    @JvmField var hasCapacity = true
    @JvmField var directory = File("/proc/self/fd")
}
