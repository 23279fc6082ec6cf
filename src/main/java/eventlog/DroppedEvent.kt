package eventlog

/** Another name of dropmetrics.DroppedEvents; its Reason holds the home's constants. */
class DroppedEvent {
    object Reason {
        @JvmField val MESSAGE_TOO_OLD = dropmetrics.DroppedEvents.Reason.MESSAGE_TOO_OLD
    }
}
