/*
 * Converts between a clip's source time and the previewer's media time, and rewrites source times
 * into clip times. Both converters build a BMGPreviewerSource, wrap it in a short-lived mapper, do
 * one lookup, free the mapper and log how long this took. The project-level converter gets its
 * source from buildPreviewerSource with transitions off. toRealSrcPosition and toRealSrcTime look
 * up a clip's IVideoParams by index and apply toClipTime, which changes the time only for
 * non-video clips.
 */
package app.media.timeline;

import app.stabilizer.MediaTimeMapper;
import app.stabilizer.SourceTimeMapper;
import app.player.video.PlayerEvents;
import app.player.video.SequenceParams;
import app.media.transition.TransitionUtils;

import android.os.SystemClock;

import com.melsatra.arvbmg.previewer.BMGPreviewerSource;
import com.melsatra.arvbmg.previewer.BMGPreviewerSourceBuilder;
import com.melsatra.arvbmg.previewer.BMGSourceClip;
import com.melsatra.arvbmg.util.PreviewerUtil;
import com.melsatra.graphicpath.insmedia.previewer2.ProjectTrackList;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;

public final class PlayUtils {
    public static final MediaLogger logger = MediaLogger.getLogger(PlayUtils.class);

    /**
     * Builds a one-clip source from param, plus its BGM when present, and queries clip index 0.
     * Returns 1.0 when no position is found.
     */
    public static double convertSrcTimeToMediaTime2(IVideoParams param, double srcTimeMs) {
        long startTime = SystemClock.uptimeMillis();
        SourceTimeMapper mapper = new SourceTimeMapper();
        mapper.videoParams = param;
        mapper.useVideoClip = true;

        // The position where buildPreviewerSource passes a transition's cut-scene duration gets 0L
        // here, and 1.0F stands where that method passes Float.MAX_VALUE.
        BMGSourceClip[] clips = new BMGSourceClip[]{SpeedSectionBuilder.createSourceClip(param.getUrlsForPlay(),
                param.isVideo(), param.getFps(), param.getDurationInMs(), param.isHasAudio(),
                param.getSourceVolume(), param.getSpeedSectionList(), param.getSpeedFactor(), param.getTrimStart(),
                param.getTrimEnd(), 0L, 1.0F, param.getExtraInfoPos(), param.getWidthOriginForPlay(),
                param.getHeightOriginForPlay(), true, param.getAudioMode(), 0.0F)};

        // The BGM clip and weight are supplied only when param.containsBgmData(); otherwise null
        // and a weight of 0.0 are passed.
        mapper.setSource(PreviewerUtil.getPreviewerSource(BMGPreviewerSourceBuilder.buildPreviwerSouce(clips,
                param.containsBgmData()
                ? SpeedSectionBuilder.prepareEntireBgmSourceClip(param.getBgmUrl(), param.getBgmDuration(), param.getBgmOffset()) : null,
                param.containsBgmData() ? param.getBgmWeight() : 0.0, param.getCacheCutSceneVideoPath())));

        // Clip index 0 is the only clip in this source, so srcTimeMs is read as a time within
        // param's own clip.
        ProjectTrackList.MediaPosition mediaPosition = mapper.mapSrcTimeToMediaTime(0, srcTimeMs);
        double result;

        if (mediaPosition != null) {
            result = mediaPosition.mediaTimeMs;
        } else {
            logger.e("convertSrcTimeToMediaTime by videoParams, but mediaPosition is null! work.isValid() " + param.isValid());
            // On a missing position the result is 1.0, and the failure is visible only in the
            // error log, which includes param.isValid().
            result = 1.0;
        }

        // The mapper is freed only after the result has been copied into a local double, so
        // nothing read from mediaPosition is used afterwards.
        mapper.free();

        long endTime = SystemClock.uptimeMillis();
        logger.d("convertSrcTimeToMediaTime(Video) cost: " + (endTime - startTime) + "ms");

        return result;
    }

    /**
     * Maps a media time of the whole sequence to a clip index and source position, using a source
     * built without transitions. The result can be passed through toRealSrcPosition to get clip
     * times. playerEvents must be a SequenceParams, because buildPreviewerSource casts it.
     */
    public static ProjectTrackList.SrcPosition convertMediaTimeToSrcTime2(PlayerEvents playerEvents, double mediaTimeMs) {
        long start = SystemClock.uptimeMillis();
        MediaTimeMapper mapper = new MediaTimeMapper(playerEvents);
        mapper.setSource(PreviewerUtil.getPreviewerSource(buildPreviewerSource(playerEvents, false)));
        ProjectTrackList.SrcPosition srcPosition = mapper.mapMediaTimeToSrcTime(mediaTimeMs);
        mapper.free();
        long end = SystemClock.uptimeMillis();
        // For a 120 ms run this produces "convertMediaTimeToSrcTime(Project) cost: 120ms".
        String message = StringAppenders.appendLong(new StringBuilder("convertMediaTimeToSrcTime(Project) cost: "),
                end - start, "ms");
        logger.d(message);
        return srcPosition;
    }

    /**
     * Video clips keep srcTimeMs as is. For any other clip the trim start is added and the sum is
     * capped at the clip duration: trimStart 500, srcTimeMs 2000 and duration 2200 give min(2500,
     * 2200) = 2200.
     */
    public static double toClipTime(IVideoParams params, double srcTimeMs) {
        if (params.isVideo()) {
            return srcTimeMs;
        }
        return Math.min(params.getTrimStart() + srcTimeMs, params.getDurationInMs());
    }

    /**
     * Rewrites both time fields of the given object in place and returns that same object; null in
     * gives null out. events must be a SequenceParams, and position.clipIndex must be a valid
     * index into its paramsList.
     */
    public static ProjectTrackList.SrcPosition toRealSrcPosition(PlayerEvents events, ProjectTrackList.SrcPosition position) {
        if (position != null) {
            IVideoParams params = ((SequenceParams) events).paramsList.get(position.clipIndex);
            position.clipSrcTimeMs = toClipTime(params, position.clipSrcTimeMs);
            position.clipSrcProgressTimeMs = toClipTime(params, position.clipSrcProgressTimeMs);
            return position;
        }
        return null;
    }

    /**
     * Converts srcTimeMs using the clip at index when 0 <= index < paramsList.size(); otherwise
     * returns it unchanged.
     */
    public static double toRealSrcTime(PlayerEvents events, int index, double srcTimeMs) {
        if (index >= 0) {
            SequenceParams sequenceParams = (SequenceParams) events;
            if (index < sequenceParams.paramsList.size()) {
                return toClipTime(sequenceParams.paramsList.get(index), srcTimeMs);
            }
        }
        // Only a negative index is reported. An index past the end falls through to the return
        // without any log.
        if (index < 0) {
            Exception e = new Exception("bmgSrcTimeToRealSrcTime, but index is: " + index);
            logger.t(e, "PlayUtils.bmgSrcTimeToRealSrcTime", 60000L);
        }
        return srcTimeMs;
    }

    /**
     * Builds the source for the whole sequence: one BMGSourceClip per paramsList entry, in list
     * order, followed by the sequence-level BGM and cut-scene cache path. With withTransitions
     * set, transitions must hold an entry for each index below size - 1.
     */
    public static BMGPreviewerSource buildPreviewerSource(PlayerEvents params, boolean withTransitions) {
        SequenceParams sequenceParams = (SequenceParams) params;
        BMGSourceClip[] array = new BMGSourceClip[sequenceParams.paramsList.size()];
        for (int i = 0; i < sequenceParams.paramsList.size(); ++i) {
            IVideoParams sourceParam = sequenceParams.paramsList.get(i);
            // Every clip but the last one gets the cut-scene duration of its transition
            array[i] = SpeedSectionBuilder.createSourceClip(sourceParam.getUrlsForPlay(), sourceParam.isVideo(),
                    sourceParam.getFps(), sourceParam.getDurationInMs(), sourceParam.isHasAudio(),
                    sourceParam.getSourceVolume(), sourceParam.getSpeedSectionList(), sourceParam.getSpeedFactor(),
                    sourceParam.getTrimStart(), sourceParam.getTrimEnd(),
                    withTransitions && i < sequenceParams.paramsList.size() - 1
                    ? TransitionUtils.getCutSceneDurationMs(sequenceParams.transitions.get(i)) : 0L,
                    Float.MAX_VALUE, sourceParam.getExtraInfoPos(), sourceParam.getWidthOriginForPlay(),
                    sourceParam.getHeightOriginForPlay(), true, sourceParam.getAudioMode(), 0.0F);
        }
        // BGM is handled as in convertSrcTimeToMediaTime2, but taken from the sequence fields
        // instead of one clip's params.
        return BMGPreviewerSourceBuilder.buildPreviwerSouce(array,
                sequenceParams.containsBgmData()
                ? SpeedSectionBuilder.prepareEntireBgmSourceClip(sequenceParams.bgmUrl, sequenceParams.bgmDuration,
                        sequenceParams.bgmOffset) : null,
                sequenceParams.containsBgmData() ? sequenceParams.bgmWeight : 0.0,
                sequenceParams.cacheCutSceneVideoPath);
    }
}
