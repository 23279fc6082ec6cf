package app.callbacks

/** The name app/callbacks/TaskRunnable.kt posts DelayedActionRunnable under (kind 9 cancels the job). */
typealias IndexedRunnable = DelayedActionRunnable
