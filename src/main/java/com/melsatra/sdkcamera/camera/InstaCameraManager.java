/*
 * Wraps the camera held by CameraManager. Most getters go through readyCamera and fall back to an
 * empty string, 0 or false unless that camera's status is READY. Preview state lives in three
 * fields shared by the stream calls: startPreviewStream records a resolution only for a ready
 * camera, setStreamEncode and setPipeline each try sendFrame, which needs all three set, and
 * closePreviewStream clears the resolution and the encode flag. Capture and deletion run on new
 * worker threads and post results through mainHandler. Listeners are read at the start of each
 * call, so a later setter doesn't reach a call already in flight.
 */
package com.melsatra.sdkcamera.camera;

import android.os.Handler;
import android.os.Looper;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.camera.CameraManager;
import com.melsatra.onestream.pipeline.ICameraPreviewPipeline;
import com.melsatra.sdkcamera.camera.callback.ICameraChangedCallback;
import com.melsatra.sdkcamera.camera.callback.ICameraOperateCallback;
import com.melsatra.sdkcamera.camera.callback.ICaptureStatusListener;
import com.melsatra.sdkcamera.camera.callback.IPreviewStatusListener;
import com.melsatra.sdkcamera.camera.preview.VideoData;
import com.melsatra.sdkcamera.camera.resolution.PhotoResolution;
import com.melsatra.sdkcamera.camera.resolution.PreviewStreamResolution;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's entry to the connected camera: opening it, its info and state, preview stream,
 * capture and files. Callbacks are posted on the main thread.
 */
public class InstaCameraManager {

    public static final int CONNECT_TYPE_NONE = -1;

    /**
     * Created lazily by the synchronized getInstance, so all callers share one manager and its
     * preview state.
     */
    private static InstaCameraManager instance;

    /** The registered camera-changed callbacks. */
    public final List<ICameraChangedCallback> cameraChangedCallbacks = new CopyOnWriteArrayList<>();
    /** Posts callbacks on the main thread. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private IPreviewStatusListener previewStatusListener;
    private ICaptureStatusListener captureStatusListener;
    /**
     * Typed as Object: sendFrame only feeds it when it is an ICameraPreviewPipeline, so any other
     * object is stored but never given frames.
     */
    private Object pipeline;
    /**
     * Non-null marks the preview as open; it is set only by startPreviewStream with a ready camera
     * and cleared by closePreviewStream.
     */
    private PreviewStreamResolution previewResolution;
    /**
     * Cleared along with the resolution on close, so setStreamEncode must be called again after
     * each new startPreviewStream.
     */
    private boolean streamEncoded;

    public static synchronized InstaCameraManager getInstance() {
        if (instance == null) {
            instance = new InstaCameraManager();
        }
        return instance;
    }

    private BaseCamera camera() {
        return CameraManager.getInstance().getCamera();
    }

    /**
     * Null both when no camera exists and when one exists but isn't READY; callers treat the two
     * cases alike.
     */
    private BaseCamera readyCamera() {
        BaseCamera camera = camera();
        return camera != null && camera.getCameraStatus() == BaseCamera.CameraStatus.READY ? camera : null;
    }

    /** Opens the camera over connectType (1 USB, 2 Wi-Fi, 3 BLE); the result comes to the callbacks. */
    public void openCamera(int connectType) {
        // Indexes the enum by position, so the connectType numbers must follow ConnectType's
        // declaration order; a value outside it, -1 included, throws
        // ArrayIndexOutOfBoundsException.
        CameraManager.getInstance().openCamera(BaseCamera.ConnectType.values()[connectType]);
    }

    public void closeCamera() {
        BaseCamera camera = camera();
        if (camera != null) {
            CameraManager.getInstance().destroyCamera(camera);
        }
    }

    public void registerCameraChangedCallback(ICameraChangedCallback callback) {
        // Checking first keeps each callback in the list at most once (compared by equals), so
        // registering twice doesn't deliver events twice.
        if (!cameraChangedCallbacks.contains(callback)) {
            cameraChangedCallbacks.add(callback);
        }
    }

    public void unregisterCameraChangedCallback(ICameraChangedCallback callback) {
        cameraChangedCallbacks.remove(callback);
    }

    /** The connect type of the ready camera, or -1 when none is connected. */
    public int getCameraConnectedType() {
        BaseCamera camera = readyCamera();
        // Returns the ordinal, the same numbering that openCamera takes; -1 can't clash because
        // ordinals start at 0.
        return camera == null ? CONNECT_TYPE_NONE : camera.getConnectType().ordinal();
    }

    public String getCameraType() {
        BaseCamera camera = readyCamera();
        return camera == null ? "" : camera.getCameraType();
    }

    public String getCameraVersion() {
        BaseCamera camera = readyCamera();
        return camera == null ? "" : camera.getFwVersion();
    }

    public String getCameraSerial() {
        BaseCamera camera = readyCamera();
        return camera == null ? "" : camera.getSerialNumber();
    }

    public boolean isSdCardEnabled() {
        BaseCamera camera = readyCamera();
        // Only a state of 0 counts as enabled; any other state, or no ready camera, gives false.
        return camera != null && camera.getSdCardState() == 0;
    }

    public long getCameraStorageFreeSpace() {
        BaseCamera camera = readyCamera();
        return camera == null ? 0 : camera.getStorageFreeSpace();
    }

    public long getCameraStorageTotalSpace() {
        BaseCamera camera = readyCamera();
        return camera == null ? 0 : camera.getStorageTotalSpace();
    }

    public int getCameraCurrentBatteryLevel() {
        BaseCamera camera = readyCamera();
        return camera == null ? 0 : camera.getBatteryLevel();
    }

    public boolean isCameraCharging() {
        BaseCamera camera = readyCamera();
        return camera != null && camera.isCharging();
    }

    /** The lens offsets of the connected camera; empty when none is connected. */
    public String getMediaOffset() {
        BaseCamera camera = readyCamera();
        return camera == null ? "" : camera.getMediaOffset(1);
    }

    public String getMediaOffsetV2() {
        BaseCamera camera = readyCamera();
        return camera == null ? "" : camera.getMediaOffset(2);
    }

    public String getMediaOffsetV3() {
        BaseCamera camera = readyCamera();
        return camera == null ? "" : camera.getMediaOffset(3);
    }

    public boolean isCameraSelfie() {
        return false;
    }

    public long getGyroTimeStamp() {
        return 0;
    }

    public int getBatteryType() {
        return 0;
    }

    /**
     * Stores the pipeline first and then tries sendFrame, so a pipeline set after the stream is
     * already encoded gets a frame at once.
     */
    public void setPipeline(Object pipeline) {
        this.pipeline = pipeline;
        sendFrame();
    }

    /** Tells the camera to encode the opened stream; the stream then flows to the pipeline, also to one set later. */
    public void setStreamEncode() {
        streamEncoded = true;
        sendFrame();
    }

    private void sendFrame() {
        // Needs all three: encoding requested, a preview pipeline, and an open preview. The frame
        // carries the current nanoTime, an empty byte array, and 0 for the other two values.
        if (streamEncoded && pipeline instanceof ICameraPreviewPipeline && previewResolution != null) {
            ((ICameraPreviewPipeline) pipeline).onVideoData(new VideoData(System.nanoTime(), new byte[0], 0, 0));
        }
    }

    public void setPreviewStatusChangedListener(IPreviewStatusListener listener) {
        this.previewStatusListener = listener;
    }

    /** The preview stream resolutions that the connected camera reports, in its order; empty when none. */
    public List<PreviewStreamResolution> getSupportedPreviewStreamResolution(int previewType) {
        List<PreviewStreamResolution> list = new ArrayList<>();
        BaseCamera camera = readyCamera();
        if (camera != null) {
            // Keeps the camera's stream order. Each stream is read as width, height, fps and adds
            // every enum value that matches all three, so a stream with no match adds nothing.
            for (int[] stream : camera.getPreviewStreams()) {
                for (PreviewStreamResolution resolution : PreviewStreamResolution.values()) {
                    if (resolution.width == stream[0] && resolution.height == stream[1] && resolution.fps == stream[2]) {
                        list.add(resolution);
                    }
                }
            }
        }
        return list;
    }

    public void startPreviewStream(PreviewStreamResolution resolution, int previewType) {
        final IPreviewStatusListener listener = previewStatusListener;
        // Readiness is checked once here; the resolution recorded from it later decides whether
        // sendFrame can run.
        final boolean ready = readyCamera() != null;
        previewResolution = ready ? resolution : null;
        if (listener != null) {
            // onOpening always comes first, then onOpened or onError in the same posted task; the
            // resolution is recorded even when no listener is set.
            mainHandler.post(() -> {
                listener.onOpening();
                if (ready) {
                    listener.onOpened();
                } else {
                    listener.onError();
                }
            });
        }
    }

    public void closePreviewStream() {
        final IPreviewStatusListener listener = previewStatusListener;
        // onIdle is posted only when a preview was open, so closing twice, or before any start,
        // stays silent.
        boolean wasOpen = previewResolution != null;
        previewResolution = null;
        streamEncoded = false;
        if (listener != null && wasOpen) {
            mainHandler.post(listener::onIdle);
        }
    }

    public void setCaptureStatusListener(ICaptureStatusListener listener) {
        this.captureStatusListener = listener;
    }

    public void startNormalCapture(boolean withGps) {
        capture(false);
    }

    public void startHDRCapture(boolean withGps) {
        capture(true);
    }

    /** Captures on a worker thread; onCaptureFinish gets the new files' URLs, or null on failure. */
    private void capture(final boolean hdr) {
        final ICaptureStatusListener listener = captureStatusListener;
        // With no ready camera the worker yields null urls without touching the camera, so
        // onCaptureFinish(null) reports the failure.
        final BaseCamera camera = readyCamera();
        mainHandler.post(() -> {
            if (listener != null) listener.onCaptureStarting();
        });
        new Thread(() -> {
            final String[] urls = camera == null ? null : camera.capture(hdr);
            // Posted after onCaptureStarting on the same main-thread handler, so the order is
            // starting, working, finish; working and finish arrive together once the capture
            // returns.
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onCaptureWorking();
                    listener.onCaptureFinish(urls);
                }
            });
        }, "camera-capture").start();
    }

    public void setPhotoResolutionToCamera(int funcMode, PhotoResolution resolution) {
        BaseCamera camera = readyCamera();
        if (camera == null) {
            // Unlike the getters, a missing or unready camera throws here instead of falling back,
            // so callers must check first.
            throw new IllegalStateException("camera not connected");
        }
        camera.setPhotoResolution(resolution.width, resolution.height);
    }

    public void deleteFileList(final List<String> urls, final ICameraOperateCallback callback) {
        final BaseCamera camera = readyCamera();
        new Thread(() -> {
            // Folds the outcome into one int: -1 means no ready camera, 0 means deleteFiles
            // returned true, 1 means it returned false. The posted task maps these to
            // onCameraConnectError, onSuccessful and onFailed, and does nothing when callback is
            // null.
            final int result = camera == null ? -1 : camera.deleteFiles(urls) ? 0 : 1;
            mainHandler.post(() -> {
                if (callback == null) return;
                if (result == -1) callback.onCameraConnectError();
                else if (result == 0) callback.onSuccessful();
                else callback.onFailed();
            });
        }, "camera-delete").start();
    }
}
