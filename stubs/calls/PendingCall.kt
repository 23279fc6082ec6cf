// Stand-in for OkHttp's queued asynchronous call: the work a TaskQueue runs.
package calls

fun interface PendingCall : Runnable
