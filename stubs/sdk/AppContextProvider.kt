// Stand-in for the analytics/ads SDK's context: the app id and context it was started with, and
// the executor its background work runs on. One home for its names.
package sdk

import android.content.Context
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AppContextProvider {
    @JvmField
    var featureFlagEnabled = false

    private var applicationId: String? = null
    private var context: Context? = null
    private val executor: Executor = Executors.newCachedThreadPool()

    @JvmStatic
    fun initialize(context: Context, applicationId: String) {
        this.context = context.applicationContext
        this.applicationId = applicationId
    }

    @JvmStatic
    fun getApplicationId(): String = checkNotNull(applicationId) { "The SDK has not been initialized" }

    @JvmStatic
    fun getContext(): Context = checkNotNull(context) { "The SDK has not been initialized" }

    @JvmStatic
    fun getExecutor() = executor
}
