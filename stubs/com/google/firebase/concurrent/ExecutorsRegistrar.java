// Stand-in for Firebase's ExecutorsRegistrar: the shared executors, each made on first use (holders.ValueHolder is Firebase's Lazy).
package com.google.firebase.concurrent;

import holders.ValueHolder;
import java.util.concurrent.Executors;

public final class ExecutorsRegistrar {
    /** The shared scheduled executor. */
    public static final ValueHolder a = new ValueHolder(Executors::newSingleThreadScheduledExecutor);
    public static final ValueHolder c = a;
}
