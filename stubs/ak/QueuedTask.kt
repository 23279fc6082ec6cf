// Stand-in for a queued task (obfuscated package): the work it runs.
package ak

class QueuedTask(@JvmField val runnable: Runnable)
