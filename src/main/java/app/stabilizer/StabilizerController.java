/*
 * Drives a BMG stabilizer and stages its dynamic configuration in two steps. updateFov writes
 * fields into pendingConfig. commitChange sends pendingConfig to a BMGSequenceStabilizer only when
 * it differs from currentConfig, then merges its non-null fields into currentConfig.
 * loadStabilizer commits staged changes and loads data once, and it can write the stabilizer's
 * serialized buffers to cache files through temporary files and renames. computeYFov derives a
 * vertical FOV from the committed config and the stabilizer's automatic horizontal FOV.
 * commitChange, updateFov, computeYFov and loadStabilizer take lock before touching the configs.
 */
package app.stabilizer;

import android.os.SystemClock;

import app.gps.listener.PositionListener;
import app.media.timeline.FovMapper;

import com.melsatra.arvbmg.render.gyro.BMGSequenceStabilizer;
import com.melsatra.arvbmg.render.gyro.BMGSingleGyroStabilizer;
import com.melsatra.arvbmg.render.gyro.BMGStabilizer;
import com.melsatra.graphicpath.render.util.SequenceStabilizer;
import com.melsatra.insbase.nativeref.NativeBuffer;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;
import com.melsatra.insta360.basemedia.model.work.Work;
import com.melsatra.insta360.basemedia.util.EventIdUtils;
import com.melsatra.insta360.basemedia.util.FileUtils;
import com.melsatra.insta360.basemedia.util.FovDistanceUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

public final class StabilizerController {
    public final MediaLogger logger = MediaLogger.getLogger(StabilizerController.class);
    public final BMGStabilizer stabilizer;
    public final Work work;

    /**
     * Guards currentConfig, pendingConfig and loaded. loadStabilizer calls commitChange while it
     * already holds this monitor, which works because Java monitors are reentrant.
     */
    public final Object lock = new Object();

    // currentConfig: 已提交给stabilizer的参数; pendingConfig: 等待提交的参数
    public final SequenceStabilizer.DynamicConfigParam currentConfig = new SequenceStabilizer.DynamicConfigParam();
    /**
     * Null means nothing is staged. Fields left null inside it mean "leave unchanged" to both
     * isSameConfig and mergeConfig.
     */
    public SequenceStabilizer.DynamicConfigParam pendingConfig;

    /**
     * Becomes true when the progress callback sees progress equal to total, or after a successful
     * load. Once it is true, loadStabilizer only commits staged changes.
     */
    public boolean loaded;

    public Boolean cachedState = null;

    public StabilizerController(BMGStabilizer stabilizer, Work work) {
        this.stabilizer = stabilizer;
        this.work = work;
    }

    /**
     * Returns null unless all of these hold: the stabilizer is a BMGSequenceStabilizer, the
     * committed config has a heightWidthRatio, stabType is 4, 8 or 9, offlineType is 4, and the
     * stabilizer reports a positive horizontal FOV for the given segment and source time.
     */
    public final Double computeYFov(double srcTimeMs, int segment) {
        synchronized (lock) {
            if (stabilizer instanceof BMGSequenceStabilizer) {
                if (currentConfig.heightWidthRatio == null) return null;

                // Objects.equals lets a null stabType or offlineType fail the match instead of
                // throwing on unboxing.
                if (!Objects.equals(currentConfig.stabType, 4) &&
                        !Objects.equals(currentConfig.stabType, 9) &&
                        !Objects.equals(currentConfig.stabType, 8)) return null;
                if (!Objects.equals(currentConfig.offlineType, 4)) return null;

                double xFov = ((BMGSequenceStabilizer) stabilizer).getAutoHorizontalFovRad(segment, srcTimeMs);
                if (xFov <= 0) return null;
                // The conversion receives width over height; for example, a heightWidthRatio of
                // 0.5 passes 2.0. The result is widened to double.
                return (double) FovDistanceUtils.convertXFovToYFovRadius(xFov, 1.0 / currentConfig.heightWidthRatio);
            }
        }
        return null;
    }

    /**
     * Does nothing for non-sequence stabilizers or when nothing is staged. A pending config equal
     * to the committed fields is dropped without calling the stabilizer. Otherwise the stabilizer
     * is updated first and only then merged, so currentConfig tracks what was actually sent.
     */
    public final void commitChange() {
        if (!(stabilizer instanceof BMGSequenceStabilizer)) return;

        synchronized (lock) {
            if (pendingConfig == null) return;

            if (isSameConfig(pendingConfig)) {
                logger.d("commitStabilizerChange but params is equal last, ignore");
                // clear pending
                pendingConfig = null;
                return;
            }

            long before = System.currentTimeMillis();
            ((BMGSequenceStabilizer) stabilizer).updateDynamicConfigParam(pendingConfig);
            long after = System.currentTimeMillis();
            logger.d("commitStabilizerChange cost: " + (after - before) + " ms");

            // merge to new
            mergeConfig(pendingConfig);

            // clear pending
            pendingConfig = null;

            EventIdUtils.getEventId();
        }
    }

    /**
     * Copies only non-null fields, so a partial pending config overlays the committed one. For
     * example, a pending config with only distance set changes currentConfig.distance and leaves
     * stabType as it was. Array fields are assigned by reference, not copied. Callers hold lock.
     */
    public final void mergeConfig(SequenceStabilizer.DynamicConfigParam pendingConfig) {
        if (pendingConfig.sphereRadius != null) {
            currentConfig.sphereRadius = pendingConfig.sphereRadius;
        }
        if (pendingConfig.distance != null) {
            currentConfig.distance = pendingConfig.distance;
        }
        if (pendingConfig.camVerticalFovRad != null) {
            currentConfig.camVerticalFovRad = pendingConfig.camVerticalFovRad;
        }
        if (pendingConfig.heightWidthRatio != null) {
            currentConfig.heightWidthRatio = pendingConfig.heightWidthRatio;
        }
        if (pendingConfig.offset != null) {
            currentConfig.offset = pendingConfig.offset;
        }
        if (pendingConfig.stabType != null) {
            currentConfig.stabType = pendingConfig.stabType;
        }
        if (pendingConfig.offlineType != null) {
            currentConfig.offlineType = pendingConfig.offlineType;
        }
        if (pendingConfig.onlineType != null) {
            currentConfig.onlineType = pendingConfig.onlineType;
        }
        if (pendingConfig.enableNightMode != null) {
            currentConfig.enableNightMode = pendingConfig.enableNightMode;
        }
        if (pendingConfig.segmentIndex != null) {
            currentConfig.segmentIndex = pendingConfig.segmentIndex;
        }
        if (pendingConfig.segmentSrcTimeMs != null) {
            currentConfig.segmentSrcTimeMs = pendingConfig.segmentSrcTimeMs;
        }
        if (pendingConfig.autoFovRange != null) {
            currentConfig.autoFovRange = pendingConfig.autoFovRange;
        }
    }

    /**
     * Stages a sphere radius of 1.0, the constraint's default distance, the constraint's default
     * FOV (stored as camVerticalFovRad) and the view's height-to-width ratio, without committing
     * them. commitChange or loadStabilizer must run afterwards before the stabilizer sees these
     * values. A null constraint means this source needs no adjustment.
     */
    public final void updateFov(Constraint constraint, int[] size) {
        if (constraint == null) {
            logger.d("updateStabilizerByFovAndDistanceIfNeeded(adjust), this source do not need to adjust stabilizer");
            return;
        }

        // size is replaced by the POV-mode adjusted array. Element 1 is divided by element 0
        // below.
        size = FovMapper.adjustSizeByPovMode(constraint.getPovMode(), size);

        double defaultDistance = constraint.getDefaultDistance();
        double defaultXFov = constraint.getDefaultFov();
        // The ratio is computed in float and then widened. For example, {1920, 1080} gives 0.5625.
        // A zero in element 0 yields Infinity or NaN rather than an exception.
        double heightWidthRatio = size[1] * 1.0F / size[0];
        boolean needUpdateBMG = stabilizer != null;
        if (needUpdateBMG) {
            if (stabilizer instanceof BMGSequenceStabilizer) {
                synchronized (lock) {
                    // An existing staged config is reused, so these fields join other staged
                    // changes instead of discarding them.
                    if (pendingConfig == null) {
                        pendingConfig = new SequenceStabilizer.DynamicConfigParam();
                    }
                    pendingConfig.sphereRadius = 1.0;
                    pendingConfig.distance = defaultDistance;
                    pendingConfig.camVerticalFovRad = defaultXFov;
                    pendingConfig.heightWidthRatio = heightWidthRatio;
                }
            } else {
                logger.w("updateStabilizerByFovAndDistanceIfNeeded(adjust), but stabilizer is not a BMGSequenceStabilizer");
            }
        } else {
            logger.e("updateStabilizerByFovAndDistanceIfNeeded(adjust), but stabilizer is null");
        }
    }

    /**
     * Input to loadStabilizer. files[0] and files[1] receive the primary and secondary serialized
     * buffers, and bulletTimeFile receives the bullet-time buffer when bulletTime is set. useCache
     * turns caching on, and cacheExists says a cache file was present to load from.
     */
    public static final class CacheFiles {
        public File[] files;
        public boolean useCache;
        public boolean cacheExists;
        public File bulletTimeFile;
        public boolean bulletTime;
    }

    // return true if success
    public final boolean loadStabilizer(CacheFiles params, PositionListener listener) {
        // Returns false only when a sequence stabilizer's startLoadData returns nonzero. For a
        // sequence stabilizer, a progress callback is installed just around startLoadData, and
        // staged config is committed before the load starts. With useCache, a load reported as
        // coming from the serialized buffer counts as a cache hit; in every other case the cache
        // files are deleted and rewritten.
        synchronized (lock) {
            if (!loaded) {
                if (stabilizer instanceof BMGSequenceStabilizer) {
                    ((BMGSequenceStabilizer) stabilizer).setSequenceStabilizerCallback(new BMGSequenceStabilizer.SequenceStabilizerCallback() {
                        @Override
                        public void onLoadingProgress(long progress, long total) {
                            logger.d("load stabilizer, progress: " + progress + " / " + total);
                            // loaded becomes true only once progress reaches total. Each progress
                            // report is also forwarded to the listener when one is given.
                            loaded = progress == total;
                            if (loaded) {
                                logger.d("mStabilizer load finish");
                            }
                            if (listener != null) {
                                listener.onPosition(progress, total);
                            }
                        }
                    });

                    // Pending configuration is pushed first, so the stabilizer already holds it
                    // when startLoadData runs.
                    commitChange();

                    long loadStart = SystemClock.uptimeMillis();
                    int result = stabilizer.startLoadData();
                    long loadEnd = SystemClock.uptimeMillis();
                    logger.d("load stabilizer cost time: " + (loadEnd - loadStart) + "ms");

                    ((BMGSequenceStabilizer) stabilizer).setSequenceStabilizerCallback(null);
                    if (result == 0) {
                        if (params.useCache) {
                            if (params.cacheExists) {
                                // A cache hit returns early and leaves the files untouched. A
                                // cache that exists but was not used falls through to be deleted
                                // and rewritten.
                                if (((BMGSequenceStabilizer) stabilizer).isLoadedFromSerializedStabilizerBuffer()) {
                                    logger.d("stabilizer cache hits!");
                                    loaded = true;
                                    return true;
                                }
                                logger.w("stabilizer cache exists and use cache is on, but stabilizer is not loaded from it, maybe file is corrupted or stabilizer version updated, delete this cache!");
                            } else {
                                logger.i("stabilizer cache file not available, will write stabilizer cache file");
                            }

                            logger.d("write stabilizer cache file");
                            // params.files is iterated before the null checks below, so it must be
                            // non-null whenever useCache is set.
                            for (File file : params.files) {
                                FileUtils.fullDelete(file);
                            }
                            NativeBuffer buffer = ((BMGSequenceStabilizer) stabilizer).getSerializedStabilizerBuffer();
                            if (buffer != null && params.files != null && params.files.length >= 1) {
                                // Each buffer is saved to a sibling path with "tmp" appended and
                                // then renamed over the target, so a failed save never ends up at
                                // the final name. The native buffer is freed whether or not the
                                // save succeeded.
                                File fileTmp = new File(params.files[0].getAbsolutePath() + "tmp");
                                if (fileTmp.exists()) {
                                    fileTmp.delete();
                                }
                                if (FileUtils.saveNativeBufferToFile(fileTmp, buffer)) {
                                    FileUtils.renameTo(fileTmp, params.files[0]);
                                }
                                buffer.free();
                            }
                            // The secondary buffer is written only when at least two files are
                            // supplied.
                            buffer = ((BMGSequenceStabilizer) stabilizer).getSerializedStabilizerSecBuffer();
                            if (buffer != null && params.files != null && params.files.length >= 2) {
                                File fileSecTmp = new File(params.files[1].getAbsolutePath() + "tmp");
                                if (fileSecTmp.exists()) {
                                    fileSecTmp.delete();
                                }
                                if (FileUtils.saveNativeBufferToFile(fileSecTmp, buffer)) {
                                    FileUtils.renameTo(fileSecTmp, params.files[1]);
                                }
                                buffer.free();
                            }
                            if (params.bulletTime) {
                                logger.d("write bulletTime stabilizer cache file");
                                // bulletTimeFile must be non-null whenever bulletTime is set.
                                FileUtils.fullDelete(params.bulletTimeFile);
                                buffer = ((BMGSequenceStabilizer) stabilizer).getSerializedBulletTimeBuffer();
                                if (buffer != null) {
                                    File bulletFileTmp = new File(params.bulletTimeFile.getAbsolutePath() + "tmp");
                                    if (bulletFileTmp.exists()) {
                                        bulletFileTmp.delete();
                                    }
                                    if (FileUtils.saveNativeBufferToFile(bulletFileTmp, buffer)) {
                                        FileUtils.renameTo(bulletFileTmp, params.bulletTimeFile);
                                    }
                                    buffer.free();
                                }
                            }
                            long writeEnd = SystemClock.uptimeMillis();
                            logger.d("write stabilizer cache cost time: " + (writeEnd - loadEnd) + "ms");
                        }
                        // Reached on any successful load, whether or not caching ran. A failed
                        // cache write does not change the return value.
                        return true;
                    } else {
                        logger.e("stabilizer load data fail!!!, result: " + result);
                        return false;
                    }
                } else if (stabilizer instanceof BMGSingleGyroStabilizer) {
                    logger.d("stabilizer with single extra info gyro, treat as already loaded");
                } else {
                    // 其他类型防抖不判断加载进度
                    return true;
                }

                loaded = true;
            } else {
                logger.d("stabilizer is already loaded");

                // When already loaded, only staged changes are committed.
                if (stabilizer instanceof BMGSequenceStabilizer) {
                    logger.d("loadStabilizer call commitStabilizerChange() when already loaded");
                    commitChange();
                }
            }
        }
        return true;
    }

    /**
     * Compares only the fields set in pending, so a pending config with every field null counts as
     * the same and commitChange discards it. segmentIndex and segmentSrcTimeMs are compared by
     * content; for example, a pending {1, 2} matches a committed {1, 2} even when they are
     * different arrays.
     */
    public final boolean isSameConfig(SequenceStabilizer.DynamicConfigParam pending) {
        boolean same = true;
        if (pending.sphereRadius != null) {
            same = same && Objects.equals(currentConfig.sphereRadius, pending.sphereRadius);
        }
        if (pending.distance != null) {
            same = same && Objects.equals(currentConfig.distance, pending.distance);
        }
        if (pending.camVerticalFovRad != null) {
            same = same && Objects.equals(currentConfig.camVerticalFovRad, pending.camVerticalFovRad);
        }
        if (pending.heightWidthRatio != null) {
            same = same && Objects.equals(currentConfig.heightWidthRatio, pending.heightWidthRatio);
        }
        if (pending.offset != null) {
            same = same && Objects.equals(currentConfig.offset, pending.offset);
        }
        if (pending.stabType != null) {
            same = same && Objects.equals(currentConfig.stabType, pending.stabType);
        }
        if (pending.offlineType != null) {
            same = same && Objects.equals(currentConfig.offlineType, pending.offlineType);
        }
        if (pending.onlineType != null) {
            same = same && Objects.equals(currentConfig.onlineType, pending.onlineType);
        }
        if (pending.enableNightMode != null) {
            same = same && Objects.equals(currentConfig.enableNightMode, pending.enableNightMode);
        }
        if (pending.segmentIndex != null) {
            same = same && Arrays.equals(currentConfig.segmentIndex, pending.segmentIndex);
        }
        if (pending.segmentSrcTimeMs != null) {
            same = same && Arrays.equals(currentConfig.segmentSrcTimeMs, pending.segmentSrcTimeMs);
        }
        if (pending.autoFovRange != null) {
            same = same && Objects.equals(currentConfig.autoFovRange, pending.autoFovRange);
        }
        return same;
    }
}
