/*
 * Hands out one shared scheduled executor with a single worker thread, created lazily under a
 * class lock and replaced by a new executor of the same size whenever the current one has been
 * shut down.
 */
package com.torritec.sdk.tasks;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class ScheduledThreadPool {
    private static ScheduledThreadPool instance;

    private final int poolSize;

    private ScheduledThreadPoolExecutor executor;

    private ScheduledThreadPool(int poolSize) {
        this.poolSize = poolSize;
        this.executor = new ScheduledThreadPoolExecutor(poolSize);
    }

    public static ScheduledThreadPool getInstance() {
        if (instance == null) {
            synchronized (ScheduledThreadPool.class) {
                if (instance == null) {
                    instance = new ScheduledThreadPool(1);
                }
            }
        }
        return instance;
    }

    public ScheduledThreadPoolExecutor getExecutor() {
        // A shut-down executor rejects new tasks, so callers get a fresh one instead and the old
        // reference is dropped.
        if (executor.isShutdown()) {
            executor = new ScheduledThreadPoolExecutor(poolSize);
        }
        return executor;
    }
}
