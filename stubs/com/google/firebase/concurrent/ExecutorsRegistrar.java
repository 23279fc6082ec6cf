// Stand-in for Firebase's ExecutorsRegistrar: the shared executors, each made on first use.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

public final class ExecutorsRegistrar {
    /** The shared scheduled executor. */
    public static final Lazy<ScheduledExecutorService> a = new Lazy<>(Executors::newSingleThreadScheduledExecutor);
    public static final Lazy<ScheduledExecutorService> c = a;

    public static final class Lazy<T> {
        private Supplier<T> factory;
        private T value;

        Lazy(Supplier<T> factory) {
            this.factory = factory;
        }

        public synchronized T get() {
            if (factory != null) {
                value = factory.get();
                factory = null;
            }
            return value;
        }
    }
}
