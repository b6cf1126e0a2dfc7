/*
 * Wraps VideoAsset so that parsing, saving and extra-metadata reads for one file name go through a
 * ReentrantLock shared by every instance built with that name. Both constructors get the lock from
 * lockFor, which keeps it in a static map keyed by name. Each parse stores its result in the
 * parsed flag. Until a parse succeeds, metadata queries return null or false without reaching the
 * superclass. parse(int) can also drop the disk cache and report failure.
 */
package app.media.util;

import com.melsatra.graphicpath.insmedia.utils.DiskCacheSetting;
import com.melsatra.graphicpath.render.source.MetadataValue;
import com.melsatra.graphicpath.render.source.VideoAsset;
import com.melsatra.insta360.basemedia.log.MediaLogger;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class CachedVideoAsset extends VideoAsset {

    public static final MediaLogger logger = MediaLogger.getLogger(CachedVideoAsset.class);
    /**
     * lockFor adds one entry for each new file name and returns that same lock for every later
     * lookup of the name.
     */
    public static final HashMap<String, Lock> locks = new HashMap<>();

    public final String filePath;
    public final String cacheDir;
    public final Lock fileLock;
    /**
     * The metadata methods read this flag without taking fileLock.
     */
    public final AtomicBoolean parsed;

    /**
     * Lookup under the class lock: every read and insert of the shared map holds it, and the
     * read repeated inside the lock keeps one lock per name.
     */
    public static synchronized Lock lockFor(String fileName) {
        Lock lock = locks.get(fileName);
        if (lock == null) {
            synchronized (CachedVideoAsset.class) {
                lock = locks.get(fileName);
                if (lock == null) {
                    lock = new ReentrantLock();
                    locks.put(fileName, lock);
                }
            }
        }
        return lock;
    }

    public CachedVideoAsset(String fileName, String cacheDir) {
        super(fileName, cacheDir);
        this.filePath = fileName;
        this.cacheDir = cacheDir;
        this.fileLock = lockFor(fileName);
        this.parsed = new AtomicBoolean(false);
    }

    public CachedVideoAsset(String fileName, String cacheDir, long offsetMS) {
        super(fileName, cacheDir, offsetMS);
        this.filePath = fileName;
        this.cacheDir = cacheDir;
        this.fileLock = lockFor(fileName);
        this.parsed = new AtomicBoolean(false);
    }

    @Override
    public final MetadataValue getExtraMetadata(String key) {
        if (parsed.get()) {
            fileLock.lock();
            try {
                return super.getExtraMetadata(key);
            } finally {
                fileLock.unlock();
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
        fileLock.lock();
        try {
            // Each call overwrites the flag, so a failed reparse makes the metadata methods return
            // null or false again.
            parsed.set(super.parse());
            return parsed.get();
        } finally {
            fileLock.unlock();
        }
    }

    @Override
    public final boolean parse(int i) {
        fileLock.lock();
        try {
            parsed.set(super.parse(i));
            // A successful parse that reports no duration means the cache is bad; drop it.
            if (parsed.get() && (i & 0x10000) != 0 && videoDurationS() == 0) {
                // The exception is only passed to the logger, never thrown.
                logger.t(new RuntimeException("parse success but duration is 0"));
                DiskCacheSetting.RemoveLocalCache(cacheDir, 2, filePath, false);
                parsed.set(false);
            }
            return parsed.get();
        } finally {
            fileLock.unlock();
        }
    }

    @Override
    public final void save() {
        // Save takes the same lock as parse, so it never overlaps a parse of the same file by
        // another instance that got this lock.
        fileLock.lock();
        try {
            super.save();
        } finally {
            fileLock.unlock();
        }
    }
}
