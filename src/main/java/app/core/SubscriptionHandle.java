/*
 * Declares lifecycle controls, state and timestamp queries, and id-keyed selection access for a
 * handle.
 */
package app.core;

public interface SubscriptionHandle {
    HandleState getState();

    long getTimestamp();

    boolean isActive();

    void pause();

    void reset();

    void resume();

    void start();

    collection.IdMap<Selection> getSelections();

    void unsubscribe();
}
