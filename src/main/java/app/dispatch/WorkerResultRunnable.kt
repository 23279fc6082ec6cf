package app.dispatch

/** The name app/callbacks/TaskRunnable.kt posts DispatchRunnable under (kind 4 completes the worker's future). */
typealias WorkerResultRunnable = DispatchRunnable
