/*
 * Adapts camera preview pipeline events for a second CameraPipelineCallback. Each of the six
 * callbacks captures its arguments in a lambda that calls the same method on target, and passes
 * that lambda to SetsKt__SetsKt.IL1Iii instead of calling target directly. target is the only
 * state kept, so when and where target sees an event is up to IL1Iii.
 */
package app.media.timeline;

import com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender;
import com.melsatra.onestream.pipeline.ICameraPreviewPipeline;

import camera.preview.PreviewPipelineCallback;

/**
 * Forwards camera pipeline callbacks to the wrapped callback through the callback runner.
 */
public final class MainThreadCameraPipelineCallback implements BMGCameraPreviewerSessionRender.CameraPipelineCallback {
    public final BMGCameraPreviewerSessionRender.CameraPipelineCallback target;
    /**
     * The parameter is a PreviewPipelineCallback stored in a CameraPipelineCallback field, so that
     * type must be a CameraPipelineCallback.
     */
    public MainThreadCameraPipelineCallback(PreviewPipelineCallback target) {
        this.target = target;
    }

    @Override
    public final void onCreateCameraPipeline(ICameraPreviewPipeline pipeline) {
        kotlin.collections.SetsKt__SetsKt.IL1Iii(
                () -> this.target.onCreateCameraPipeline(pipeline));
    }

    @Override
    public final void onCameraMultiviewTrackInfo(float[] info, double timestamp) {
        // The info array is captured by reference, so if IL1Iii defers the call, later writes by
        // the caller reach target.
        kotlin.collections.SetsKt__SetsKt.IL1Iii(
                () -> this.target.onCameraMultiviewTrackInfo(info, timestamp));
    }

    @Override
    public final void onReleaseCameraPipeline(ICameraPreviewPipeline pipeline) {
        kotlin.collections.SetsKt__SetsKt.IL1Iii(
                () -> this.target.onReleaseCameraPipeline(pipeline));
    }

    @Override
    public final void onUpdateHistogram(int[] histogram) {
        // As with info above, histogram is captured as a reference, not a snapshot.
        kotlin.collections.SetsKt__SetsKt.IL1Iii(
                () -> this.target.onUpdateHistogram(histogram));
    }

    @Override
    public final void onCameraRotation(int rotationDegrees) {
        kotlin.collections.SetsKt__SetsKt.IL1Iii(
                () -> this.target.onCameraRotation(rotationDegrees));
    }

    @Override
    public final void onCameraMultiviewTrackError(int errorCode, int rectCount, double timestamp) {
        kotlin.collections.SetsKt__SetsKt.IL1Iii(
                () -> this.target.onCameraMultiviewTrackError(errorCode, rectCount, timestamp));
    }
}
