package app.core;

/** The lifecycle of a subscription handle. */
public enum HandleState {
    IDLE, ACTIVE, PAUSED, UNSUBSCRIBED
}
