package app.dispatch

/** The name app/callbacks2/TaskRunnable.kt posts DispatchRunnable under (kind 4 completes the worker's future; JOINS R8). */
typealias WorkerResultRunnable = DispatchRunnable
