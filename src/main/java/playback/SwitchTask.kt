package playback

/** SwitchRunnable under the name its kind 9 queues it by (kind 6 delivers the empty update). */
typealias SwitchTask = app.callbacks.SwitchRunnable
