// Name under which app/compat/TaskCompletionHandler.kt posts app.callbacks2.TaskRunnable (kind 8).
package i3

typealias x_2 = app.callbacks2.TaskRunnable
