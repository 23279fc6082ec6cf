// Stand-in for the Firebase Analytics step that reads the current session id.
package sessions

import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.Callable

class SessionIdCallable(private val analytics: FirebaseAnalytics, kind: Int) : Callable<Long?> {
    override fun call(): Long? = analytics.sessionId
}
