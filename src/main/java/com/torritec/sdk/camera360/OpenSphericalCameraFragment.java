/*
 * Drives a spherical camera over HTTP from a fragment: starting the preview runs a chain of serial
 * AsyncTasks (device info only when none is cached, then image size, then HDR, then the live MJPEG
 * stream), where each step's onPostExecute starts the next. takePicture runs ShootTask, whose
 * capture listener collects file ids on the main thread and starts one LoadPhotoTask per id; when
 * the last download leaves downloadTaskMap, the last recorded file is moved to the destination,
 * handed to the callback, and the preview chain restarts. The tasks share cameraState,
 * cameraApiLevel, the task fields, fileIds and downloadTaskMap, and stopPreview cancels every task
 * and clears both collections. The temp directory, IP address and image size arguments must be
 * present before onCreate, and the temp directory is deleted in onDestroy.
 */
package com.torritec.sdk.camera360;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.torritec.sdk.camera2.CameraFragment;
import com.torritec.sdk.camera360.v2.R;
import com.torritec.sdk.camera360.v2.network.DeviceInfo;
import com.torritec.sdk.camera360.v2.network.HttpConnector;
import com.torritec.sdk.camera360.v2.network.HttpDownloadListener;
import com.torritec.sdk.camera360.v2.network.HttpEventListener;
import com.torritec.sdk.camera360.v2.network.ImageData;
import com.torritec.sdk.camera360.v2.view.MJpegInputStream;
import com.torritec.sdk.camera360.v2.view.MJpegView;
import com.torritec.sdk.common.misc.BaseIdlingResource;
import com.torritec.sdk.common.model.ImageSize;
import com.torritec.sdk.common.util.FileUtil;
import com.torritec.sdk.common.util.ViewUtil;
import com.torritec.sdk.data.error.TorriTecError;
import com.torritec.sdk.data.error.TorriTecErrorCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base: mJpegView is read here but never assigned in this class, so it is left for
 * subclasses to set before a preview stream arrives.
 */
public abstract class OpenSphericalCameraFragment extends Fragment implements CameraFragment {

    /**
     * Argument keys read in onCreate; a missing temp directory, IP address or image size makes
     * onCreate throw IllegalArgumentException.
     */
    protected static final String ARG_TEMP_DIR="temp_directory";
    protected static final String ARG_IP_ADDRESS ="ipaddress";
    protected static final String ARG_IMAGE_SIZE="imagesize";

    /**
     * Option names and values used by SetHdrTask: FILTER is the option key for API level 1 and HDR
     * for other levels, and HDR and OFF are the values expected back from the camera.
     */
    private static final String FILTER = "_filter";
    private static final String HDR = "hdr";
    private static final String OFF = "off";
    private static final String TAG = OpenSphericalCameraFragment.class.getSimpleName();
    private static final String HTTP_CONNECTOR_TAG = HttpConnector.class.getSimpleName();
    public static final String OSC_IDLING_RESOURCE = "OSC_IDLING_RESOURCE";
    /**
     * Static, so it is shared by every instance; this class only ever sets it idle (after a
     * finished download and in onDestroy), never busy.
     */
    public static BaseIdlingResource oscIdlingResource;



    /**
     * Creates the resource lazily, so repeated calls return the same instance.
     */
    public static BaseIdlingResource createIdlingResource() {
        if (oscIdlingResource == null) {
            oscIdlingResource = new BaseIdlingResource();
            oscIdlingResource.setName(OSC_IDLING_RESOURCE);
        }
        return oscIdlingResource;
    }
    //camera commands will be retried max 20 times in a row
    private final int MAX_RETRY_COUNT = 20;

    /**
     * Set by takePicture and used as the rename target in onDownloadsCompleted.
     */
    protected File pictureDestinationFile;
    private String hdrLabel;
    private HttpConnector.HttpConnectorListener httpConnectorListener;

    /**
     * Ids of captured files in the order they were added, kept across shots until stopPreview
     * clears them; onDownloadsCompleted uses only the last entry.
     */
    protected List<String> fileIds;
    /**
     * Pending downloads keyed by file id; becoming empty is the signal that every download of a
     * capture has finished.
     */
    protected Map<String,LoadPhotoTask> downloadTaskMap;

    protected MJpegView mJpegView;

    /**
     * Guards startPreview against starting the chain twice; cleared by stopPreview and
     * onDownloadsCompleted.
     */
    protected boolean previewStarted;
    protected boolean isAutoConnect;
    protected boolean isHdrEnabled;
    protected JSONObject hdrOptions;

    /**
     * May be replaced by the size the camera reports back in SetImageSizeTask.
     */
    private ImageSize cameraImageSize;

    /**
     * Holds either the progress dialog or the error dialog from displayError; null means neither
     * is held.
     */
    private AlertDialog progressDialog;

    private CameraFragment.Callback callback;

    private String tempDir;

    protected String cameraIpAddress;
    /**
     * Null until onDeviceInfo runs; ShootTask reports a disconnected camera while it is still
     * null.
     */
    protected Integer cameraApiLevel;

    public String getTempDir() {
        return tempDir;
    }

    public void setTempDir(String tempDir) {
        this.tempDir = tempDir;
    }

    public enum CAMERA_STATE {IDLE, GETTING_INFO, PREVIEWING, CAPTURING, DOWNLOADING};
    /**
     * Written from both background and main threads through setCameraState, and read by the
     * preview error listener to decide whether to restart the stream.
     */
    private CAMERA_STATE cameraState = CAMERA_STATE.IDLE;

    /**
     * Uses SERIAL_EXECUTOR, so the new task waits behind any serial task still running; the
     * previous initTask reference is replaced without being cancelled.
     */
    public void startLivePreviewOnDevice() {
        initTask = new InitLivePreviewTask();
        initTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Cancels any shot still in progress before recording the new destination, so at most one
     * ShootTask is referenced at a time.
     */
    public void takePicture(File pictureDestinationFile) {
        if (shootTask != null) {
            shootTask.cancel(true);
        }
        this.pictureDestinationFile = pictureDestinationFile;
        shootTask = new ShootTask();
        shootTask.execute();
    }

    /**
     * Created in startPreview and nulled in stopPreview; the live preview task passes whatever
     * instance is current into each new MJpegInputStream.
     */
    private MJpegInputStream.Listener mjisListener;

    private boolean deleteFileAfterDownload = false;

    /**
     * Cached after the first successful fetch; while it is non-null, startPreview skips straight
     * to setting the image size.
     */
    protected DeviceInfo deviceInfo;
    protected InitLivePreviewTask initTask;
    protected GetDeviceInfoTask getDeviceInfoTask;
    protected ShootTask shootTask;
    protected SetHdrTask setHdrTask;
    protected SetImageSizeTask setImageSizeTask;

    @Override
    public void openCamera(String cameraDeviceName) {
        //not needed
    }

    @Override
    public void setPreferredDeviceCameras(Map<String, String> deviceCameraMap) {
        //not needed
    }

    public String getHdrLabel() {
        return hdrLabel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        tempDir = getArguments().getString(ARG_TEMP_DIR);
        if (tempDir == null)
            throw new IllegalArgumentException("Temp directory must be provided!");

        // The mkdirs result is ignored; saveToFile creates the directory again if it is missing.
        new File(tempDir).mkdirs();

        // get the IP address from the arguments
        cameraIpAddress = getArguments().getString(ARG_IP_ADDRESS);
        if (cameraIpAddress == null)
            throw new IllegalArgumentException("Camera IP address must be provided!");

        cameraImageSize = (ImageSize) getArguments().getSerializable(ARG_IMAGE_SIZE);

        if (cameraImageSize == null)
            throw new IllegalArgumentException("Camera image size must be provided!");

        // Created here rather than at declaration, so stopPreview and the tasks depend on onCreate
        // having run.
        downloadTaskMap = new HashMap<>();
        fileIds = new ArrayList<>();

        //route HttpConnector log messages through this fragment's log
        httpConnectorListener = new HttpConnector.HttpConnectorListener() {
            @Override
            public void log(String message) {
                OpenSphericalCameraFragment.this.log(HTTP_CONNECTOR_TAG, message);
            }
        };
    }

    /**
     * Marks the idling resource idle so a waiting test is not blocked by a destroyed fragment,
     * then deletes the temp directory together with any downloaded file not yet moved out.
     */
    @Override
    public void onDestroy() {
        if (oscIdlingResource != null) {
            oscIdlingResource.setIdleState(true);
        }
        super.onDestroy();

        hideProgress();

        FileUtil.deleteAllRecursively(new java.io.File(getTempDir()));
    }

    @Override
    public void setCallback(CameraFragment.Callback callback) {
        this.callback = callback;
    }

    public void setHdrEnabled(boolean enabled) {
        isHdrEnabled = enabled;
    }

    public void setHdrOptions(JSONObject hdrOptions) {
        this.hdrOptions = hdrOptions;
    }

    public void setHdrLabel(String hdrLabel) {
        this.hdrLabel = hdrLabel;
    }

    public void setDeleteFileAfterDownload(boolean deleteFileAfterDownload) {
        this.deleteFileAfterDownload = deleteFileAfterDownload;
    }

    public boolean isDeleteFileAfterDownload() {
        return deleteFileAfterDownload;
    }

    /**
     * FAIL_INVALID_PARAMETERS is reported with the old firmware message, and any result not listed
     * falls back to the device busy message.
     */
    public int getMessageResIdForOscResult(HttpConnector.OscResult oscResult) {
        switch (oscResult) {
            case SUCCESS :
                return R.string.error_none;
            case FAIL_DEVICE_BUSY :
                return R.string.error_device_busy;
            case FAIL_CAMERA_DISCONNECTED :
                return R.string.error_device_not_found;
            case FAIL_STORE_FULL :
                return R.string.error_device_full;
            case FAIL_INVALID_PARAMETERS :
                return R.string.error_old_firmware;
            case FAIL_HDR_UNSUPPORTED:
                return R.string.error_hdr_unsupported;
            default :
                return R.string.error_device_busy;
        }
    }

    /**
     * Show progress from the main thread
     */
    public void showProgress(final String progressText, final boolean allowCancel) {
        if (!isAdded()) return; //throws NPE getResources if not added to the activity
        // The cancel listener captures allowCancel from the call that creates the dialog; later
        // calls only change the message, so that first value decides what cancelling does until
        // the dialog is cleared.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());

            progressDialog.setTitle(R.string.camera360);
            // Not cancelable by back or outside touch, so cancelling happens only through the
            // negative button, whose dialog.cancel() triggers the OnCancelListener below.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(progressText);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (getActivity() != null) ViewUtil.goFullScreen(getActivity().getWindow());
                }
            });
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // startPreview returns at once while previewStarted is still set, whereas
                    // stopPreview cancels every running task and download.
                    if (allowCancel) {
                        startPreview();
                    } else {
                        stopPreview();
                    }
                }
            });
            //show cancel button
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //try to cancel the task
                    dialog.cancel();
                }
            });
        } else {
            progressDialog.setMessage(progressText);
        }
        // Shows the dialog only once and applies full screen after show(), because the dialog
        // window exists only once it is shown.
        if (!progressDialog.isShowing()) {
            progressDialog.show();

            //hides the navbar (can't show navbar in dialog)
            ViewUtil.goFullScreen(progressDialog.getWindow());
        }
    }

    /**
     * Only clears the field when the dialog is showing; a dialog that is not showing stays
     * referenced and is reused by showProgress.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Default behavior is startPreview, you can override this
     */
    public void onDownloadsCompleted() {
        // Expects fileIds to be non-empty; this holds when called from LoadPhotoTask because
        // onCaptureCompleted adds each id before starting its task. Example: for the last id
        // "100FOLDER/IMG_0001.JPG" the file read is tempDir/IMG_0001.JPG.
        if (callback != null) {
            File downloadedFile = new File(getTempDir() + File.separator + getFilename(fileIds.get(fileIds.size() - 1)));
            // The callback fires only if the rename succeeds; otherwise the downloaded file stays
            // in the temp directory until onDestroy.
            if (downloadedFile.renameTo(pictureDestinationFile)) {
                downloadedFile.delete();
                callback.onMediaReady(pictureDestinationFile);
            }

            if (oscIdlingResource != null) {
                oscIdlingResource.setIdleState(true);
            }
        }
        // Clearing the flag first keeps startPreview from returning early; with deviceInfo cached,
        // the chain restarts at the image size step.
        previewStarted = false;
        startPreview();
    }

    /** Called after image size and HDR have been set; starts the live preview */
    public void onSetOptionsCompleted() {
        startLivePreviewOnDevice();
    }

    @Override
    public void onPause() {
        log(TAG, "onPause");
        // Stops the preview before pausing, which cancels every task and clears pending downloads.
        stopPreview();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        log(TAG, "onResume");
        // The cast throws if the parent fragment has another type; with no parent, the preview is
        // not restarted here.
        SphericalCameraManagerFragment parent = (SphericalCameraManagerFragment) getParentFragment();
        if (parent != null && !parent.isShowingDialog()) {
            ViewUtil.goFullScreen(getActivity().getWindow());
            startPreview();
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    public void startPreview() {
        // stopPreview resets previewStarted to false, so the flag is set only after it runs.
        if (previewStarted) return;

        stopPreview();
        previewStarted = true;

        // When the stream fails while the camera is idle and the fragment is resumed, it starts
        // the live preview and sleeps one second on the calling thread. The second start runs only
        // if the state is still IDLE by then, meaning the first task has not yet reached
        // PREVIEWING or has already finished.
        mjisListener = new MJpegInputStream.Listener() {
            @Override
            public void onError(Exception e) {
                log(TAG, "live preview error, current camera state " + cameraState.toString() + " error " + e.getMessage());
                stopMjpegView();
                if ((cameraState == CAMERA_STATE.IDLE) && (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED)) {
                    startLivePreviewOnDevice();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ignored) { ignored.printStackTrace(); }
                    if ((cameraState == CAMERA_STATE.IDLE) && (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED)) {
                        log(TAG, "Resuming live preview");
                        startLivePreviewOnDevice();
                    }
                }
                e.printStackTrace();
            }
        };

        // The first preview fetches device info, whose onPostExecute continues the chain; later
        // previews go straight to the image size step.
        if (deviceInfo == null) {
            getDeviceInfoTask = new GetDeviceInfoTask();
            getDeviceInfoTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        } else {
            setImageSizeDeviceOption();
        }
    }

    private void setImageSizeDeviceOption() {
        setImageSizeTask = new SetImageSizeTask();
        setImageSizeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    private void setHdrDeviceOption() {
        setHdrTask = new SetHdrTask();
        setHdrTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Chooses the smallest API level both the camera and HttpConnector support, falling back to
     * the first supported level when the camera lists none or none match. Example: if the camera
     * reports {2, 1} and both are supported, the level is 1.
     */
    public void onDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;

        int[] apiLevels = deviceInfo.getApiLevels();
        try {
            if (apiLevels.length == 0) {
                throw new NoSuchElementException();
            }
            cameraApiLevel = getSmallestMatch(apiLevels, HttpConnector.SUPPORTED_OSC_API_LEVELS);
        } catch (NoSuchElementException e) {
            cameraApiLevel = HttpConnector.SUPPORTED_OSC_API_LEVELS[0];
        }

        // Only callbacks implementing OscFragmentCallback receive the device info.
        if (callback instanceof OscFragmentCallback) {
            ((OscFragmentCallback) callback).onDeviceInfo(deviceInfo);
        }
    }

    /**
     * The break leaves only the inner loop, so every camera level is checked; match becomes true
     * the first time a common level lowers smallestLevel, and with no common level the
     * NoSuchElementException is caught by onDeviceInfo.
     */
    private int getSmallestMatch(final int[] apiLevelsToTest, final int[] supportedLevels) {
        int smallestLevel = Integer.MAX_VALUE;
        boolean match = false;
        for (int level : apiLevelsToTest) {
            for (int supportedLevel : supportedLevels) {
                if (level == supportedLevel) { //found match of supported level with an API level in camera
                    if (level < smallestLevel) { //look for smallest level running on camera so encoding is smallest
                        smallestLevel = level;
                        match = true;
                        break; //to outer for loop since we found match
                    }
                }
            }
        }
        if (match) {
            return smallestLevel;
        } else {
            throw new NoSuchElementException();
        }
    }

    /**
     * Stops playback on a background serial thread, so it waits behind any serial task still
     * running.
     */
    private void stopMjpegView() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                if (mJpegView != null) {
                    mJpegView.stopPlay();
                }
                return null;
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Tells the callback the camera is not ready and cancels every task with interruption;
     * cancelled downloads get onCancelled instead of onPostExecute, so clearing the map does not
     * trigger onDownloadsCompleted.
     */
    public void stopPreview() {
        previewStarted = false;
        if (callback != null) {
            callback.onCameraReady(null, false);
        }
        mjisListener = null;
        stopMjpegView();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (getDeviceInfoTask != null) {
            getDeviceInfoTask.cancel(true);
            getDeviceInfoTask = null;
        }
        if (initTask != null) {
            initTask.cancel(true);
            initTask = null;
        }
        if (shootTask != null) {
            shootTask.cancel(true);
            shootTask = null;
        }
        if (setHdrTask != null) {
            setHdrTask.cancel(true);
            setHdrTask = null;
        }
        if (setImageSizeTask != null) {
            setImageSizeTask.cancel(true);
            setImageSizeTask = null;
        }
        for (LoadPhotoTask t : downloadTaskMap.values()) {
            t.cancel(true);
        }
        downloadTaskMap.clear();
        fileIds.clear();
    }

    /**
     * Keeps only the text after the last separator, e.g. "100FOLDER/IMG_0001.JPG" gives
     * "IMG_0001.JPG"; an id without a separator is returned unchanged.
     */
    public String getFilename(String fileId) {
        int slash = fileId.lastIndexOf(File.separator);
        if (slash != -1) {
            fileId = fileId.substring(slash + 1);
        }
        return fileId;
    }

    public CameraFragment.Callback getCallback() {
        return callback;
    }

    public ImageSize getCameraImageSize() {
        return cameraImageSize;
    }

    public DeviceInfo getDeviceInfo() { return deviceInfo; }

    /**
     * The error dialog is stored in progressDialog, so hideProgress and stopPreview also dismiss
     * it, and a later showProgress updates its message instead of creating a progress dialog while
     * the field still holds it.
     */
    public void displayError(final String errorMessage) {
        if (!isAdded()) return;
        //hides the progress dialog
        hideProgress();
        //display error
        progressDialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.camera360)
                .setMessage(errorMessage)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                       @Override
                                       public void onClick(DialogInterface dialog, int which) {
                                           dialog.dismiss();
                                       }
                                   }
                )
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (getActivity() != null) ViewUtil.goFullScreen(getActivity().getWindow());
                    }
                })
                .show();
        //hides the navbar (can't show navbar in dialog)
        ViewUtil.goFullScreen(progressDialog.getWindow());
    }


    /**
     * Passes the error to the callback, except errors with code 23.
     *
     * @param error
     */
    public void reportError(TorriTecError error) {

        if (error.getCode() != 23 && callback != null) {
            callback.onError(error);
        }
    }

    /**
     * Called from background and main threads alike.
     */
    public void setCameraState(final CAMERA_STATE cameraState) {
        log(TAG, "setCameraState " + cameraState.toString());
        this.cameraState = cameraState;
    }

    public void setAutoConnect(boolean autoConnect) {
        isAutoConnect = autoConnect;
    }

    public void log(String tag, String message) {
        // Skips logging once the fragment is detached, and always when no callback is set.
        if (!isAdded()) return; //dont log if the caller is gone
        if (callback != null) {
            callback.log(tag + " " + message);
        }
    }

    /**
     * Opens the live MJPEG stream; on success it sets the view's source and reports the camera
     * ready, otherwise it shows and reports an error.
     */
    public class InitLivePreviewTask extends AsyncTask<Void, String, Object> {

        @Override
        public void onCancelled() {
            log(TAG, "Live Preview task cancelled");
            setCameraState(CAMERA_STATE.IDLE);
            hideProgress();
            super.onCancelled();
            stopMjpegView();
        }

        @Override
        protected void onPostExecute(Object param) {
            // Sets IDLE before the isAdded check, so the state resets even after detach.
            setCameraState(CAMERA_STATE.IDLE);
            if (!isAdded()) return;

            if (param != null && !(param instanceof String)) {
                if (param instanceof MJpegInputStream) {
                    log(TAG, "Got live preview stream");
                    hideProgress();

                    mJpegView.setSource((MJpegInputStream) param);

                    if (callback != null) {
                        callback.onCameraReady(null, true);
                    }
                }

            } else {
                // doInBackground returns only a stream or null, so in practice this branch runs
                // with null and shows the generic start error.
                String errorMessage = (String) param;
                log(TAG, "Start live preview error error " + errorMessage);
                if (param == null) {
                    errorMessage = getString(R.string.error_starting_live_preview);
                }
                //no amount of retries is helping, show the dialog.
                displayError(errorMessage);
                reportError(new TorriTecError(TorriTecErrorCode.CAMERA360_ERROR, errorMessage));

            }
        }

        @Override
        protected Object doInBackground(Void... voids) {
            // PREVIEWING is set first so the preview error listener does not start a second task
            // while this one runs.
            setCameraState(CAMERA_STATE.PREVIEWING);

            if (!isAdded()) return null;

            publishProgress(getString(R.string.starting_live_preview));
            HttpConnector oscHttpConnector = new HttpConnector(cameraIpAddress, cameraApiLevel, httpConnectorListener);

            MJpegInputStream mJpegInputStream = null;

            // Up to MAX_RETRY_COUNT attempts, 500 ms apart, so about 10 seconds of waiting plus
            // request time before giving up.
            for (int i = 0; i < MAX_RETRY_COUNT; i++) {

                if (isCancelled()) {
                    break;
                }

                log(TAG, "Start live preview attempt #" + i);

                try {
                    InputStream previewInputStream = oscHttpConnector.getLivePreview();
                    mJpegInputStream = new MJpegInputStream(previewInputStream, mjisListener);
                    break;
                } catch (Exception e) {
                    //just try again
                    try {
                        // cancel(true) interrupts this sleep; the exception is swallowed and the
                        // isCancelled check at the top of the loop ends it.
                        Thread.sleep(500);
                    } catch (InterruptedException ignored) {  ignored.printStackTrace(); }
                }
            }

            if (mJpegInputStream != null) {
                return mJpegInputStream;
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // allowCancel is false, so cancelling this dialog stops the preview entirely.
            showProgress(values[0], false);
        }
    }

    /**
     * Fetches device info with up to MAX_RETRY_COUNT attempts, a new connector for each and no
     * delay between them; a null result becomes a camera access error.
     */
    public class GetDeviceInfoTask extends AsyncTask<Void, String, DeviceInfo> {

        @Override
        public void onCancelled() {
            setCameraState(CAMERA_STATE.IDLE);
            log(TAG, "Device info task cancelled");
            hideProgress();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(DeviceInfo deviceInfo) {

            // On success this continues the chain with onDeviceInfo, which sets cameraApiLevel,
            // and then the image size task.
            setCameraState(CAMERA_STATE.IDLE);
            hideProgress();

            log(TAG, "Got device info " + (deviceInfo != null ? deviceInfo.toString() : null));

            if (deviceInfo == null) {
                String error = getString(R.string.error_camera_access);
                displayError(error);
                reportError(new TorriTecError(TorriTecErrorCode.CAMERA360_ERROR, error));
            } else {
                onDeviceInfo(deviceInfo);
                setImageSizeDeviceOption();
            }
        }

        @Override
        protected DeviceInfo doInBackground(Void... voids) {
            setCameraState(CAMERA_STATE.GETTING_INFO);

            if (isAdded()) {
                publishProgress(getString(R.string.connecting_to_camera));
            }

            DeviceInfo deviceInfo = null;
            HttpConnector oscHttpConnector;

            for (int i = 0; i < MAX_RETRY_COUNT; i++) {
                log(TAG, "Get device info attempt #" + i);
                oscHttpConnector = new HttpConnector(cameraIpAddress);
                deviceInfo = oscHttpConnector.getDeviceInfo();
                if (deviceInfo != null) break;
            }
            return deviceInfo;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            showProgress(values[0], false);
        }
    }

    /**
     * Runs the capture over HTTP; the CaptureListener gathers the resulting file ids and starts
     * the downloads once the camera reports completion.
     */
    public class ShootTask extends AsyncTask<Void, Void, HttpConnector.OscResult> {

        @Override
        public void onCancelled() {
            log(TAG, "Shoottask cancelled");
            setCameraState(CAMERA_STATE.IDLE);
            super.onCancelled();
        }

        public class CaptureListener implements HttpEventListener {

            /**
             * Shadows the fragment's fileIds list; being a set, it drops an id reported both as
             * the main id and among the additional ids.
             */
            private final Set<String> fileIds = new HashSet<>();

            @Override
            public void onObjectChanged(String fileId, String[] additionalIdsArray) {
                log(TAG, "File id: " + fileId);
                fileIds.add(fileId);
                for (String id : additionalIdsArray) {
                    log(TAG, "FileGroup id: " + id);
                    fileIds.add(id);
                }
            }

            @Override
            public void onCheckStatus(boolean newStatus) {
                //not needed
            }

            @Override
            public void onCompleted() {

                log(TAG, "Capture completed");

                if (isAdded()) {
                    // Runs on the UI thread so downloadTaskMap is touched only there; downloads
                    // left from an earlier capture are cancelled first, and a cancelled ShootTask
                    // starts no new ones.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (LoadPhotoTask task : downloadTaskMap.values()) {
                                task.cancel(true);
                            }
                            downloadTaskMap.clear();
                            if (isCancelled()) return;
                            onCaptureCompleted(fileIds);
                        }
                    });
                }
            }

            @Override
            public void onError(final String err) {
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            reportError(new TorriTecError(TorriTecErrorCode.CAMERA360_ERROR, err));
                        }
                    });
                }
            }
        }

        /**
         * Cancels a pending live preview start so it does not compete with the downloads, then
         * records each id and starts one LoadPhotoTask per id.
         */
        public void onCaptureCompleted(final Set<String> fileIds) {

            if (initTask != null) {
                initTask.cancel(true);
            }

            for (String fileId : fileIds) {
                log(TAG, "onCaptureCompleted fileId " + fileId);
                OpenSphericalCameraFragment.this.fileIds.add(fileId);
                LoadPhotoTask task = new LoadPhotoTask(fileId);
                downloadTaskMap.put(fileId, task);
                task.execute();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // allowCancel is true, so cancelling during capture or download calls startPreview.
            if (isAdded()) showProgress(getString(R.string.processing_photo), true);
        }

        @Override
        protected HttpConnector.OscResult doInBackground(Void... voids) {
            setCameraState(CAMERA_STATE.CAPTURING);

            CaptureListener listener = new CaptureListener();
            // Device info has not been fetched yet, so the capture cannot be built.
            if (cameraApiLevel == null) {
                return HttpConnector.OscResult.FAIL_CAMERA_DISCONNECTED;
            } else {
                HttpConnector oscHttpConnector = new HttpConnector(cameraIpAddress, cameraApiLevel, httpConnectorListener);
                oscHttpConnector.setHdrMode(isHdrEnabled);
                oscHttpConnector.setHdrOptions(hdrOptions);
                oscHttpConnector.setHdrLabel(getHdrLabel());
                log(TAG, "Capturing picture");
                return oscHttpConnector.takePicture(listener);
            }
        }

        @Override
        protected void onPostExecute(HttpConnector.OscResult result) {
            log(TAG, "Shoottask result " + result.toString());
            setCameraState(CAMERA_STATE.IDLE);
            hideProgress();

            // The shown message nests the OscResult text inside the capture error string.
            if (result != HttpConnector.OscResult.SUCCESS && isAdded()) {
                String error = getString(R.string.error_capturing_picture, getString(getMessageResIdForOscResult(result)));
                TorriTecError torriTecError = new TorriTecError(TorriTecErrorCode.CAMERA360_ERROR, error);
                reportError(torriTecError);
                displayError(error);
            }
        }

    }

    /**
     * Downloads one file by id into the temp directory under its filename, shows percent progress,
     * and optionally deletes the file on the camera.
     */
    public class LoadPhotoTask extends AsyncTask<Void, Integer, ImageData> {

        private final String fileId;

        /**
         * Stays 0 until onTotalSize runs, and no progress is published before then.
         */
        private long fileSize;
        private long receivedDataSize = 0;

        public LoadPhotoTask(String fileId) {
            this.fileId = fileId;
        }

        @Override
        public void onCancelled() {
            log(TAG, "LoadPhotoTask cancelled");
            setCameraState(CAMERA_STATE.IDLE);
            super.onCancelled();
            hideProgress();
        }

        @Override
        protected void onPostExecute(ImageData imageData) {
            setCameraState(CAMERA_STATE.IDLE);
            hideProgress();
            // A failed download has its temp file removed; whichever task empties the map triggers
            // onDownloadsCompleted, e.g. the third of three ids to finish.
            if (imageData == null) new File(getTempDir() + File.separator + getFilename(fileId)).delete();
            downloadTaskMap.remove(fileId);
            if (downloadTaskMap.isEmpty()) {
                onDownloadsCompleted();
            }
        }

        @Override
        protected ImageData doInBackground(Void... voids) {
            setCameraState(CAMERA_STATE.DOWNLOADING);

            try {
                HttpConnector oscHttpConnector = new HttpConnector(cameraIpAddress, cameraApiLevel, httpConnectorListener);
                ImageData img = oscHttpConnector.getImage(fileId, new HttpDownloadListener() {
                    @Override
                    public void onDataReceived(int bytesCount) {
                        if (isCancelled()) return;
                        receivedDataSize += bytesCount;
                        if (fileSize != 0) {
                            // Multiplies in long before dividing: 1,500,000 bytes of 3,000,000
                            // gives 150,000,000 / 3,000,000 = 50.
                            int progress = (int) (100 * receivedDataSize / fileSize);
                            publishProgress(progress);
                        }
                    }

                    @Override
                    public void onTotalSize(long totalSize) {
                        fileSize = totalSize;
                    }
                });

                // Checked after the transfer so a task cancelled mid-download writes nothing.
                if (isCancelled()) return null;

                ImageData saveToFileImg = saveToFile(img);

                //if flag for deleting set, delete file on camera using API.
                if (deleteFileAfterDownload && img != null && img.getRawData() != null) {
                    log(TAG, "deleting file off camera " + fileId);
                    oscHttpConnector.deleteFile(fileId, new HttpEventListener() {
                        @Override
                        public void onCheckStatus(boolean newStatus) {
                        }

                        @Override
                        public void onObjectChanged(String latestObjectId, String[] additionalObjectIds) {
                        }

                        @Override
                        public void onCompleted() {
                            log(TAG, "DELETED FILE " + fileId);
                        }

                        @Override
                        public void onError(String errorString) {
                        }
                    });
                }

                return saveToFileImg;
            } catch (Throwable ignored ) {
                ignored.printStackTrace();
                getCallback().onError(new TorriTecError(TorriTecErrorCode.IO_ERROR, getString(R.string.error_save_file), ignored));
                return null;
            }
        }

        /**
         * Creates the file even when img or its data is null, leaving it empty; the stream is
         * closed in finally whether or not the write fails.
         */
        public ImageData saveToFile(ImageData img) throws Exception {
            File tempDir = new File(getTempDir());

            if (!tempDir.exists()) tempDir.mkdirs();

            String imageName = getFilename(fileId);
            String jpgFilename = getTempDir() + File.separator + imageName;
            File saveFile = new File(jpgFilename);
            FileOutputStream fileOutputStream = new FileOutputStream(saveFile);
            try {
                if (img != null && img.getRawData() != null) {
                    fileOutputStream.write(img.getRawData(), 0, img.getRawData().length);
                }
            } finally {
                fileOutputStream.close();
            }
            return img;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (isAdded()) {
                // allowCancel is true, so cancelling during download calls startPreview.
                showProgress(getString(R.string.downloading_photo, values[0]), true);
            }
        }
    }

    /**
     * Sets HDR, then reads the option back, repeating up to MAX_RETRY_COUNT times until the camera
     * reports "hdr" or "off" as requested; the result of the last setHdr call is returned.
     */
    public class SetHdrTask extends AsyncTask<Void, Void, HttpConnector.OscResult> {

        @Override
        public void onCancelled() {
            log(TAG, "SetHdrTask cancelled");
            super.onCancelled();
        }

        @Override
        protected HttpConnector.OscResult doInBackground(Void... voids) {

            // Returns null when detached; onPostExecute then shows no error but still continues
            // the chain.
            if (!isAdded()) return null;

            HttpConnector cameraConnector = new HttpConnector(cameraIpAddress, cameraApiLevel, httpConnectorListener);

            HttpConnector.OscResult result = HttpConnector.OscResult.FAIL_DEVICE_BUSY;

            //double check the HDR options are set
            for (int i = 0; i < MAX_RETRY_COUNT; i++) {
                log(TAG, "SetHdr attempt #" + i);
                result = cameraConnector.setHdr(isHdrEnabled, hdrOptions, hdrLabel);

                // The key read back is hdrLabel when set, else FILTER for API level 1 and HDR
                // otherwise; unboxing cameraApiLevel needs onDeviceInfo to have set it.
                String correctHdrWritable = hdrLabel != null
                        ? hdrLabel
                        : cameraApiLevel == 1 ? FILTER : HDR;
                JSONObject options = cameraConnector.getDeviceOptions(correctHdrWritable);
                try {
                    String value = options.getString(correctHdrWritable);
                    String hdrState = isHdrEnabled ? HDR : OFF;
                    if (hdrState.equals(value)) {
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(HttpConnector.OscResult result) {

            // A failure is only shown; the chain still continues to the live preview.
            if (result != HttpConnector.OscResult.SUCCESS && isAdded()) {
                displayError(getString(getMessageResIdForOscResult(result)));
            }

            onSetOptionsCompleted();
        }

    }

    /**
     * Sets the image size and reads it back up to MAX_RETRY_COUNT times; when the camera reports
     * another size, that size is adopted and requested on the next pass.
     */
    public class SetImageSizeTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public void onCancelled() {
            log(TAG, "SetImageSizeTask cancelled");
            super.onCancelled();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            if (!isAdded()) return null;

            HttpConnector cameraConnector = new HttpConnector(cameraIpAddress, cameraApiLevel, httpConnectorListener);

            boolean set = false;

            //double check the image size is set
            for (int i = 0; i < MAX_RETRY_COUNT; i++) {

                log(TAG, "SetImageSize attempt #" + i);

                cameraConnector.setImageSize(cameraImageSize);

                ImageSize currentImageSize = cameraConnector.getImageSize();
                if (currentImageSize != null) {
                    // Compares with ==. Example: requesting A while the camera reports B sets
                    // cameraImageSize to B; the next pass requests B, reads B back and succeeds,
                    // so success can mean a size other than the one first requested.
                    if (currentImageSize == cameraImageSize) {
                        set = true;
                        break;
                    } else {
                        cameraImageSize = currentImageSize;
                    }
                }
            }

            return set;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            log(TAG, "SetImageSize success? " + success);
            // The warning names the current cameraImageSize, and HDR setup follows whether or not
            // the size was confirmed.
            if (!Boolean.TRUE.equals(success) && isAdded()) {

                displayError(getString(R.string.warning_set_image_size, cameraImageSize.getStringValue()));
            }

            setHdrDeviceOption();
        }
    }
}
