/*
 * Wraps ImageAsset so that parse, save and extra-metadata reads for one file name run under a
 * ReentrantLock shared by all instances built with that name. The constructor takes the lock from
 * the static locks map, creating it on first use. The parsed flag holds the latest parse result.
 * getExtraMetadata returns null and hasMetadata returns false until it is true.
 */
package app.media.util;

import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.graphicpath.render.source.MetadataValue;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class LockedImageAsset extends ImageAsset {
    public LockedImageAsset(String fileName, String cacheDir) {
        super(fileName, cacheDir);

        // The first lookup is taken under the class lock; the second, inside the class lock, keeps
        // two racing constructors from creating two locks for one file.
        Lock lock;
        synchronized (LockedImageAsset.class) {
            lock = locks.get(fileName);
        }
        if (lock == null) {
            synchronized (LockedImageAsset.class) {
                lock = locks.get(fileName);
                if (lock == null) {
                    lock = new ReentrantLock();
                    locks.put(fileName, lock);
                }
            }
        }
        this.lock = lock;

        parsed = new AtomicBoolean(false);
    }

    /**
     * The constructor adds an entry the first time a file name is seen, and every later instance
     * for that name reuses it.
     */
    public static final HashMap<String, Lock> locks = new HashMap<>();
    public final Lock lock;
    public final AtomicBoolean parsed;

    @Override
    public final MetadataValue getExtraMetadata(String key) {
        if (parsed.get()) {
            lock.lock();
            try {
                return super.getExtraMetadata(key);
            } finally {
                lock.unlock();
            }
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasMetadata(String key) {
        if (parsed.get()) {
            return super.hasMetadata(key);
        } else {
            return false;
        }
    }

    @Override
    public final boolean parse() {
        lock.lock();
        try {
            // Each call overwrites the flag, so a failed reparse hides metadata again.
            parsed.set(super.parse());
            return parsed.get();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void save() {
        // Save shares the parse lock, so it never overlaps a parse of the same file by another
        // instance.
        lock.lock();
        try {
            super.save();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final boolean parse(int i) {
        lock.lock();
        try {
            // i goes to the superclass unchanged, and the result gets no duration check.
            parsed.set(super.parse(i));
            return parsed.get();
        } finally {
            lock.unlock();
        }
    }
}
