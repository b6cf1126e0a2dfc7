/*
 * A FrameLayout that keeps the playback state for a previewer session in public fields: clip
 * lists, seek ids and targets, queued tasks and render flags. reset puts this state back to its
 * idle values and drops queued work. seekSubStreamTo starts a sub-stream seek on previewerSession,
 * or parks the target while an earlier seek id is still outstanding. createPreviewerSource builds
 * the session source while holding clipLock, and updateViewVisibility shows only the clip layer
 * chosen by the index list.
 */
package com.melsatra.insta360.basemedia.ui.player.video;
import app.sync.api.SyncListener;
import app.player.video.PlayerEvents;
import app.player.viewport.ClipLayer;
import app.player.viewport.ClipSource;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.lifecycle.LifecycleObserver;
import com.melsatra.arvbmg.previewer.BMGPreviewerSessionRender;
import com.melsatra.arvbmg.previewer.BMGPreviewerSource;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {

    public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);
    public List<Runnable> beforeTransactionRunnables;
    public List<Runnable> afterTransactionRunnables;
    public boolean deferParamUpdates;
    public boolean hasPendingTransaction;
    public PlayerEvents source;
    public IPlayVideoParams playParams;
    public List<ClipSource> cameraControllers;
    public List<Double> cropTimes;
    public List<Double> clipTimes;
    public List<ClipLayer> clipLayers;
    public List<Double> clipDurations2;
    public List<Integer> clipIndexList;
    public List<Double> clipDurations;
    public int frameIndex;
    public boolean isStarting;
    public boolean clipRenderUpdating;
    public boolean isLayoutDirty;
    public boolean isGestureLocked;
    public boolean isCompleted;
    public int currentClipIndex;
    public double playPositionSec;
    public double pendingSeekPosition;
    public boolean autoLoop;
    public boolean isRenderRunning;
    public boolean isFrameReady;
    public boolean isLooping;
    public int currentIndex;
    public int lastDisplayIndex = -1;
    public int lastRenderMode;
    public boolean fixedView;
    public double lastSeekTarget;
    public ImageView coverImageView;
    public BMGPreviewerSessionRender previewerSession;
    public boolean hasViewFinderPitch;
    public float baseYaw;
    public float pitchDelta;
    /**
     * Read by isNotCurrentSeek. Any negative value means there is no current id, so every seek id
     * is then treated as stale.
     */
    public volatile int currentPlayId;
    /**
     * A negative value means no seek is outstanding, and reset restores -1. While it is zero or
     * above, seekSubStreamTo only stores its target in pendingSeekPosition.
     */
    public int pendingSeekId;
    public boolean isPaused;
    public boolean isPlaybackPaused;
    public boolean isFirstFrame;
    public boolean autoPlayAfterPrepared;
    public boolean autoRestart;
    public int deepTrackState;
    public long ownerThreadId;
    public DetectionResultHolder screenRecord;
    public boolean flipped;
    public boolean screenRecording;
    public LinkedList<Runnable> pendingTasks;
    public ConcurrentLinkedQueue<Double> pendingPositions;
    public long lastPositionMs;
    public Transform cameraTransform;
    public int lastRenderedClip = -1;
    public Runnable detectTask;
    public Runnable pendingRunnable;
    public int playerState;
    public boolean isActive;
    public EmptyState progressInfo;
    public int[] videoResolution;
    public PlayerHandler handler = new PlayerHandler(this, null);
    /**
     * Held by createPreviewerSource while clips are built from source, playParams and
     * cameraControllers.
     */
    public final ReentrantLock clipLock;

    public static class EmptyState {
    }

    /**
     * The queues are emptied and then set to null rather than left empty, so later code must check
     * them for null. Index and position fields go back to -1 as their "none" value.
     */
    public final void reset() {
        if (pendingTasks != null) {
            pendingTasks.clear();
            pendingTasks = null;
        }
        if (pendingPositions != null) {
            pendingPositions.clear();
            pendingPositions = null;
        }
        pendingRunnable = null;
        frameIndex = 0;
        isStarting = false;
        clipRenderUpdating = false;
        isLayoutDirty = false;
        isCompleted = false;
        isLooping = false;
        pendingSeekId = -1;
        currentClipIndex = -1;
        playPositionSec = -1;
        pendingSeekPosition = -1;
        autoLoop = false;
        // seekSubStreamTo sets this to false when it issues a seek, and reset sets it back to
        // true.
        isRenderRunning = true;
        currentIndex = -1;
        lastRenderMode = -1;
        deepTrackState = 0;
        isPlaybackPaused = false;
        lastPositionMs = 0L;
        flipped = false;
        screenRecording = false;
        progressInfo = null;
        screenRecord = null;
        videoResolution = null;
        autoRestart = false;
        fixedView = false;
        lastSeekTarget = -1;
        cameraTransform = null;
        // Drops the handler's queued messages with code 1000 so they cannot run against the state
        // that was just reset.
        handler.removeMessages(1000);
        lastRenderMode = -2;
        hasViewFinderPitch = false;
        baseYaw = 0;
        pitchDelta = 0;
        autoRestart = false;
        deepTrackState = 0;
        ownerThreadId = -1L;
        isPlaybackPaused = false;
        clipIndexList = null;
        clipDurations = null;
        cropTimes = null;
        clipDurations2 = null;
        clipTimes = null;
        detectTask = null;
        lastDisplayIndex = -1;
        isPaused = false;
        lastRenderedClip = -1;
        isFirstFrame = false;
        isGestureLocked = false;
        hasPendingTransaction = false;
        deferParamUpdates = false;
        isFrameReady = false;
        afterTransactionRunnables = null;
        beforeTransactionRunnables = null;
        autoPlayAfterPrepared = false;
    }

    /**
     * Does nothing while there is no cover image. Otherwise it reapplies the current graphic view
     * layout params to that image.
     */
    public final void updateGraphicViewLayout() {
        View view = coverImageView;
        if (view != null) {
            view.setLayoutParams(getGraphicViewLayoutParams());
        }
    }

    // Seeks the sub stream, or remembers the target while a previous seek is still pending.
    public final void seekSubStreamTo(double position) {
        // Example: with pendingSeekId and currentClipIndex both -1, the first call records the
        // playing state in autoLoop, pauses, then seeks. If the session returns id 3, a second
        // call finds currentClipIndex 3, skips the pause and just seeks again.
        if (pendingSeekId < 0) {
            if (currentClipIndex < 0) {
                autoLoop = isPlaying();
                pause();
            }
            currentClipIndex = previewerSession.seekSubStream(position);
            isRenderRunning = false;
            playPositionSec = position;
            logger.d("subStreamSeekTo " + position + ", subStreamSeekId is " + currentClipIndex);
        } else {
            // Only the latest parked target survives, because each later call overwrites the
            // earlier one.
            pendingSeekPosition = position;
            logger.d("subStreamSeek wait for previous seek complete, seekId is " + pendingSeekId + ", targetPosition: " + position);
        }
    }

    public final BMGPreviewerSource createPreviewerSource(boolean allowEmpty) {
        // When allowEmpty is true, checkParams is skipped. When it is false and checkParams fails,
        // the result is null without taking the lock.
        if (!allowEmpty && !checkParams()) {
            return null;
        }
        clipLock.lock();
        try {
            return buildPreviewerSource(source, buildSourceClips(source, playParams, cameraControllers, allowEmpty));
        } finally {
            // Runs in finally, so the lock is released even if building the clips or the source
            // throws.
            clipLock.unlock();
        }
    }

    public final boolean isNotCurrentSeek(int seekId) {
        // Example: with currentPlayId 5, seekId 5 gives false and seekId 4 gives true. With
        // currentPlayId -1, every seekId gives true.
        return currentPlayId < 0 || seekId != currentPlayId;
    }

    // Shows only the layer picked by the single clip index and hides all others.
    public final void updateViewVisibility() {
        // Both lists must be non-null and of equal size. Otherwise every layer keeps its current
        // visibility.
        if (clipIndexList == null || clipDurations2 == null || clipIndexList.size() != clipDurations2.size()) {
            return;
        }
        if (clipDurations2.size() == 1) {
            // With clipIndexList [2] and three layers, layer 2 becomes VISIBLE and its sync
            // listeners run if it has a syncSource, while layers 0 and 1 become GONE. A target
            // outside the layer range leaves all layers GONE.
            int target = clipIndexList.get(0);
            clipDurations2.get(0).doubleValue();
            for (int i = 0; i < clipLayers.size(); i++) {
                ClipLayer layer = clipLayers.get(i);
                if (i == target) {
                    if (layer.view != null) {
                        layer.view.setVisibility(View.VISIBLE);
                    }
                    isPlaying();
                    if (layer.syncSource != null) {
                        for (SyncListener listener : layer.syncListeners) {
                            listener.onSync();
                        }
                    }
                } else {
                    if (layer.view != null) {
                        layer.view.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Reached when the matched lists hold zero entries or more than one, and then every
            // layer is hidden.
            for (ClipLayer layer : clipLayers) {
                if (layer.view != null) {
                    layer.view.setVisibility(View.GONE);
                }
            }
        }
    }
}
