package logging

/** Another name of dropmetrics.DroppedEvents; its Reason holds the home's constants. */
class DroppedEvent {
    object Reason {
        @JvmField val MAX_RETRIES_REACHED = dropmetrics.DroppedEvents.Reason.MAX_RETRIES_REACHED
    }
}
