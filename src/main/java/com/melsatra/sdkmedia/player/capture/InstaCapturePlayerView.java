package com.melsatra.sdkmedia.player.capture;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.melsatra.onestream.pipeline.ICameraPreviewPipeline;
import com.melsatra.sdkcamera.camera.preview.VideoData;
import com.melsatra.sdkmedia.player.listener.PlayerViewListener;

/**
 * Shows the camera's preview stream. Its pipeline, handed to the camera manager once loading
 * finishes, counts the frames it receives; drawing them is the media engine's part.
 */
public class InstaCapturePlayerView extends FrameLayout {

    private PlayerViewListener playerViewListener;
    private CaptureParamsBuilder params;
    private Lifecycle lifecycle;
    private boolean gestureEnabled;
    private long framesReceived;
    private ICameraPreviewPipeline pipeline;

    public InstaCapturePlayerView(Context context) {
        super(context);
    }

    public InstaCapturePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerViewListener(PlayerViewListener listener) {
        this.playerViewListener = listener;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
    }

    /** Null until play() has loaded the params. */
    public Object getPipeline() {
        return pipeline;
    }

    public long getFramesReceived() {
        return framesReceived;
    }

    public void prepare(CaptureParamsBuilder params) {
        this.params = params;
    }

    /** Loads the prepared params; fails with code -1 when prepare was not called. */
    public void play() {
        if (playerViewListener != null) playerViewListener.onLoadingStatusChanged(true);
        if (params == null) {
            if (playerViewListener != null) playerViewListener.onFail(-1, "not prepared");
            return;
        }
        pipeline = (VideoData videoData) -> framesReceived++;
        if (playerViewListener != null) {
            playerViewListener.onLoadingStatusChanged(false);
            playerViewListener.onLoadingFinish();
        }
    }

    public void destroy() {
        if (pipeline != null && playerViewListener != null) {
            playerViewListener.onReleaseCameraPipeline();
        }
        pipeline = null;
        params = null;
    }
}
