package dispatch

import android.os.Handler

/** Holds the handler that callbacks are posted to and unposted from. */
class HandlerWrapper(val handler: Handler)
