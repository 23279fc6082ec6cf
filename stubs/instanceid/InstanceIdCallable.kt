// Stand-in for the Firebase Analytics step that reads the app instance id.
package instanceid

import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.Callable

class InstanceIdCallable(private val analytics: FirebaseAnalytics) : Callable<String> {
    override fun call(): String = analytics.appInstanceId
}
