package logging;

/** The event store's log tag holder; nothing is logged through it. */
public final class Logger {
}
