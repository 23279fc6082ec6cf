// Stand-in name: a library's queued call under another name, home calls.PendingCall (JOINS R43).
package tasks

typealias QueuedTask = calls.PendingCall
