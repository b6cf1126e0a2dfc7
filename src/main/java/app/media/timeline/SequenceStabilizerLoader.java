/*
 * Prepares gyro stabilization for image and video clips and decides whether clips of a sequence
 * can share one stabilizer. The load and extra-data helpers bracket their work with addReference
 * and removeReference of a fresh TrackerAdapter on the params. loadSequenceStabilizer casts the
 * session to SequenceParams and groups its videos by inner work and non-overlapping trim ranges.
 * It then either gives the clip the loaded stabilizer wrapper of its group's first clip or builds
 * one through updateVideoStabilizer. adjustTrimRanges widens cloned trims before they are returned
 * or passed on; the logger is the only shared state.
 */
package app.media.timeline;

import com.melsatra.arvbmg.render.gyro.BMGSequenceStabilizer;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.ui.player.image.IImageParams;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;

import app.gps.listener.PositionListener;
import app.player.video.PlayerEvents;
import app.player.video.SequenceParams;
import app.stabilizer.StabilizerHolder;
import app.stabilizer.TrackerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SequenceStabilizerLoader {

    public static final MediaLogger logger = MediaLogger.getLogger(SequenceStabilizerLoader.class);

    /**
     * Returns 0 when params has no gyro list or when loadStabilizer succeeds, and
     * defaultLoadResult only when loadStabilizer returns false. The stabilizer is created with
     * false and configured from getStabType and the FOV/distance update before loading.
     */
    public static int loadImageStabilizer(IImageParams params, PositionListener listener, String tag, int defaultLoadResult) {
        int loadResult = 0;
        if (params.hasGyroList()) {
            TrackerAdapter trackerAdapter = new TrackerAdapter();
            params.addReference(trackerAdapter);
            params.createStabilizer(false);
            params.updateStabilizer(params.getStabType());
            params.updateStabilizerByFovAndDistanceIfNeeded();

            boolean loadStabilizerResult = params.loadStabilizer(listener);

            // The TrackerAdapter stays registered only for the create, update and load calls
            // above.
            params.removeReference(trackerAdapter);
            if (!loadStabilizerResult) {
                loadResult = defaultLoadResult;
            }
        }
        return loadResult;
    }

    /**
     * Same return rule as loadImageStabilizer, but loadStabilizer runs without create or update
     * calls; updateVideoStabilizer does those separately.
     */
    public static int loadVideoStabilizer(IVideoParams params, PositionListener listener, String tag, int defaultLoadResult) {
        int loadResult = 0;
        if (params.hasGyroList()) {
            TrackerAdapter trackerAdapter = new TrackerAdapter();
            params.addReference(trackerAdapter);

            boolean loadStabilizerResult = params.loadStabilizer(listener);

            params.removeReference(trackerAdapter);
            if (!loadStabilizerResult) {
                loadResult = defaultLoadResult;
            }
        }
        return loadResult;
    }

    public static void prepareImageExtraData(IImageParams params, String tag) {
        TrackerAdapter trackerAdapter = new TrackerAdapter();
        params.addReference(trackerAdapter);
        params.loadExtraData();
        params.removeReference(trackerAdapter);
    }

    /**
     * Nothing happens without a gyro list. The stabilizer is created per segment when
     * inputGyroBySegment says so, then configured; main-orientation and night-mode updates apply
     * only when isStabilizerForVideo is true. startTimeInMsForSequenceLoad is read only when
     * sequenceLoad is true, and the calls in this class pass false with -1.
     */
    public static void updateVideoStabilizer(IVideoParams params, boolean sequenceLoad, double startTimeInMsForSequenceLoad) {
        if (params.hasGyroList()) {
            params.createStabilizer(params.inputGyroBySegment());
            params.updateStabilizer(params.getStabType());
            params.updateStabilizerByFovAndDistanceIfNeeded();

            params.updateAutoFovRange();

            if (params.isStabilizerForVideo()) {
                params.updateStabilizerIsUseMainOrientation();
                params.updateStabilizerNightMode();
            }
            if (sequenceLoad) {
                // The widened trims are written to the object returned by clone() in a one-element
                // list, where adjustTrimRanges bounds the start at 0 and the end at that clone's
                // duration, e.g. trim [500, 9000] in a 10000 ms clip becomes [0, 10000].
                List<IVideoParams> paramsList = Collections.singletonList(params.clone());
                adjustTrimRanges(paramsList);
                params.updateStabilizerByFrameTimestampInMsForExport(startTimeInMsForSequenceLoad, paramsList);
            }
        }
    }

    /**
     * loadLrvVideoAsset runs only when hasLowData is true, after loadExtraData(true) and before
     * the TrackerAdapter is removed.
     */
    public static void loadVideoExtraData(IVideoParams params, boolean hasLowData, String tag) {
        TrackerAdapter trackerAdapter = new TrackerAdapter();
        params.addReference(trackerAdapter);
        params.loadExtraData(true);
        if (hasLowData) {
            params.loadLrvVideoAsset();
        }
        params.removeReference(trackerAdapter);
    }

    /**
     * Works in place and in list order, padding each trim by 2000 ms on both sides but never past
     * the neighbours: the start stops at the previous clip's trimEnd (0 for the first), the end at
     * the next clip's trimStart (own duration for the last). The previous entry is already
     * updated, so its widened end is used. Example: A [1000, 5000], B [6000, 9000] of 10000 ms: A
     * becomes [0, 6000], then B becomes [max(6000, 4000), min(10000, 11000)] = [6000, 10000].
     */
    public static void adjustTrimRanges(List<IVideoParams> list) {
        for (int i = 0; i < list.size(); i++) {
            IVideoParams videoParams = list.get(i);
            double previousEndTime = (i == 0) ? 0 : list.get(i - 1).getTrimEnd();
            double nextStartTime = (i == list.size() - 1) ? videoParams.getDurationInMs() : list.get(i + 1).getTrimStart();
            videoParams.setTrimStart(Math.max(previousEndTime, videoParams.getTrimStart() - 2000));
            videoParams.setTrimEnd(Math.min(nextStartTime, videoParams.getTrimEnd() + 2000));
        }
    }

    /**
     * Finds the clips that can share one sequence stabilizer with the given clip,
     * then either reuses an already loaded stabilizer or initialises a new one.
     */
    public static LoadResult loadSequenceStabilizer(PlayerEvents sessionRender, IVideoParams merge) {
        List<IVideoParams> videoGroup;
        // This branch runs only when sessionRender is null, so there is no clip list to index.
        if (sessionRender == null) {
            logger.i("init BMGSequenceStabilizer by index: -1");
            updateVideoStabilizer(merge, false, -1);
            return new LoadResult(false, null, null);
        }
        // A non-null sessionRender must be a SequenceParams, or this cast throws
        // ClassCastException.
        SequenceParams sessionParams = (SequenceParams) sessionRender;
        if (sessionParams.groupSharing) {
            List<IVideoParams> allVideos = sessionParams.videos;

            // A clip joins a group only if it has the same inner work as every clip in the group
            // and its trim range overlaps none of theirs.
            List<List<IVideoParams>> groups = new ArrayList<>();
            // Grouping is first-fit in the order of videos: each clip goes into the earliest group
            // that accepts it, otherwise it opens a new group, so reordering videos can change the
            // groups.
            for (int i = 0; i < allVideos.size(); i++) {
                IVideoParams param = allVideos.get(i);
                boolean isFound = false;
                for (int j = 0; j < groups.size(); j++) {
                    List<IVideoParams> group = groups.get(j);
                    boolean canAdd = true;
                    for (IVideoParams groupParam : group) {
                        if (param.getInnerWork() != groupParam.getInnerWork()) {
                            canAdd = false;
                            break;
                        }
                        double start = param.getTrimStart();
                        double end = param.getTrimEnd();
                        // Ranges that only touch do not clash: with start <= other start, the clip
                        // clashes when its end passes the other start, otherwise when its start
                        // falls before the other end. E.g. [0, 5000] fits beside [5000, 8000] but
                        // not beside [4000, 8000].
                        if (start <= groupParam.getTrimStart() ? !(end <= groupParam.getTrimStart()) : start < groupParam.getTrimEnd()) {
                            canAdd = false;
                            break;
                        }
                    }
                    if (canAdd) {
                        group.add(param);
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    List<IVideoParams> group = new ArrayList<>();
                    group.add(param);
                    groups.add(group);
                }
            }

            // If merge is in no group, for instance because it is not in videos, it is treated as
            // a group of its own.
            videoGroup = Collections.singletonList(merge);
            for (int i = 0; i < groups.size(); i++) {
                List<IVideoParams> group = groups.get(i);
                if (group.contains(merge)) {
                    videoGroup = group;
                    break;
                }
            }
        } else {
            videoGroup = Collections.singletonList(merge);
        }
        if (videoGroup.size() > 0) {
            IVideoParams first = videoGroup.get(0);
            StabilizerHolder sw = first.getStabilizerWrapper();
            // Each index is the clip's position in videos from indexOf, so a clip not found there,
            // such as a merge outside the list, gets -1.
            int[] indexArr = new int[videoGroup.size()];
            for (int j = 0; j < videoGroup.size(); j++) {
                indexArr[j] = sessionParams.videos.indexOf(videoGroup.get((j)));
            }
            // adjustTrimRanges runs on the objects returned by clone(), and those, not the group's
            // entries, go into LoadResult and the log.
            ArrayList<IVideoParams> list = new ArrayList<>();
            for (IVideoParams g : videoGroup) {
                list.add(g.clone());
            }
            adjustTrimRanges(list);
            // Sharing needs the group's first clip to hold a wrapper whose stabilizer is a
            // BMGSequenceStabilizer that it has already loaded; if merge is itself the first clip,
            // it takes the else branch and builds its own.
            if (sw != null && sw.stabilizer instanceof BMGSequenceStabilizer && first.isStabilizerLoaded() && merge != first) {
                // merge takes the same StabilizerHolder object as the first clip, and
                // updateVideoStabilizer is skipped.
                merge.setStabilizerWrapper(sw);
                logSharedStabilizerLoad("share", true, sessionRender, list);
                int[] iArr = indexArr;
                return new LoadResult(true, list, iArr);
            } else {
                // Without reuse, merge builds its own stabilizer, but the group's widened list and
                // indices are still returned with shared set to false.
                updateVideoStabilizer(merge, false, -1);
                LoadResult loadResult = new LoadResult(false, list, indexArr);
                logSharedStabilizerLoad("init", false, sessionRender, list);
                return loadResult;
            }
        } else {
            logger.i("init BMGSequenceStabilizer by index: " + sessionParams.videos.indexOf(merge));
            updateVideoStabilizer(merge, false, -1);
            return new LoadResult(false, null, null);
        }
    }

    /**
     * Each index comes from indexOf on the list passed in, which here holds clones, so the logged
     * positions depend on how IVideoParams equality treats a clone; a miss logs -1.
     */
    public static void logSharedStabilizerLoad(String tagSuffix, boolean shared, PlayerEvents param, ArrayList list) {
        int[] indexArr = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            indexArr[i] = ((SequenceParams) param).videos.indexOf(list.get(i));
        }
        String message = "loadSharedStabilizer(" + tagSuffix + ") result, isSharedStabilizer: " + shared + ", index list: " + Arrays.toString(indexArr) + " in " + ((SequenceParams) param).videos.size();
        SequenceStabilizerLoader.logger.i(message);
    }

    /**
     * shared tells whether merge took an existing wrapper; videoParams holds the group's widened
     * clones and indices the originals' positions in videos; both are null when there is no
     * session.
     */
    public static final class LoadResult {
        public final boolean shared;
        public final List<IVideoParams> videoParams;
        public final int[] indices;

        public LoadResult(boolean shared, ArrayList videoParams, int[] indices) {
            this.shared = shared;
            this.videoParams = videoParams;
            this.indices = indices;
        }
    }
}
