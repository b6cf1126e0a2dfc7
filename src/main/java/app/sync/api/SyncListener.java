/*
 * Declares a listener lifecycle of start, flush, reset and stop, with two methods that report the
 * synced and flushed state.
 */
package app.sync.api;

public interface SyncListener {
    void start();

    boolean isSynced();

    void flush();

    boolean isFlushed();

    void reset();

    void stop();
}
