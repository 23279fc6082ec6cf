package app.dispatch

/** The name app/callbacks2/TaskRunnable.kt posts DispatchRunnable under (kind 4 completes the worker's future). */
typealias WorkerResultRunnable = DispatchRunnable
