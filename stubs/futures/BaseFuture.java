// Stand-in for WorkManager's settable future: completes once with a value, a failure or a
// cancellation (kept in value), then runs its listeners; it can also complete from another future.
package futures;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BaseFuture<V> implements ListenableFuture<V> {
    /** The value of a cancelled future. */
    public static final class Cancelled {
    }

    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }

    private static final Object NULL = new Object();

    /** Null while pending; then the result, a Failure or a Cancelled. */
    public volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean set(V result) {
        return finish(result == null ? NULL : result);
    }

    public boolean complete(V result) {
        return set(result);
    }

    /**
     * Unlike Guava, a null cause is not refused here.
     */
    public boolean setException(Throwable cause) {
        return finish(new Failure(cause));
    }

    /** Completes with the other future's outcome once it has one. */
    public void completeFrom(ListenableFuture<? extends V> other) {
        // Unlike Guava's setFuture, this returns nothing, leaves this future open to be set
        // meanwhile, and cancelling this future does not cancel the other.
        other.addListener(() -> {
            try {
                set(other.get());
            } catch (ExecutionException e) {
                setException(e.getCause());
            } catch (CancellationException e) {
                cancel(false);
            } catch (InterruptedException e) {
                setException(e);
            }
        }, Runnable::run);
    }

    private boolean finish(Object outcome) {
        List<Runnable> waiting;
        synchronized (this) {
            if (value != null) return false;
            value = outcome;
            notifyAll();
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Unlike Guava, a listener or executor that throws here stops the rest and reaches the
        // caller.
        for (Runnable listener : waiting) listener.run();
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable run = () -> executor.execute(listener);
        synchronized (this) {
            if (value == null) {
                listeners.add(run);
                return;
            }
        }
        run.run();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return finish(new Cancelled());
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancelled;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public synchronized V get() throws InterruptedException, ExecutionException {
        while (value == null) wait();
        return report();
    }

    @Override
    public synchronized V get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (value == null) {
            long left = end - System.nanoTime();
            if (left <= 0) throw new TimeoutException();
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return report();
    }

    @SuppressWarnings("unchecked")
    private V report() throws ExecutionException {
        Object outcome = value;
        if (outcome instanceof Cancelled) throw new CancellationException();
        if (outcome instanceof Failure) throw new ExecutionException(((Failure) outcome).cause);
        return outcome == NULL ? null : (V) outcome;
    }
}
