// Stand-in for a queued task: the work it runs.
package taskqueue

class QueuedTask(@JvmField val runnable: Runnable)
