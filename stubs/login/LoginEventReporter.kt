// Stand-in for the analytics/ads SDK's login event reporter: logs through its app-events logger.
package login

import events.EventLogger

class LoginEventReporter(@JvmField val logger: EventLogger)
