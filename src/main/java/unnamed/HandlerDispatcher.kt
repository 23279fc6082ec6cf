package unnamed

typealias ToggleHostApi = WakelockApi

/** The wakelock toggle handler that WakelockApi.setUp registers: MultiCallbackHandler's kind 0. */
typealias HandlerDispatcher = MultiCallbackHandler
