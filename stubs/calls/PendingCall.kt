// Stand-in for a library's queued call: the work a TaskQueue runs.
package calls

fun interface PendingCall : Runnable
