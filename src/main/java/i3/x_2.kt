package i3

/** The app-indexing session check is TaskRunnable's kind 8 (JOINS R8). */
typealias x_2 = app.callbacks2.TaskRunnable
