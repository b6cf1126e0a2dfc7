/*
 * Turns a media project's recorded camera motion into an ordered list of keyframe tracks, and
 * answers, for a given time, the view transform to render. buildRecordList merges, filters, sorts
 * and smooths the project's records, then links neighbouring records with transition segments.
 * updateConstraint stores a constraint, rebuilds that list and loads it into keyframeSearcher.
 * Within this class, that is the only place keyframeSearcher is filled. computeTransform queries
 * the searcher, falls back to a clamped time and then to a default state, may take the fov from
 * the stabilizer, and finally passes the result through applyRotation. The project, factory and
 * mediaInfo fields are shared by these steps and must be set before the methods that read them are
 * called.
 */
package app.player.viewport;

import app.player.StabilizerWrapper;
import app.camera.keyframe.DefaultMotionProfile;
import app.camera.keyframe.MotionProfile;
import app.camera.keyframe.PlayRecord;
import app.camera.keyframe.track.KeyframePoint;
import app.camera.keyframe.track.KeyframeTrack;
import app.camera.keyframe.track.LazyPoint;
import app.player.record.track.PointTrack;
import app.camera.keyframe.track.SmoothTrack;
import app.camera.keyframe.track.SmoothTrack.TimeComparator;
import app.camera.keyframe.track.ZoomRanges;
import app.media.timeline.FovMapper;
import app.media.timeline.StatePointInterpolator;
import app.media.timeline.StatePointInterpolator$$ExternalSyntheticLambda1;
import app.media.timeline.StatePointInterpolator$$ExternalSyntheticLambda2;
import app.media.timeline.TrimRangeComparator;
import app.render.settings.MediaProject;
import app.render.settings.ViewSettings;

import com.melsatra.algorithm.SmoothPoints;
import com.melsatra.graphicpath.insmedia.common.IdxTimed;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.insbase.joml.Quaternionf;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;
import com.melsatra.insta360.basemedia.util.FovDistanceUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.collections.SetsKt__SetsKt;

public final class RecordTransformHelper {
    private static final MediaLogger logger = MediaLogger.getLogger(RecordTransformHelper.class);
    /**
     * May be null: computeTransform then skips auto fov, and buildRecordList and updateConstraint
     * do nothing useful.
     */
    public MediaProject project;
    /**
     * Used to build lazy fallback points in computeTransform. When null, the fallback state is
     * used directly and updateConstraint does nothing.
     */
    public StatePointInterpolator.StatePointFactory factory;
    /**
     * Holds the tracks produced by buildRecordList once updateConstraint installs them.
     * computeTransform locks on this object while clamping, so it must stay the same instance.
     */
    public final ZoomRanges keyframeSearcher = new ZoomRanges();

    /**
     * Must be non-null before applyRotation or createDefaultState runs; both read it without a
     * null check.
     */
    public ViewSettings mediaInfo;

    /**
     * Because useSearch is true, a missed lookup falls back to a clamped or default state, so this
     * path does not return null. Cache time, yaw and offset are passed as zero.
     */
    public final Transform getTransform(double time) {
        return computeTransform(time, 0, 0, 0, true);
    }

    /**
     * Builds the transform straight from the default state, with no keyframe lookup and no
     * auto-fov step, then applies the same rotation handling as computeTransform.
     */
    public final Transform getDefaultTransform() {
        KeyframePoint toReturn = createDefaultState();
        Transform tf = new Transform(toReturn.yaw, toReturn.pitch, toReturn.roll, toReturn.distance, toReturn.fov);
        applyRotation(tf);
        return tf;
    }

    /**
     * Returns null only when useSearch is false, auto fov is off and the searcher finds nothing at
     * time. In every other case some state is produced.
     */
    public final Transform computeTransform(double time, double cacheTime, double yaw, double offset, boolean useSearch) {
        StabilizerWrapper stabilizerWrapper = project != null ? project.getStabilizerWrapper() : null;
        boolean autoFov = project != null && project.isAutoFovOn() && stabilizerWrapper != null;

        KeyframePoint toReturn;
        // Auto fov forces the fallback path too, so the stabilizer always has a state to work
        // from.
        if (useSearch || autoFov) {
            toReturn = keyframeSearcher.findZoomLevel(time, cacheTime, yaw, offset);
            if (toReturn == null) {
                KeyframePoint clampedState;
                // Clamping and the second lookup run together under the searcher's lock so both
                // use the same set of ranges. A negative clamped time means there is nothing to
                // clamp to.
                synchronized (keyframeSearcher) {
                    double clampedTime = keyframeSearcher.clamp(time);
                    clampedState = clampedTime < 0.0d ? null : keyframeSearcher.findZoomLevel(clampedTime, cacheTime, yaw, offset);
                }
                toReturn = clampedState;
                if (toReturn == null) {
                    toReturn = createDefaultState();
                }
                // The fallback state is not used directly when a factory exists. It becomes the
                // seed of a LazyPoint whose value comes from factory.create(time, fallback), and
                // it is evaluated only when first read.
                if (factory != null) {
                    final KeyframePoint simToReturn = toReturn;
                    toReturn = new LazyPoint(() -> factory.create(time, simToReturn));
                }
            }
        } else {
            // A plain lookup with no fallback. A miss here ends the call with null before any
            // transform is built.
            toReturn = keyframeSearcher.findZoomLevel(time, cacheTime, yaw, offset);
            if (toReturn == null) {
                return null;
            }
        }

        Transform tf = new Transform(toReturn.getYaw(), toReturn.getPitch(), toReturn.getRoll(), toReturn.getDistance(), toReturn.getFov());
        // The stabilizer only supplies the fov when it has no fovCurve of its own. A null result
        // from getFovAt leaves the keyframe fov unchanged.
        if (autoFov && stabilizerWrapper.fovCurve == null) {
            Double fovAt = null;
            if (project.getEmPlaylist() != null) {
                // Maps the clip time through the first playlist entry, so the playlist must hold
                // at least one entry. The mapped time and segment index are then passed to
                // getFovAt.
                IdxTimed timedVal = project.getEmPlaylist()[0].mapClipSrcTimeToSegmentSrcTime(time);
                // When the time cannot be mapped, fovAt is set to the transform's own fov, so the
                // setFov below leaves it as it is.
                if (timedVal == null) {
                    fovAt = (double) tf.getFov();
                } else {
                    fovAt = project.getStabilizerWrapper().getFovAt(timedVal.timeMs(), timedVal.index());
                }
            } else {
                // Without a playlist, the raw time is used with segment index 0.
                fovAt = stabilizerWrapper.getFovAt(time, 0);
            }
            if (fovAt != null) {
                tf.setFov(fovAt.floatValue());
            }
        }
        // Rotation is applied last, so a sideways media rotation also swaps an fov that came from
        // the stabilizer.
        applyRotation(tf);
        return tf;
    }

    /**
     * Mutates the given transform and returns the same object. File types other than the three
     * listed pass through unchanged.
     */
    public final Transform applyRotation(Transform transform) {
        int rotateDegree = this.mediaInfo.getRotateDegree();
        int rotateDegreeContent = this.mediaInfo.isRotateContentEnabled() ? this.mediaInfo.getRotateDegreeContent() : 0;
        FileType fileType = this.mediaInfo.getFileType();
        int[] constraintRatio = this.mediaInfo.getConstraintRatio();
        this.mediaInfo.isHalfSphereBulletTime();
        if (fileType == FileType.WIDE_ANGLE || fileType == FileType.FISH_EYE || fileType == FileType.SPECIAL_SELFIE) {
            int normalizeRotation = FovMapper.normalizeRotation(rotateDegree);
            // a sideways rotation swaps the horizontal and vertical field of view
            if (normalizeRotation == 90 || normalizeRotation == 270) {
                // Converts the fov from radians to degrees, runs it through
                // convertYFovToXFovDegree with the first two constraintRatio entries, then
                // converts back to radians. constraintRatio therefore needs at least two entries.
                transform.setFov((float) Math.toRadians(FovDistanceUtils.convertYFovToXFovDegree(Math.toDegrees(transform.getFov()), constraintRatio[0], constraintRatio[1])));
            }
            // The content rotation becomes whole quarter turns through integer division. For
            // example, 270 gives 3 × π/2, which is taken off the roll before FovMapper.wrapAngle
            // is applied with 0.
            transform.setRoll(FovMapper.wrapAngle(transform.getRoll() - (float) (FovMapper.normalizeRotation(rotateDegreeContent) / 90 * 1.5707963267948966d), 0.0f));
        }
        return transform;
    }

    /**
     * Returns an empty list when there is no project, when neither record list has data, or when
     * the project has no constraint. stateFactory is only read later, inside lazy points, when
     * those points are evaluated.
     */
    public final ArrayList<KeyframeTrack> buildRecordList(StatePointInterpolator.StatePointFactory stateFactory) {
        MediaProject mediaProject = project;
        if (mediaProject != null && (mediaProject.containsRecordListData() || project.containsRecordCallbackListData())) {
            List<PlayRecord> recordList = project.getRecordList();
            List<DefaultMotionProfile> recordCallbackList = project.getRecordCallbackList();
            ArrayList<MotionProfile> unifiedRecordList = new ArrayList<>();
            // Either list may be null, and a null list adds nothing. Plain records come before
            // callback profiles until the sort below reorders them.
            unifiedRecordList.addAll(recordList == null ? new ArrayList<PlayRecord>() : recordList);
            unifiedRecordList.addAll(recordCallbackList == null ? new ArrayList<DefaultMotionProfile>() : recordCallbackList);
            double trimStart = project.getTrimStart();
            double trimEnd = project.getTrimEnd();
            double speedFactor = project.getSpeedFactor();
            project.getScreenRatio();
            Constraint constraint = project.getConstraint();
            StatePointInterpolator.PointSpecSupplier pointSpecSupplier = project.getRecordConverter();
            // All building happens only with a constraint; without one the method falls through
            // and returns an empty list.
            if (constraint != null) {
                ArrayList<MotionProfile> nonEmptyList = new ArrayList<>();
                for (MotionProfile profile : unifiedRecordList) {
                    if (profile.getMode() != MotionProfile.ViewMode.EMPTY) {
                        nonEmptyList.add(profile);
                    }
                }
                MotionProfile[] recordArray = new MotionProfile[nonEmptyList.size()];
                nonEmptyList.toArray(recordArray);
                // From here on the sorted array is used whatever the input order was. The check
                // that follows only logs once if the filtered order differed from it.
                Arrays.sort(recordArray, new TrimRangeComparator());
                List<MotionProfile> sortedList = Arrays.asList(recordArray);
                boolean gotUnsortedList = false;
                for (int i = 0; i < nonEmptyList.size(); i++) {
                    if (nonEmptyList.get(i) != sortedList.get(i) && !gotUnsortedList) {
                        StatePointInterpolator.logger.w("preparePlayStateList(), but originList is not sorted!");
                        gotUnsortedList = true;
                    }
                }
                // Collects default profiles as they are, plus one cloned, smoothed copy of each
                // PlayRecord that has points. Records with no points are logged and dropped.
                ArrayList processedList = new ArrayList<>();
                for (MotionProfile playRecord2 : sortedList) {
                    if (playRecord2 == null) {
                        StatePointInterpolator.logger.e("RecordList contains null??? ignored~");
                        continue;
                    }
                    if (playRecord2 instanceof DefaultMotionProfile) {
                        processedList.add(playRecord2);
                    }
                    if (playRecord2 instanceof PlayRecord) {
                        PlayRecord playRecord = (PlayRecord) playRecord2;
                        // The smoothed points go only into a clone made further down, so the
                        // record's own statePoints list is not replaced.
                        if (playRecord.statePoints != null && playRecord.statePoints.size() != 0) {
                            StatePointInterpolator.logger.d("statePointList size before smooth is " + playRecord.statePoints.size());
                            List<KeyframePoint> statePointList = playRecord.statePoints;
                            List<KeyframePoint> smoothPointList = new ArrayList<>();
                            List<KeyframePoint> pointList = new ArrayList<>();
                            // smooth each run of points that share a track id, prefixed with the previous run's last point
                            for (KeyframePoint keyframePoint : statePointList) {
                                // A run is closed when the track id changes. For ids A,A,B, the
                                // run [A1,A2] is smoothed as [A1,A1,A2], because the first run is
                                // prefixed with its own first point; then B1 starts a new run.
                                if (pointList.size() > 0 && pointList.get(pointList.size() - 1).getTrackId() != keyframePoint.getTrackId()) {
                                    KeyframePoint zoomLevel;
                                    if (smoothPointList.size() == 0) {
                                        zoomLevel = pointList.get(0);
                                    } else {
                                        zoomLevel = smoothPointList.get(smoothPointList.size() - 1);
                                    }
                                    pointList.add(0, zoomLevel);
                                    smoothPointList.addAll(StatePointInterpolator.smoothPoints(pointList));
                                    pointList.clear();
                                }
                                pointList.add(keyframePoint);
                            }
                            // Flushes the last run the same way. With the example above, [B1] is
                            // smoothed as [last smoothed point, B1].
                            if (pointList.size() > 0) {
                                KeyframePoint zoomLevel;
                                if (smoothPointList.size() == 0) {
                                    zoomLevel = pointList.get(0);
                                } else {
                                    zoomLevel = smoothPointList.get(smoothPointList.size() - 1);
                                }
                                pointList.add(0, zoomLevel);
                                smoothPointList.addAll(StatePointInterpolator.smoothPoints(pointList));
                                pointList.clear();
                            }
                            StatePointInterpolator.logger.d("statePointList size after smooth is " + smoothPointList.size());
                            // The size test uses the original point count, not the smoothed list.
                            // With two or fewer recorded points, no extra smoothing or unwrapping
                            // happens.
                            if (playRecord.statePoints.size() > 2) {
                                MotionProfile.ViewMode recordViewMode = playRecord.viewMode;
                                if (recordViewMode == MotionProfile.ViewMode.SMARTTRACK || recordViewMode == MotionProfile.ViewMode.VIEWFINDER) {
                                    if (playRecord.smoothEnabled) {
                                        // Copies the points into parallel arrays so each channel
                                        // can be smoothed separately. Points are rebuilt by index
                                        // afterwards, so every array must keep the smoothed list's
                                        // length.
                                        int smoothLevel = playRecord.smoothLevel;
                                        int size = smoothPointList.size();
                                        float[] roll = new float[size];
                                        float[] fov = new float[smoothPointList.size()];
                                        float[] distance = new float[smoothPointList.size()];
                                        ArrayList<SmoothPoints.InsQuat> insQuatList = new ArrayList<>(smoothPointList.size());
                                        double[] trackIdList = new double[smoothPointList.size()];
                                        int[] dimensions = {smoothPointList.size(), 2};
                                        double[][] viewMode = (double[][]) Array.newInstance(double.class, dimensions);
                                        boolean hasTilt = false;
                                        for (int i2 = 0; i2 < smoothPointList.size(); i2++) {
                                            KeyframePoint keyframePoint3 = smoothPointList.get(i2);
                                            roll[i2] = keyframePoint3.getRoll();
                                            fov[i2] = keyframePoint3.getFov();
                                            distance[i2] = keyframePoint3.getDistance();
                                            // Orientation is smoothed as a quaternion taken from
                                            // SetsKt__SetsKt.IL1Iii, which keeps yaw, pitch and
                                            // tilt together.
                                            Quaternionf quaternion = SetsKt__SetsKt.IL1Iii(keyframePoint3);
                                            insQuatList.add(new SmoothPoints.InsQuat(quaternion.x, quaternion.y, quaternion.z, quaternion.w));
                                            trackIdList[i2] = keyframePoint3.getTrackId();
                                            viewMode[i2] = keyframePoint3.getMode();
                                            hasTilt = hasTilt || keyframePoint3.getTilt() != 0.0f;
                                        }
                                        // Roll uses averageSmoothKeepBothEnd over the whole
                                        // length. Fov and distance use a moving average with
                                        // window 10.
                                        SmoothPoints.averageSmoothKeepBothEnd(roll, roll.length);
                                        SmoothPoints.movingAverageSmooth(fov, 10);
                                        SmoothPoints.movingAverageSmooth(distance, 10);
                                        // A smoothing level of zero or below falls back to 10 for
                                        // the quaternion pass.
                                        if (smoothLevel <= 0) {
                                            smoothLevel = 10;
                                        }
                                        SmoothPoints.smoothQuaternion(insQuatList, smoothLevel);
                                        List<KeyframePoint> smoothedList = new ArrayList<>();
                                        for (int i4 = 0; i4 < smoothPointList.size(); i4++) {
                                            SmoothPoints.InsQuat quat = insQuatList.get(i4);
                                            Quaternionf quaternionf = new Quaternionf(quat.getX(), quat.getY(), quat.getZ(), quat.getW());
                                            // Points are rebuilt with SetsKt__SetsKt.IL1Iii when
                                            // any point had a non-zero tilt, and with
                                            // SetsKt__SetsKt.ILil otherwise.
                                            if (hasTilt) {
                                                smoothedList.add(SetsKt__SetsKt.IL1Iii(quaternionf, roll[i4], fov[i4], distance[i4], trackIdList[i4], viewMode[i4]));
                                            } else {
                                                smoothedList.add(SetsKt__SetsKt.ILil(quaternionf, roll[i4], fov[i4], distance[i4], trackIdList[i4], viewMode[i4]));
                                            }
                                        }
                                        smoothPointList = smoothedList;
                                    }
                                    // keep each angle within half a turn of the previous point to avoid wrap-around jumps
                                    List<KeyframePoint> processRoll = new ArrayList<>();
                                    for (int NUM = 0; NUM < smoothPointList.size(); NUM++) {
                                        // Each point is cloned before it is adjusted, so the
                                        // smoothed list itself is left untouched.
                                        KeyframePoint keyFrame = smoothPointList.get(NUM).clone();
                                        if (NUM > 0) {
                                            KeyframePoint processRollLast = processRoll.get(NUM - 1);
                                            // For example, previous yaw 3.0 and current yaw -3.0
                                            // differ by 6.0, which is more than π. The current yaw
                                            // is lower, so 2π is added, giving about 3.283. The
                                            // loop repeats until the gap is at most π.
                                            while (Math.abs(keyFrame.getYaw() - processRollLast.getYaw()) > 3.141592653589793d) {
                                                if (keyFrame.getYaw() > processRollLast.getYaw()) {
                                                    keyFrame.setYaw((float) (((double) keyFrame.getYaw()) - 6.283185307179586d));
                                                } else {
                                                    keyFrame.setYaw((float) (((double) keyFrame.getYaw()) + 6.283185307179586d));
                                                }
                                            }
                                            while (Math.abs(keyFrame.getPitch() - processRollLast.getPitch()) > 3.141592653589793d) {
                                                if (keyFrame.getPitch() > processRollLast.getPitch()) {
                                                    keyFrame.setPitch((float) (((double) keyFrame.getPitch()) - 6.283185307179586d));
                                                } else {
                                                    keyFrame.setPitch((float) (((double) keyFrame.getPitch()) + 6.283185307179586d));
                                                }
                                            }
                                            while (Math.abs(keyFrame.getTilt() - processRollLast.getTilt()) > 3.141592653589793d) {
                                                if (keyFrame.getTilt() > processRollLast.getTilt()) {
                                                    keyFrame.setTilt((float) (((double) keyFrame.getTilt()) - 6.283185307179586d));
                                                } else {
                                                    keyFrame.setTilt((float) (((double) keyFrame.getTilt()) + 6.283185307179586d));
                                                }
                                            }
                                        }
                                        processRoll.add(keyFrame);
                                    }
                                    smoothPointList = processRoll;
                                }
                            }
                            // Only the clone carries the smoothed points into processedList.
                            PlayRecord cloneObj = playRecord.clone();
                            cloneObj.statePoints = smoothPointList;
                            processedList.add(cloneObj);
                            continue;
                        }
                        StatePointInterpolator.logger.e("RecordList contains a record with empty point list??? ignored~");
                    }
                }
                ArrayList tracks = new ArrayList();
                ArrayList playList = new ArrayList();
                // Builds the list the pair walk uses. Default profiles pass through as they are.
                for (int i = 0; i < processedList.size(); i++) {
                    MotionProfile keyframe = (MotionProfile) processedList.get(i);
                    if (keyframe instanceof DefaultMotionProfile) {
                        playList.add(keyframe);
                    }
                    if (keyframe instanceof PlayRecord) {
                        PlayRecord playRecord3 = (PlayRecord) keyframe;
                        // When a record sets useConverter and a supplier exists, the supplier's
                        // result replaces the record. Otherwise a further clone is added.
                        playList.add(playRecord3.useConverter && pointSpecSupplier != null ? pointSpecSupplier.get() : playRecord3.clone());
                    }
                }
                // walk consecutive pairs, including a leading (null, first) and trailing (last, null) pair
                int pointIndex = -1;
                // With n entries this loop runs n+1 times. With an empty list it runs once with
                // both sides null and adds nothing.
                while (pointIndex < playList.size()) {
                    MotionProfile prev;
                    MotionProfile cur = null;
                    if (pointIndex >= 0 && pointIndex < playList.size()) {
                        prev = (MotionProfile) playList.get(pointIndex);
                    } else {
                        prev = null;
                    }
                    if (++pointIndex >= 0 && pointIndex < playList.size()) {
                        cur = (MotionProfile) playList.get(pointIndex);
                    }
                    // Each record's own track is added when it is prev, so tracks stay in playList
                    // order and the transitions follow it.
                    if (prev != null && cur != null) {
                        tracks.add(StatePointInterpolator.toFactory(prev));
                        MotionProfile.ViewMode mode = prev.getMode();
                        MotionProfile.ViewMode pivotMode = MotionProfile.ViewMode.PIVOTPOINT;
                        // Two pivot-point records in a row get no link between them.
                        if (mode != pivotMode || cur.getMode() != pivotMode) {
                            if (prev.getMode() == pivotMode && cur.getMode() != pivotMode) {
                                double gap = cur.getStartTime() - prev.getEndTime();
                                // The transition length is 500 scaled by speedFactor and truncated
                                // to an int. A speedFactor of 1.5 gives 750.
                                double transitionTime = (int) (speedFactor * 500.0d);
                                if (gap > transitionTime) {
                                    double startTime = cur.getStartTime() - transitionTime;
                                    // If the gap is longer than one transition, the link starts
                                    // one transition before cur. Its start point is created lazily
                                    // by stateFactory from the point found in tracks at that time.
                                    // Otherwise cur's start point becomes a one-point SmoothTrack.
                                    KeyframePoint toFind = StatePointInterpolator.findPoint(tracks, startTime, false);
                                    StatePointInterpolator.addSegment(tracks, new LazyPoint(() -> stateFactory.create(startTime, toFind)), cur.getStartPoint());
                                } else {
                                    SmoothTrack track2 = new SmoothTrack();
                                    track2.addPoint(cur.getStartPoint());
                                    tracks.add(track2);
                                }
                            } else if (prev.getMode() != pivotMode && cur.getMode() == pivotMode) {
                                SmoothTrack track2 = new SmoothTrack();
                                double gap = cur.getStartTime() - prev.getEndTime();
                                double transitionTime = (int) (500.0d * speedFactor);
                                if (gap > transitionTime && prev.getMode() == MotionProfile.ViewMode.VIEWFINDER) {
                                    double endTime = prev.getEndTime() + transitionTime;
                                    StatePointInterpolator.addSegment(tracks, prev.getEndPoint(), StatePointInterpolator.createPoint(prev.getEndPoint(), endTime, constraint));
                                    track2.addPoint(StatePointInterpolator.findPoint(tracks, endTime, true));
                                } else {
                                    track2.addPoint(prev.getEndPoint());
                                }
                                tracks.add(track2);
                            } else {
                                MotionProfile.ViewMode prevMode = prev.getMode();
                                MotionProfile.ViewMode viewfinderMode = MotionProfile.ViewMode.VIEWFINDER;
                                // A viewfinder record is allowed twice the transition before the
                                // link is pushed toward cur. With speedFactor 1 the threshold is
                                // 1000 after a viewfinder record and 500 after any other mode.
                                int transitionTime = (int) (500.0d * speedFactor);
                                long expectedNoActiveMaxTime = (prevMode == viewfinderMode ? (int) (speedFactor * 500.0d) : 0L) + transitionTime;
                                // On a long gap, a viewfinder record first holds its end view. The
                                // link into cur then starts from whatever point tracks give one
                                // transition before cur's start.
                                if (cur.getStartTime() - prev.getEndTime() > expectedNoActiveMaxTime) {
                                    if (prev.getMode() == viewfinderMode) {
                                        double endTime = prev.getEndTime() + transitionTime;
                                        StatePointInterpolator.addSegment(tracks, prev.getEndPoint(), StatePointInterpolator.createPoint(prev.getEndPoint(), endTime, constraint));
                                    }
                                    StatePointInterpolator.addSegment(tracks, StatePointInterpolator.findPoint(tracks, cur.getStartTime() - transitionTime, true), cur.getStartPoint());
                                } else {
                                    // On a short gap, prev's end point is joined directly to cur's
                                    // start point.
                                    StatePointInterpolator.addSegment(tracks, prev.getEndPoint(), cur.getStartPoint());
                                }
                            }
                        }
                    } else if (prev == null && cur != null) {
                        // Nothing is added before the first record when it starts at or before
                        // trimStart.
                        if (!(cur.getStartTime() <= trimStart)) {
                            // Ordinals 1 and 2 get a lead-in segment, ordinal 0 gets a front
                            // track, and any other ordinal gets nothing.
                            int ordinal = cur.getMode().ordinal();
                            if (ordinal != 0) {
                                if (ordinal == 1 || ordinal == 2) {
                                    // The lead-in starts one transition early but not before the
                                    // trim start. With start 300, speedFactor 1 and trimStart 0,
                                    // the start is max(-200, 0) = 0.
                                    double startTime = Math.max(cur.getStartTime() - (int) (speedFactor * 500.0d), trimStart);
                                    StatePointInterpolator.addSegment(tracks, new LazyPoint(new StatePointInterpolator$$ExternalSyntheticLambda1(stateFactory, startTime)), cur.getStartPoint());
                                }
                            } else {
                                // The lazy point is built from stateFactory and placed in a new
                                // track inserted at the front of tracks, ahead of everything added
                                // so far.
                                PointTrack track = new SmoothTrack();
                                LazyPoint to = new LazyPoint(new StatePointInterpolator$$ExternalSyntheticLambda2(stateFactory));
                                track.keyframes.add(to);
                                Collections.sort(track.keyframes, new TimeComparator());
                                tracks.add(0, track);
                            }
                        }
                    } else if (prev != null && cur == null) {
                        // The trailing pair adds the last record's own track, which no earlier
                        // pair has added.
                        tracks.add(StatePointInterpolator.toFactory(prev));
                        // Only ordinal 2 gets a trailing hold, and only when the record ends
                        // before trimEnd. The hold lasts one transition, capped at trimEnd.
                        if (!(prev.getEndTime() >= trimEnd) && prev.getMode().ordinal() == 2) {
                            double endTime = Math.min(prev.getEndTime() + (int) (500.0d * speedFactor), trimEnd);
                            StatePointInterpolator.addSegment(tracks, prev.getEndPoint(), StatePointInterpolator.createPoint(prev.getEndPoint(), endTime, constraint));
                        }
                    }
                }
                // merge adjacent smooth tracks into one
                ArrayList<KeyframeTrack> recordList2 = new ArrayList<>();
                // When a SmoothTrack follows another SmoothTrack, only the later track's start
                // point is appended to the earlier one instead of adding the later track.
                for (int pointIndex4 = 0; pointIndex4 < tracks.size(); pointIndex4++) {
                    KeyframeTrack keyframe = (KeyframeTrack) tracks.get(pointIndex4);
                    KeyframeTrack prevTrack;
                    if (keyframe instanceof SmoothTrack && recordList2.size() > 0
                            && (prevTrack = recordList2.get(recordList2.size() - 1)) instanceof SmoothTrack) {
                        // When the appended start point shares a track id with the previous
                        // track's end, that end point is dropped first, so one point replaces the
                        // other.
                        if (keyframe.getStart().getTrackId() == prevTrack.getEnd().getTrackId()) {
                            prevTrack.removeLast();
                        }
                        prevTrack.addPoint(keyframe.getStart());
                    } else {
                        recordList2.add((KeyframeTrack) tracks.get(pointIndex4));
                    }
                }
                return recordList2;
            }
            // Reached when the project has record data but no constraint.
            ArrayList<KeyframeTrack> recordList3 = new ArrayList<>();
            return recordList3;
        }
        return new ArrayList<>();
    }

    /**
     * Does nothing, and does not store the constraint, unless both project and factory are set. A
     * null constraint makes buildRecordList return an empty list, which then empties the searcher.
     */
    public final void updateConstraint(Constraint constraint) {
        MediaProject mediaProject = this.project;
        if (mediaProject != null && this.factory != null) {
            mediaProject.setConstraint(constraint);
            ArrayList<KeyframeTrack> buildPlayRecords = buildRecordList(this.factory);
            this.keyframeSearcher.setRanges(buildPlayRecords);
        }
    }

    /**
     * Gives the state used when no keyframe covers a time. Tilt and roll are always zero.
     */
    public final KeyframePoint createDefaultState() {
        KeyframePoint result = new KeyframePoint();
        // Without a constraint, fov and distance keep whatever defaults KeyframePoint starts with.
        Constraint constraint = this.mediaInfo.getConstraint();
        if (constraint != null) {
            result.fov = constraint.getDefaultFov();
            result.distance = constraint.getDefaultDistance();
        }
        // The array must hold at least two entries: yaw first, then pitch.
        float[] defaultYawPitch = this.mediaInfo.getDefaultYawPitch();
        result.yaw = defaultYawPitch[0];
        result.pitch = defaultYawPitch[1];
        result.tilt = 0.0f;
        result.roll = 0.0f;
        return result;
    }
}
