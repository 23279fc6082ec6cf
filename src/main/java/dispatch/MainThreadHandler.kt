/*
 * Builds one handler on the main looper when the object is first initialized and exposes it
 * wrapped as mainHandler. createHandler uses Handler.createAsync on API 28 and later; below that
 * it uses the hidden three-argument constructor, and a plain Handler when that constructor is
 * absent.
 */
package dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    const val defaultValue = 0

    @Volatile
    private var choreographer: Choreographer? = null

    val mainHandler: HandlerWrapper?

    init {
        // The main-thread wrapper is built once here; a failure leaves it null.
        mainHandler = try {
            val handler = createHandler(Looper.getMainLooper())
            HandlerWrapper(handler)
        } catch (e: Throwable) {
            null
        }
    }

    @Suppress("PrivateApi")
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            // The true argument asks for an asynchronous handler, and null leaves it without a
            // Callback.
            constructor.newInstance(looper, null, true)
        }
    }
}
