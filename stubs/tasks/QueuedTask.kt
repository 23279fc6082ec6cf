// Stand-in name: OkHttp's queued asynchronous call under another name, home calls.PendingCall.
package tasks

typealias QueuedTask = calls.PendingCall
