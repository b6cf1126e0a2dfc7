/*
 * Drives a 360 camera through the InstaCameraManager singleton as an OpenSphericalCameraFragment.
 * It opens the camera, starts a live preview stream, captures normal or HDR shots, downloads the
 * results and exports a panorama to the destination file. Control moves through four callback
 * objects built in onCreate. Camera status leads to the live preview, the preview opening leads to
 * the player, a finished capture leads to downloads, and a finished export leads to onMediaReady.
 * A single retryCount is shared by camera opening and preview starting, so failures on either path
 * count toward the same limit, and a 15-second timeout treats a silent camera as a connect error.
 */
package com.torritec.sdk.camera360;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.sdkcamera.camera.InstaCameraManager;
import com.melsatra.sdkcamera.camera.callback.ICameraChangedCallback;
import com.melsatra.sdkcamera.camera.callback.ICaptureStatusListener;
import com.melsatra.sdkcamera.camera.callback.IPreviewStatusListener;
import com.melsatra.sdkcamera.camera.resolution.PreviewStreamResolution;
import com.melsatra.sdkmedia.export.ExportImageParamsBuilder;
import com.melsatra.sdkmedia.export.ExportUtils;
import com.melsatra.sdkmedia.export.IExportCallback;
import com.melsatra.sdkmedia.player.capture.CaptureParamsBuilder;
import com.melsatra.sdkmedia.player.capture.InstaCapturePlayerView;
import com.melsatra.sdkmedia.player.listener.PlayerViewListener;
import com.melsatra.sdkmedia.stitch.StitchUtils;
import com.melsatra.sdkmedia.work.WorkWrapper;
import com.torritec.sdk.camera360.v2.R;
import com.torritec.sdk.common.misc.BaseIdlingResource;
import com.torritec.sdk.common.model.ImageSize;
import com.torritec.sdk.data.error.TorriTecError;
import com.torritec.sdk.data.error.TorriTecErrorCode;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * OpenSphericalCamera implementation for Insta360.
 *
 */
public class Insta360Fragment extends OpenSphericalCameraFragment implements ICameraChangedCallback {
    private static final String TAG = Insta360Fragment.class.getSimpleName();

    /**
     * Keys into the hdrOptions JSON: the expected shot count is read from
     * hdrOptions.exposureBracket.shots.
     */
    private static final String EXPOSURE_BRACKET = "exposureBracket";
    private static final String SHOTS = "shots";

    // the required minimum number of hdr source files.
    private static final int MINIMUM_HDR_SOURCE_FILES_COUNT = 3;


    // milliseconds to wait before retrying when the camera doesn't respond
    // at an attempt at opening the camera.
    private static final int CAMERA_TIMEOUT_MS = 15000;

    /**
     * openCamera and startLivePreview both give up once retryCount reaches this value. Attempts #0
     * to #4 are tried, and the fifth failure reports the error.
     */
    private final int MAX_RETRY_COUNT = 5;

    /**
     * Set in onCreateView and dereferenced without a check in startLivePreview, so the preview
     * must not start before the view exists.
     */
    private InstaCapturePlayerView previewPlayer;

    /**
     * Created in onCreate. closeCamera unregisters this same instance, so it must not be replaced
     * while it is registered.
     */
    private ICameraChangedCallback cameraChangedCallback;
    private IPreviewStatusListener previewStatusListener;
    private ICaptureStatusListener captureStatusListener;
    private IExportCallback exportCallback;
    /**
     * Non-null only while an open attempt is pending. It is cleared by any camera status or
     * connect-error callback, so a late timeout cannot trigger an extra retry.
     */
    private Handler openCameraTimeOutHandler;

    /**
     * Raised by camera-status failures, connect errors, timeouts and preview errors. It resets to
     * 0 on a successful open or after giving up.
     */
    private int retryCount = 0;


    /** Overrides for OSC Fragment */

    @Override
    public void startPreview() {
        // do not re-initialize or start the preview again, if the
        // preview has already started.
        if (previewStarted) return;
        // Set before the asynchronous work starts, so repeated calls during connection do nothing.
        // The camera callbacks also read it to decide between retrying and closing.
        previewStarted = true;

        // Without a known API level, GetDeviceInfoTask runs first on AsyncTask's serial executor.
        // Otherwise the camera is opened directly.
        if (cameraApiLevel == null) {
            getDeviceInfoTask = new GetDeviceInfoTask();
            getDeviceInfoTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        } else {
            log(TAG, "start preview calling openCamera()");
            openCamera();
        }
    }

    /**
     * Stop the preview and reset state
     */
    @Override
    public void stopPreview() {
        closeCamera();
        super.stopPreview();
    }

    /**
     * Take a picture on the camera, download it to the destination file and augment it with the
     * meta data.
     */
    @Override
    public void takePicture(final File destinationFile) {
        // Cancels any previous shoot task before a new capture reuses pictureDestinationFile.
        if (shootTask != null) {
            shootTask.cancel(true);
        }
        pictureDestinationFile = destinationFile;
        shootPhoto();
    }

    /**
     * Copies the camera type, media offset and selfie state from the manager, with stabilization
     * off. The same parameters prepare the preview player.
     */
    private CaptureParamsBuilder createCaptureParams() {

        return new CaptureParamsBuilder()
                .setCameraType(InstaCameraManager.getInstance().getCameraType())
                .setMediaOffset(InstaCameraManager.getInstance().getMediaOffset())
                .setCameraSelfie(InstaCameraManager.getInstance().isCameraSelfie())
                .setStabEnabled(false);
    }

    /**
     * The width and height come from getCameraImageSize at both call sites, so exported panoramas
     * share the configured image size.
     */
    private ExportImageParamsBuilder getPanoramaExportImageParamsBuilder(final String fileOutputPath, int width, int height) {
        return new ExportImageParamsBuilder()
                .setExportMode(ExportUtils.ExportMode.PANORAMA)
                .setTargetPath(fileOutputPath)
                .setWidth(width)
                .setHeight(height);
    }

    private void clearOpenCameraTimeOutHandler() {
        if (openCameraTimeOutHandler != null) {
            // Drops the pending OpenCameraTimeOutRunnable. The field is then nulled so the next
            // openCamera installs a fresh handler.
            openCameraTimeOutHandler.removeCallbacksAndMessages(null);
            openCameraTimeOutHandler = null;
        }
    }

    /**
     * Clears the timeout first, so a closed camera is never reported as a connect error. The
     * preview stream is closed before the callback is unregistered and the camera is closed.
     */
    private void closeCamera() {
        clearOpenCameraTimeOutHandler();
        InstaCameraManager.getInstance().closePreviewStream();
        InstaCameraManager.getInstance().unregisterCameraChangedCallback(cameraChangedCallback);
        InstaCameraManager.getInstance().closeCamera();
    }

    /**
     * Log the resolutions available
     */
    private void logResolutions(final List<PreviewStreamResolution> resolutions) {
        for (PreviewStreamResolution res : resolutions) {
            log(TAG, "fps: " + res.fps + " wxd: " + res.width + " x " + res.height + " " + res);
        }
    }

    private void openCamera() {
        // Marks the shared idling resource busy until a camera status callback or the give-up
        // branch marks it idle again.
        log(TAG, "Open camera attempt #" + retryCount);
        BaseIdlingResource idlingResource = OpenSphericalCameraFragment.oscIdlingResource;
        if (idlingResource != null) {
            idlingResource.setIdleState(false);
        }
        // With retryCount at 5 this reports CAMERA360_ERROR, resets the count for the next session
        // and stops without touching the camera.
        if (retryCount >= MAX_RETRY_COUNT) {
            BaseIdlingResource finishedIdlingResource = OpenSphericalCameraFragment.oscIdlingResource;
            if (finishedIdlingResource != null) {
                finishedIdlingResource.setIdleState(true);
            }
            retryCount = 0;
            final String message = getString(R.string.error_starting_live_preview);
            displayError(message);
            reportError(new TorriTecError(TorriTecErrorCode.CAMERA360_ERROR, message));
            return;
        }

        showProgress(getString(R.string.connecting_to_camera), false);

        // new Handler() binds to the calling thread's looper. After 15000 ms with no callback, the
        // runnable feeds onCameraConnectError(-1) into the normal retry path.
        openCameraTimeOutHandler = new Handler();
        openCameraTimeOutHandler.postDelayed(new OpenCameraTimeOutRunnable(),
                CAMERA_TIMEOUT_MS);

        InstaCameraManager.getInstance().openCamera(2);

        // listen for the result of opening the camera
        InstaCameraManager.getInstance().registerCameraChangedCallback(cameraChangedCallback);
    }

    /**
     * Must run before openCamera, which registers this object. onCreate calls it first.
     */
    private void setupCameraChangedCallback() {
        cameraChangedCallback = new ICameraChangedCallback() {
            @Override
            public void onCameraStatusChanged(final boolean enabled) {
                // Any status answer ends the pending timeout, so a slow success is not also
                // retried.
                clearOpenCameraTimeOutHandler();
                BaseIdlingResource idlingResource = OpenSphericalCameraFragment.oscIdlingResource;
                if (idlingResource != null) {
                    idlingResource.setIdleState(true);
                }
                log(TAG, "Camera Status changed enabled? " + enabled);
                // On success the preview starts and failures are forgiven. A disabled camera is
                // retried only while a preview is wanted; otherwise it is closed.
                if (enabled) {
                    startLivePreview();
                    retryCount = 0;
                } else {
                    if (previewStarted) {
                        retryCount++;
                        openCamera();
                    } else {
                        closeCamera();
                    }
                }
            }

            @Override
            public void onCameraBatteryUpdate(int percentage, boolean charging) {
                log(TAG, "battery level: " + percentage + " charging? " + charging);
            }

            @Override
            public void onCameraBatteryLow() {
                log(TAG, "Battery low!");
            }

            @Override
            public void onCameraConnectError(int errorCode) {
                // Also reached from the timeout with code -1. Each failure adds one to retryCount
                // before openCamera checks the limit.
                clearOpenCameraTimeOutHandler();
                log(TAG, "Failed to connect to camera");
                if (previewStarted) {
                    retryCount++;
                    openCamera();
                } else {
                    closeCamera();
                }
            }

            @Override
            public void onCameraSDCardStateChanged(boolean enabled) {

            }

            @Override
            public void onCameraStorageChanged(long freeSpace, long totalSpace) {
            }
        };
    }

    private void setupCaptureStatusListener() {
        captureStatusListener = new ICaptureStatusListener() {
            @Override
            public void onCaptureWorking() {

            }

            @Override
            public void onCaptureStarting() {

            }

            @Override
            public void onCaptureTimeChanged(long duration) {

            }

            @Override
            public void onCaptureStopping() {

            }

            @Override
            public void onCaptureCountChanged(int count) {

            }

            @Override
            public void onCaptureFinish(String[] fileUrls) {
                hideProgress();
                // A null list means the capture failed. The error goes straight to the callback
                // and nothing is downloaded.
                if (fileUrls == null) {
                    getCallback().onError(new TorriTecError(TorriTecErrorCode.CAPTURE_MEDIA_ERROR,
                            getString(R.string.error_taking_picture)));
                    return;
                }

                // download the captured photo(s)
                for (String url : fileUrls) {
                    log(TAG, "onCaptureFinish fileId " + url);
                    // fileIds keeps every captured id for onDownloadsCompleted. downloadTaskMap
                    // keys each LoadPhotoTask by its url.
                    fileIds.add(url);

                    LoadPhotoTask downloadTask = new LoadPhotoTask(url);

                    // keep track of the asynchronous download tasks, so we can
                    // determine when all the images have been downloaded
                    downloadTaskMap.put(url, downloadTask);
                    // The serial executor runs the downloads one at a time in submission order.
                    downloadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                }
            }
        };
    }

    private void setupExportCallback() {
        exportCallback = new IExportCallback() {
            @Override
            public void onSuccess() {
                // Hands the caller the same pictureDestinationFile that was passed to the export
                // builder.
                if (getCallback() != null) {
                    getCallback().onMediaReady(pictureDestinationFile);
                }
            }

            @Override
            public void onFail(int code, String error) {
                log(TAG, "exportCallback onFail code: " + code + " error: " + error);
                // The SDK code and message are only logged; callers get a generic
                // PROCESSING_PHOTO_ERROR.
                reportError(new TorriTecError(TorriTecErrorCode.PROCESSING_PHOTO_ERROR,
                        getString(R.string.error_processing_picture)));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onProgress(float progress) {

            }
        };
    }

    private void setupPreviewStatusListener() {
        previewStatusListener = new IPreviewStatusListener() {
            @Override
            public void onOpening() {
                log(TAG, "Opening Preview");
            }

            @Override
            public void onOpened() {
                // Marks the idling resource idle as soon as the stream opens, before the player
                // finishes loading.
                BaseIdlingResource idlingResource = OpenSphericalCameraFragment.oscIdlingResource;
                if (idlingResource != null) {
                    idlingResource.setIdleState(true);
                }
                if (previewPlayer != null) {
                    log(TAG, "Preview opened");
                    hideProgress();
                    InstaCameraManager.getInstance().setStreamEncode();

                    previewPlayer.setPlayerViewListener(new PlayerViewListener() {
                        @Override
                        public void onLoadingFinish() {
                            // Once the player has loaded, its pipeline is handed back to the
                            // manager, and only then is the camera reported ready.
                            Object pipeline = previewPlayer.getPipeline();
                            // Sync Data and content
                            InstaCameraManager.getInstance().setPipeline(pipeline);
                            if (getCallback() != null) {
                                getCallback().onCameraReady(null, true);
                            }
                        }

                        @Override
                        public void onLoadingStatusChanged(boolean isLoading) {
                        }

                        @Override
                        public void onFail(int what, String msg) {
                            log(TAG, "previewPlayer onFail code: " + what + " error: " + msg);
                        }
                    });
                    // The listener is attached before prepare and play, so onLoadingFinish cannot
                    // be missed.
                    previewPlayer.prepare(createCaptureParams());
                    previewPlayer.play();
                } else {
                    log(TAG, "WTF Preview Player null!");
                }
            }

            @Override
            public void onIdle() {
                BaseIdlingResource idlingResource = OpenSphericalCameraFragment.oscIdlingResource;
                if (idlingResource != null) {
                    idlingResource.setIdleState(true);
                }
                if (previewPlayer != null) {
                    // An idle stream destroys the player. A later onOpened reuses the same
                    // previewPlayer reference.
                    previewPlayer.destroy();
                }
            }

            @Override
            public void onError() {
                // A preview error counts toward the shared limit. With retryCount at 5,
                // startLivePreview gives up instead of restarting.
                retryCount++;
                startLivePreview();
            }
        };
    }

    private void shootPhoto() {
        // getString needs an attached fragment, so the progress dialog is skipped when the
        // fragment is detached.
        if (isAdded()) {
            showProgress(getString(R.string.processing_photo), true);
        }

        // The capture listener is set on every shot, so onCaptureFinish handles the result of this
        // capture.
        InstaCameraManager.getInstance().setCaptureStatusListener(captureStatusListener);

        final InstaCameraManager cameraManager = InstaCameraManager.getInstance();
        if (isHdrEnabled) {
            cameraManager.startHDRCapture(false);
        } else {
            cameraManager.startNormalCapture(false);
        }
    }

    private void startLivePreview() {
        BaseIdlingResource idlingResource = OpenSphericalCameraFragment.oscIdlingResource;
        if (idlingResource != null) {
            idlingResource.setIdleState(false);
        }

        final String message = getString(R.string.error_starting_live_preview);

        // Same give-up rule as openCamera. For example, three camera failures plus two preview
        // errors reach 5 here.
        if (retryCount >= MAX_RETRY_COUNT) {
            BaseIdlingResource finishedIdlingResource = OpenSphericalCameraFragment.oscIdlingResource;
            if (finishedIdlingResource != null) {
                finishedIdlingResource.setIdleState(true);
            }
            retryCount = 0;
            displayError(message);
            reportError(new TorriTecError(TorriTecErrorCode.CAMERA360_ERROR, message));
            return;
        }

        showProgress(getString(R.string.starting_live_preview), false);
        // Rebinds the player to the fragment lifecycle on every attempt, since a retry may follow
        // onIdle destroying the player.
        previewPlayer.setLifecycle(getLifecycle());
        previewPlayer.setGestureEnabled(true);
        InstaCameraManager.getInstance().setPreviewStatusChangedListener(previewStatusListener);

        final List<PreviewStreamResolution> streamResolutionArrayList =
                InstaCameraManager.getInstance().getSupportedPreviewStreamResolution(0);
        // Always takes the first supported resolution. An empty list reports CAMERA360_ERROR
        // without retrying.
        if (!streamResolutionArrayList.isEmpty()) {
            logResolutions(streamResolutionArrayList);
            InstaCameraManager.getInstance().startPreviewStream(streamResolutionArrayList.get(0),
                    0);
        } else {
            reportError(new TorriTecError(TorriTecErrorCode.CAMERA360_ERROR, message));
        }
    }

    @Override
    public void onSetOptionsCompleted() {
        // Applying options leads straight to opening the camera.
        startLivePreviewOnDevice();
    }

    /**
     * Start the live preview from the device.
     */
    @Override
    public void startLivePreviewOnDevice() {
        openCamera();
    }

    @Override
    public void onDownloadsCompleted() {
        try {
            // Compares the downloaded count with the configured shot count. With shots 3 and 2
            // files, the error is reported, and with 2 files the single-file branch below still
            // runs.
            if (isHdrEnabled &&
                    hdrOptions != null &&
                    fileIds.size() != hdrOptions.getJSONObject(EXPOSURE_BRACKET).getInt(SHOTS)) {
                getCallback().onError(new TorriTecError(TorriTecErrorCode.CAPTURE_MEDIA_ERROR,
                        getString(R.string.error_generating_hdr_image)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            getCallback().onError(new TorriTecError(TorriTecErrorCode.JSON_SYNTAX_ERROR,
                    getString(R.string.error_generating_hdr_image), e));
        }
        // Local copies are addressed as the temp directory plus each id's file name.
        final String localFilePath = getTempDir() + File.separator;

        // Three or more files are merged as HDR. One or two export only the first file. No files
        // exports nothing.
        if (fileIds.size() >= MINIMUM_HDR_SOURCE_FILES_COUNT) {
            final String[] hdrFiles = fileIds.toArray(new String[0]);
            for (int i = 0; i < hdrFiles.length; i++) {
                log(TAG, "hdr paths " + hdrFiles[i]);
                // Each remote id is replaced in place by its local path before the array goes to
                // GenerateHdrTask.
                hdrFiles[i] = localFilePath + getFilename(hdrFiles[i]);
            }
            new GenerateHdrTask(localFilePath).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, hdrFiles);
        } else if (fileIds.size() > 0) {
            // Only the first downloaded file is exported as the panorama.
            String localFile = fileIds.get(0);
            // build local reference path for work object
            WorkWrapper work = new WorkWrapper(localFilePath + getFilename(localFile));
            ExportUtils.exportImage(work, getPanoramaExportImageParamsBuilder(pictureDestinationFile.getAbsolutePath(),
                    getCameraImageSize().getWidth(),
                    getCameraImageSize().getHeight()),
                    exportCallback);
        }
    }


    /**
     * Insta360 SDK specific inner classes
     * */

    public class GenerateHdrTask extends AsyncTask<String, Void, Boolean> {

        /**
         * The merged image is written into the temp directory as hdr_temp.jpg, then exported to
         * pictureDestinationFile.
         */
        private static final String HDR_TEMP = "hdr_temp.jpg";
        private final String tempPath;
        private WorkWrapper hdrWorkWrapper;
        private String hdrOutputPath;

        public GenerateHdrTask(String tempPath) {
            this.tempPath = tempPath;
        }

        @Override
        public Boolean doInBackground(String... params) {
            // Runs off the main thread. StitchUtils.generateHDR merges every local path into
            // hdrOutputPath and returns whether it worked.
            hdrWorkWrapper = new WorkWrapper(params);
            hdrOutputPath = tempPath + HDR_TEMP;
            return StitchUtils.generateHDR(hdrWorkWrapper, hdrOutputPath);
        }

        @Override
        public void onPostExecute(Boolean success) {
            // Runs on the main thread. The export reuses the HDR work object but points it at the
            // merged file through setUrlForExport.
            if (success) {
                log(TAG, "Generated HDR photo");
                // apply the metadata and save the file
                ExportImageParamsBuilder exportImageParamsBuilder =
                        getPanoramaExportImageParamsBuilder(pictureDestinationFile.getAbsolutePath(),
                                getCameraImageSize().getWidth(),
                                getCameraImageSize().getHeight())
                                .setUrlForExport(hdrOutputPath);
                ExportUtils.exportImage(hdrWorkWrapper,
                        exportImageParamsBuilder,
                        exportCallback);
            } else {
                reportError(new TorriTecError(TorriTecErrorCode.PROCESSING_PHOTO_ERROR,
                        getString(R.string.error_processing_picture)));
            }
        }
    }

    public class ShootTask extends OpenSphericalCameraFragment.ShootTask {
        @Override
        public void onCaptureCompleted(Set<String> s) {
            // Progress is hidden and the preview is stopped before the base class handles the
            // captured ids.
            hideProgress();
            stopPreview();
            super.onCaptureCompleted(s);
        }
    }

    /**
     * Android UI lifecycle and Inner Classes
     */

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen releases the stream, the callback registration and the camera, and
        // clears any pending timeout.
        closeCamera();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All four callbacks exist before any view or camera call can use them.
        setupCameraChangedCallback();
        setupPreviewStatusListener();
        setupCaptureStatusListener();
        setupExportCallback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_insta360, container, false);

        // The preview player comes from the layout, so the layout must contain R.id.preview_player
        // of this type.
        previewPlayer = (InstaCapturePlayerView) rootView.findViewById(R.id.preview_player);
        previewPlayer.setLifecycle(getLifecycle());

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-registers the preview listener on resume, since the manager is a shared singleton.
        InstaCameraManager.getInstance().setPreviewStatusChangedListener(previewStatusListener);
    }

    public static Insta360Fragment newInstance(String cameraIpaddress, ImageSize imageSize,
                                               String tempDirPath) {
        Bundle args = new Bundle();
        args.putString("ipaddress", cameraIpaddress);
        args.putSerializable("imagesize", imageSize);
        // The temp directory path is stored as a Serializable String, under its own key alongside
        // the address and image size.
        args.putSerializable("temp_directory", tempDirPath);

        Insta360Fragment fragment = new Insta360Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    public class OpenCameraTimeOutRunnable implements Runnable {
        private OpenCameraTimeOutRunnable() {
        }

        @Override
        public void run() {
            // A timeout is treated as a connect error with code -1, so it shares the connect-error
            // retry rules.
            if (cameraChangedCallback != null) {
                cameraChangedCallback.onCameraConnectError(-1);
            }
        }
    }
}
