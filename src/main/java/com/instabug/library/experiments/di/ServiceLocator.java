/*
 * Supplies the experiments feature's shared dependencies. The experiment cache and the experiments
 * object sit behind weak references in a static map, so a new implementation is built whenever the
 * previous one has been garbage collected. The database manager and the background executor come
 * from their own singletons. Every getter is synchronized on the class, so concurrent callers
 * check and fill the map one at a time.
 */
package com.instabug.library.experiments.di;

import com.instabug.library.experiments.Experiments;
import com.instabug.library.experiments.ExperimentsImpl;
import com.instabug.library.experiments.cache.ExperimentCache;
import com.instabug.library.experiments.cache.ExperimentCacheImpl;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.util.threading.PoolProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class ServiceLocator {
    // Weakly cached instances, keyed by the class name of the requested type
    public static final HashMap instances = new HashMap();

    public static synchronized DatabaseManager getDatabaseManager() {
        return DatabaseManager.getInstance();
    }

    public static synchronized ExperimentCache getExperimentCache() {
        ExperimentCache experimentCache = null;
        String key = ExperimentCache.class.getName();

        // An entry can outlive its referent, and get() then returns null, so the null check below
        // builds a new cache and overwrites the stale entry.
        if (instances.containsKey(key))
            experimentCache = (ExperimentCache) ((WeakReference) instances.get(key)).get();

        if (experimentCache == null) {
            experimentCache = new ExperimentCacheImpl();
            instances.put(key, new WeakReference(experimentCache));
        }

        return experimentCache;
    }

    public static synchronized Experiments getExperiments() {
        Experiments experiments = null;
        String key = Experiments.class.getName();

        // Same lookup as the cache getter: a missing key or a collected referent both lead to a
        // fresh ExperimentsImpl.
        if (instances.containsKey(key))
            experiments = (Experiments) ((WeakReference) instances.get(key)).get();

        if (experiments == null) {
            experiments = new ExperimentsImpl();
            instances.put(key, new WeakReference(experiments));
        }

        return experiments;
    }

    public static synchronized ThreadPoolExecutor getBackgroundExecutor() {
        return PoolProvider.getInstance().getBackgroundExecutor();
    }
}
