package com.melsatra.onestream.pipeline;

import com.melsatra.sdkcamera.camera.preview.VideoData;

/**
 * Takes the camera's preview stream frames to the player that shows them.
 */
public interface ICameraPreviewPipeline {
    void onVideoData(VideoData videoData);
}
