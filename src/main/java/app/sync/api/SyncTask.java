/*
 * Declares a chained task that exposes its next task, its listener and a key string.
 */
package app.sync.api;

public interface SyncTask {
    SyncTask nextTask();

    SyncListener getListener();

    String getIdenticalKey();
}
