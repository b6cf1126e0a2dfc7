/*
 * Turns a clip's keyframe speed sections into ordered playback time scales for either the
 * previewer or the exporter. Speed sections overlapping a freeze section are first trimmed, split
 * or dropped. Uncovered time is then filled at the base speed, and the result is split and
 * filtered to the trim range. A TimeScaleAccessor hides which concrete scale class is read and
 * built, so the same algorithm serves both targets. It also holds small helpers for
 * background-audio configs and source clips.
 */
package app.media.timeline;

import com.melsatra.arvbmg.exporter.ExporterClip;
import com.melsatra.arvbmg.previewer.BMGPreviewerSource;
import com.melsatra.arvbmg.previewer.BMGSourceClip;
import com.melsatra.graphicpath.insmedia.previewer2.BgmClipBuildConfig;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import app.camera.keyframe.KeyframeTiming;
import app.gps.scale.ScaleHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SpeedSectionBuilder {
    public static final MediaLogger logger = MediaLogger.getLogger(SpeedSectionBuilder.class);

    // variable speed adapter
    public interface TimeScaleAccessor {
        /**
         * Implementations cast the Object argument to their own scale class, so scales from one
         * adapter must only go back to that adapter.
         */
        double getFactor(Object scale) ;
        double getEndTimeMs(Object scale) ;
        /**
         * forcePreview, timescale and repeatFps may be null. buildTimeScales fills them with type
         * == 1, the section's order, and (on trim splits) the old repeat fps.
         */
        Object createScale(double startTimeMs, double endTimeMs, double factor, boolean motionBlur, Boolean forcePreview, Integer timescale, Double repeatFps);
        double getRepeatToFps2(Object scale) ;
        double getStartTimeMs(Object scale) ;
        boolean isMotionBlur2(Object scale) ;
    }

    /**
     * Returns null for a null or empty list. Otherwise it builds one config per holder, in list
     * order, copying only volume and zeroing both fades.
     */
    public static BgmClipBuildConfig[] buildBgmConfigs(List<ScaleHolder> scaleWrappers) {
        if (scaleWrappers != null && !scaleWrappers.isEmpty()) {
            BgmClipBuildConfig[] bgmClipBuildConfigs = new BgmClipBuildConfig[scaleWrappers.size()];
            for (int i = 0; i < scaleWrappers.size(); i++) {
                ScaleHolder scaleWrapper = scaleWrappers.get(i);
                BgmClipBuildConfig config = new BgmClipBuildConfig(null, 0.0, 0.0, 0.0, 0.0);
                config.volume = scaleWrapper.volume;
                config.afadeInDurationMs = 0.0;
                config.afadeOutDurationMs = 0.0;
                bgmClipBuildConfigs[i] = config;
            }
            return bgmClipBuildConfigs;
        }
        return null;
    }

    /**
     * Each bound falls back independently when it lies outside 0..duration: start to 0, end to
     * duration. Example: duration 10000, start -5 and end 12000 give [0, 10000]. A start after the
     * end is not corrected.
     */
    public static double[] clampTrimRange(double duration, double trimStart, double trimEnd) {
        return new double[]{
                (trimStart >= 0 && trimStart <= duration) ? trimStart : 0,
                (trimEnd >= 0 && trimEnd <= duration) ? trimEnd : duration
        };
    }

    /**
     * For video, builds previewer speed sections and wraps all paths in a file clip. Otherwise it
     * makes an image clip from the first path only, lasting the clamped trim length. The video
     * clip gets 1/fps as its frame interval, so 30 gives about 0.0333.
     */
    public static BMGSourceClip createSourceClip(String[] paths, boolean isVideo, double volume, double duration, boolean lightColorAdjustEnabled, float metadataRate, List timeScales, double tilCoefficient, double trimStart, double trimEnd, long importTime, float fps, long[] audioDevices, int width, int height, boolean motionBlurEnabled,int audioMode, float scaleFactor) {
        double[] trimRange = clampTrimRange(duration, trimStart, trimEnd);
        if (isVideo) {
            // The raw trim values are passed here; buildTimeScales clamps them with the same rule
            // as clampTrimRange. Every element must be a KeyframeTiming.
            ArrayList adaptedScales = buildTimeScales(duration, new ArrayList(timeScales), tilCoefficient, trimStart, trimEnd, new PreviewerTimeScaleAdapter(motionBlurEnabled));
            BMGPreviewerSource.ClipTimeScale[] previewerScales = new BMGPreviewerSource.ClipTimeScale[adaptedScales.size()];
            for (int i = 0; i < adaptedScales.size(); i++) {
                // buildTimeScales returns a raw list, so each element is cast back to the
                // previewer type.
                previewerScales[i] = (BMGPreviewerSource.ClipTimeScale) adaptedScales.get(i);
            }
            BMGPreviewerSource.FileSourceClip clip = new BMGPreviewerSource.FileSourceClip(Arrays.asList(paths), trimRange[0], trimRange[1], duration, 1.0f / fps, lightColorAdjustEnabled, previewerScales, importTime, 0, metadataRate, 0, 0, audioDevices, 0.800000011920929f, 2.0f, volume, width, height);

            clip.setAudioMode(audioMode);
            return clip;
        }
        // The length is trimEnd minus trimStart after clamping. Example: duration 5000 and trim
        // 1000..4000 give 3000.
        BMGPreviewerSource.ImageSourceClip clip = new BMGPreviewerSource.ImageSourceClip(paths[0], trimRange[1] - trimRange[0], volume, importTime, audioDevices);
        clip.setScaleFactor(scaleFactor);
        return clip;
    }

    public static ExporterClip.ExporterTimeScale[] convertTimeScaleList(double duration, List scaleList, double baseSpeedFactor, double trimStart, double trimEnd) {
        clampTrimRange(duration, trimStart, trimEnd);
        // buildTimeScales does its own trim clamping and works on clones of the list entries.
        ArrayList adaptedScales = buildTimeScales(duration, scaleList, baseSpeedFactor, trimStart, trimEnd, new ExporterTimeScaleAdapter());
        ExporterClip.ExporterTimeScale[] exporterScales = new ExporterClip.ExporterTimeScale[adaptedScales.size()];
        for (int i = 0; i < adaptedScales.size(); i++) {
            exporterScales[i] = (ExporterClip.ExporterTimeScale) adaptedScales.get(i);
        }
        return exporterScales;
    }

    /**
     * A start at or past the duration is logged and reset to 0. Example: duration 3000 with start
     * 3000 plays from 0.
     */
    public static BMGPreviewerSource.EntireBgmSourceClip prepareEntireBgmSourceClip(String path, long duration, double startTime) {
        double actualDuration = duration;
        if (startTime >= actualDuration) {
            logger.e("prepareEntireBgmSourceClip, but bgmStartTime > bgmDuration, reset bgmStartTime to 0");
            startTime = 0.0;
        }
        return new BMGPreviewerSource.EntireBgmSourceClip(path, startTime, actualDuration, actualDuration);
    }

    /**
     * Produces gap-free sections covering 0..duration, split at the clamped trim bounds, keeping
     * only those inside the clamped trim range. Base speed fills gaps as factor 1/baseSpeedFactor, so
     * baseSpeedFactor 2 gives factor 0.5.
     */
    public static ArrayList buildTimeScales(double duration, List timeScales, double baseSpeedFactor, double trimStart, double trimEnd, TimeScaleAccessor adapter) {
        // Later steps change start and end times, so they act on clones. An entry whose clone
        // fails is printed and skipped.
        ArrayList timescaleSections = new ArrayList();
        Iterator it = timeScales.iterator();
        while (it.hasNext()) {
            try {
                timescaleSections.add(((KeyframeTiming) it.next()).clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // The gap filling below relies on the list ending up ordered by start time.
        List sortedTimescaleList = resolveSpeedOverlaps(0, timescaleSections);
        Collections.sort(sortedTimescaleList);
        ArrayList ClipTimeScaleList = new ArrayList();
        double nextStartTime = 0;
        // With no sections, a single base-speed section spans 0..duration. baseSpeedFactor 2 gives
        // factor 0.5.
        if (sortedTimescaleList == null || sortedTimescaleList.size() == 0) {
            ClipTimeScaleList.add(adapter.createScale(0, duration, 1.0 / baseSpeedFactor, false, null, null, null));
        }else {
            // Pulls section bounds into 0..duration and calls updateSpeed after each change.
            Iterator it2 = sortedTimescaleList.iterator();
            while (it2.hasNext()) {
                KeyframeTiming timescale = (KeyframeTiming) it2.next();
                if (timescale.startTime < 0) {
                    timescale.startTime = 0;
                    timescale.updateSpeed();
                }
                if (timescale.endTime > duration) {
                    timescale.endTime = duration;
                    timescale.updateSpeed();
                }
            }
            // Emits a base-speed filler before each section that starts after the previous end,
            // then the section itself at factor 1/speed. Example: duration 10000, base 1, sections
            // [2000,4000] at speed 2 and [6000,7000] at speed 0.5. This yields [0,2000] f1,
            // [2000,4000] f0.5, [4000,6000] f1, [6000,7000] f2. If a section starts before the
            // previous end, no filler is added and both are emitted as given.
            for (int i = 0; i < sortedTimescaleList.size(); i++) {
                KeyframeTiming timescale2 = (KeyframeTiming) sortedTimescaleList.get(i);
                if (timescale2.startTime > nextStartTime) {
                    ClipTimeScaleList.add(adapter.createScale(nextStartTime, timescale2.startTime, 1.0 / baseSpeedFactor, false, null, null, null));
                }
                ClipTimeScaleList.add(adapter.createScale(timescale2.startTime, timescale2.endTime, 1.0 / timescale2.speed, timescale2.enabled, Boolean.valueOf(timescale2.type == 1), timescale2.order, null));
                nextStartTime = timescale2.endTime;
            }
            // Base-speed filler for the tail after the last section.
            if (nextStartTime < duration) {
                ClipTimeScaleList.add(adapter.createScale(nextStartTime, duration, 1.0 / baseSpeedFactor, false, null, null, null));
            }
        }

        // Same fallback rule as clampTrimRange, applied to the values this method uses.
        double clipStart = trimStart;
        if (trimStart < 0.0 || trimStart > duration) {
            clipStart = 0.0;
        }
        double clipEnd = trimEnd;
        if (trimEnd < 0.0 || trimEnd > duration) {
            clipEnd = duration;
        }
        ArrayList clippedList = new ArrayList();
        // Splits any section that strictly straddles a trim bound, keeping its factor, blur and
        // repeat fps. Equality at a bound causes no split. Example: section [0,10000] with trim
        // 2000..8000 becomes [0,2000], [2000,8000] and [8000,10000]. The filter below then keeps
        // only the middle piece.
        for (int i2 = 0; i2 < ClipTimeScaleList.size(); i2++) {
            Object timeScaleSection = ClipTimeScaleList.get(i2);
            if (adapter.getStartTimeMs(timeScaleSection) < clipStart && clipStart < adapter.getEndTimeMs(timeScaleSection)) {
                if (adapter.getStartTimeMs(timeScaleSection) < clipEnd && clipEnd < adapter.getEndTimeMs(timeScaleSection)) {
                    clippedList.add(adapter.createScale(adapter.getStartTimeMs(timeScaleSection), clipStart, adapter.getFactor(timeScaleSection), adapter.isMotionBlur2(timeScaleSection), null, null, Double.valueOf(adapter.getRepeatToFps2(timeScaleSection))));
                    clippedList.add(adapter.createScale(clipStart, clipEnd, adapter.getFactor(timeScaleSection), adapter.isMotionBlur2(timeScaleSection), null, null, Double.valueOf(adapter.getRepeatToFps2(timeScaleSection))));
                    clippedList.add(adapter.createScale(clipEnd, adapter.getEndTimeMs(timeScaleSection), adapter.getFactor(timeScaleSection), adapter.isMotionBlur2(timeScaleSection), null, null, Double.valueOf(adapter.getRepeatToFps2(timeScaleSection))));
                } else {
                    clippedList.add(adapter.createScale(adapter.getStartTimeMs(timeScaleSection), clipStart, adapter.getFactor(timeScaleSection), adapter.isMotionBlur2(timeScaleSection), null, null, Double.valueOf(adapter.getRepeatToFps2(timeScaleSection))));
                    clippedList.add(adapter.createScale(clipStart, adapter.getEndTimeMs(timeScaleSection), adapter.getFactor(timeScaleSection), adapter.isMotionBlur2(timeScaleSection), null, null, Double.valueOf(adapter.getRepeatToFps2(timeScaleSection))));
                }
            } else if (!(adapter.getStartTimeMs(timeScaleSection) < clipEnd) || !(clipEnd < adapter.getEndTimeMs(timeScaleSection))) {
                clippedList.add(timeScaleSection);
            } else {
                // Only clipEnd falls inside the section, so it is cut in two there.
                clippedList.add(adapter.createScale(adapter.getStartTimeMs(timeScaleSection), clipEnd, adapter.getFactor(timeScaleSection), adapter.isMotionBlur2(timeScaleSection), null, null, Double.valueOf(adapter.getRepeatToFps2(timeScaleSection))));
                clippedList.add(adapter.createScale(clipEnd, adapter.getEndTimeMs(timeScaleSection), adapter.getFactor(timeScaleSection), adapter.isMotionBlur2(timeScaleSection), null, null, Double.valueOf(adapter.getRepeatToFps2(timeScaleSection))));
            }
        }
        // Drops sections wholly outside the clamped trim range. A section ending exactly at clipStart
        // or starting at clipEnd is dropped.
        Iterator it3 = clippedList.iterator();
        while (it3.hasNext()) {
            Object timeScaleSection2 = it3.next();
            // Uses non-strict comparisons, so the split pieces that end at clipStart or start at
            // clipEnd are removed.
            if (adapter.getStartTimeMs(timeScaleSection2) >= clipEnd || adapter.getEndTimeMs(timeScaleSection2) <= clipStart) {
                it3.remove();
            }
        }
        return clippedList;
    }

    /**
     * Trims or splits the first speed section (from the given index on) that overlaps a freeze section (type 1),
     * then continues recursively from the replaced position.
     */
    public static List resolveSpeedOverlaps(int recursionFromIndex, ArrayList sectionList) {
        KeyframeTiming current;
        KeyframeTiming bestMatch = null;
        List mergedSegments = new ArrayList();
        boolean removed = false;
        // Checks non-freeze sections from recursionFromIndex against every freeze section. Only
        // the first real overlap found is applied per call. Sections that merely touch a freeze at
        // a boundary are skipped.
        for (int i = 0; i < sectionList.size(); i++) {
            if (i >= recursionFromIndex && ((KeyframeTiming) sectionList.get(i)).type != 1) {
                current = (KeyframeTiming) sectionList.get(i);
                for (KeyframeTiming keyframe : (ArrayList<KeyframeTiming>)sectionList) {
                    if (keyframe.type == 1) {
                        if (current.startTime >= keyframe.endTime || current.endTime <= keyframe.startTime) {
                            continue;
                        }
                        try {
                            // Four cases: the freeze covers the whole section (drop it), covers the
                            // start (keep the tail), covers the end (keep the head), or lies inside
                            // (split into head and tail).
                            if (current.startTime >= keyframe.startTime && current.endTime <= keyframe.endTime) {
                                // Fully covered by the freeze, so the section will be removed with
                                // no replacement.
                                removed = true;
                            } else if (current.startTime >= keyframe.startTime) {
                                logger.d("SpeedSection start time is updated from (" + current.startTime + "~" + current.endTime + ") to (" + keyframe.endTime + "~" + current.endTime + ") due to freeze");
                                KeyframeTiming section4 = current.clone();
                                section4.startTime = keyframe.endTime;
                                section4.updateSpeed();
                                mergedSegments.add(section4);
                            } else if (current.endTime <= keyframe.endTime) {
                                logger.d("SpeedSection start time is updated from (" + current.startTime + "~" + current.endTime + ") to (" + current.startTime + "~" + keyframe.startTime + ") due to freeze");
                                KeyframeTiming section5 = current.clone();
                                section5.endTime = keyframe.startTime;
                                section5.updateSpeed();
                                mergedSegments.add(section5);
                            } else {
                                logger.d("SpeedSection start time is divided from (" + current.startTime + "~" + current.endTime + ") to (" + current.startTime + "~" + keyframe.startTime + ") due to freeze");
                                KeyframeTiming section2 = current.clone();
                                section2.endTime = keyframe.startTime;
                                section2.updateSpeed();
                                mergedSegments.add(section2);
                                logger.d("SpeedSection start time is divided from (" + current.startTime + "~" + current.endTime + ") to (" + keyframe.endTime + "~" + current.endTime + ") due to freeze");
                                KeyframeTiming section3 = current.clone();
                                section3.startTime = keyframe.endTime;
                                section3.updateSpeed();
                                mergedSegments.add(section3);
                            }
                            // Stops after one freeze. Any further freeze overlapping the pieces is
                            // handled in the next recursive call.
                            break;
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                            // On clone failure the section is left unchanged, and scanning moves
                            // on to the next one.
                            mergedSegments = new ArrayList();
                            break;
                        }
                    } else if (mergedSegments.size() > 0) {
                        break;
                    }
                }
                if (mergedSegments.size() > 0 || removed) {
                    bestMatch = current;
                    break;
                }
                bestMatch = current;
            }
        }

        // No overlap remained from recursionFromIndex on, which ends the recursion with the list
        // as given.
        if (bestMatch == null || (mergedSegments.size() <= 0 && !removed)) {
            return sectionList;
        }
        ArrayList newSectionList = new ArrayList();
        int nextRecursionStart = 0;
        // Rebuilds the list, putting the pieces (or nothing, when removed) where the matched
        // object was. The match is by identity. Example: speed [1000,5000] with freeze [2000,3000]
        // becomes [1000,2000] and [3000,5000] at that index.
        for (int j = 0; j < sectionList.size(); j++) {
            current = (KeyframeTiming) sectionList.get(j);
            if (current != bestMatch) {
                newSectionList.add(current);
            } else {
                newSectionList.addAll(mergedSegments);
                nextRecursionStart = j;
            }
        }
        // Restarts at the replaced index, so the new pieces are checked against the freezes again.
        // Each overlap adds one level of recursion.
        return resolveSpeedOverlaps(nextRecursionStart, newSectionList);
    }
}
