// Stand-in for a dispatcher's thread factory: named daemon threads, one name prefix per executor kind.
package threads

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class DispatcherThreadFactory(private val isUvExecutor: Boolean) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(r: Runnable) =
        Thread(r, (if (isUvExecutor) "uv-" else "dispatcher-") + count.incrementAndGet()).apply { isDaemon = true }
}
