/*
 * Groups the plain data types the single-target trackers exchange with native code. TrackInfo
 * carries setup settings and an optional target rectangle, TrackResult carries per-frame output,
 * and the nested constant classes name status codes, smoothing modes, result states and tracker
 * kinds. No type holds logic beyond field access and logging. The field defaults on TrackInfo
 * apply whenever a caller leaves them unset.
 */
package com.melsatra.algorithm;

import android.util.Log;

import com.melsatra.graphicpath.render.base.BaseCameraController;

public final class SingleTargetTrackInfo {

    /**
     * Status codes: SUCCESS is zero, the prepare, init and update codes are negative, and the
     * size-related codes are small positive values.
     */
    public static final class TrackErrorCode {
        public static final int SUCCESS = 0;
        public static final int PREPARE_ERROR = -1000;
        public static final int INIT_ERROR = -1001;
        public static final int UPDATE_RECOVERY = -1003;
        public static final int UPDATE_FINISH = -1004;
        public static final int INVALID_XFS_SIZE = 5;
        public static final int INVALID_KERNEL_SIZE = 6;
        public static final int INVALID_FEATURE_SIZE = 7;

        public TrackErrorCode() {
        }
    }

    /**
     * Setup bundle read by SingleTargetOfflineTrack.init; a null mSingleTargetRect makes that
     * method send trackPointX and trackPointY instead of a rectangle.
     */
    public static final class TrackInfo {

        public String modelPath;
        public String cfgFile;
        public BaseCameraController baseCameraController;
        public String detectorPath;
        public String ballDetectorPath;
        public String skeletonDetectorPath;
        public String skeletonCachePath;
        public int trackType;

        /**
         * Optional target box; when set, it takes precedence over the track point in
         * SingleTargetOfflineTrack.init.
         */
        public SingleTargetRect  mSingleTargetRect;


        /**
         * The offscreen size defaults to 300 by 300 and is passed as the offscreen width and
         * height of native setup.
         */
        public int offscreenWidth = 300;
        public int offscreenHeight = 300;
        /**
         * Detector category name sent to native setup; it defaults to person.
         */
        public String detectName = "person";
        /**
         * FOV bounds and starting value stay at 0 unless the caller sets them; updateFov is passed
         * next to them.
         */
        public float minFov;
        public float maxFov;
        public float currentFov;
        public boolean updateFov = true;
        /**
         * Track point, used only when no rectangle is set; both coordinates default to 0.5.
         */
        public float trackPointX = 0.5F;
        public float trackPointY = 0.5F;
        /**
         * Defaults to NORMAL_SMOOTH, which is the value 2 in SMOOTH_TYPE.
         */
        public int smoothType = SMOOTH_TYPE.NORMAL_SMOOTH;
        /**
         * Defaults for new-person handling and detector input: off, detect type 0 and a 300 by 300
         * detect size.
         */
        public boolean newPersonTrack = false;

        public int detectType = 0;
        public int detectWidth = 300;
        public int detectHeight = 300;
        public float targetRatio = 0.5F;
        public TrackInfo() {
        }

        /**
         * Target box handed to nativeInit2 as x, y, width, height and conincideRate, matching the
         * double parameters of that native call.
         */
        public static final class SingleTargetRect {
            public double conincideRate = 0.8999999761581421D;
            public double x;
            public double y;
            public double width;
            public double height;

            public SingleTargetRect() {
            }
        }

        /**
         * Smoothing levels accepted as smoothType, running from 0 for none up to 2.
         */
        public static final class SMOOTH_TYPE {
            public static final int NO_SMOOTH = 0;
            public static final int LOWEST_SMOOTH = 1;
            public static final int NORMAL_SMOOTH = 2;

            public SMOOTH_TYPE() {
            }
        }
    }

    /**
     * Per-frame output object that the trackers pass to their native initTrack and track calls.
     * The getters return the stored arrays themselves, so changes to a returned array show up in
     * this object.
     */
    public static final class TrackResult {
        private long frameNo;
        private int state;
        private double srcTime;
        private float fov;
        private float[] rect;
        private float[] smoothQuat;
        private float[] smoothSpherePosition;
        private float[] unsmoothQuat;
        private float[] unsmoothSpherePosition;
        private float[] smoothBottonMiddlePosition;
        private float[] unsmoothBottonMiddlePosition;

        public TrackResult() {
        }

        public long getFrameNo() {
            return this.frameNo;
        }

        public int getState() {
            return this.state;
        }

        public double getSrcTime() {
            return this.srcTime;
        }

        public float getFov() {
            return this.fov;
        }

        public float[] getRect() {
            return this.rect;
        }

        public float[] getSmoothBottonMiddlePosition() {
            return this.smoothBottonMiddlePosition;
        }

        public float[] getUnsmoothBottonMiddlePosition() {
            return this.unsmoothBottonMiddlePosition;
        }

        public float[] getSmoothQuat() {
            return this.smoothQuat;
        }

        public float[] getUnsmoothQuat() {
            return this.unsmoothQuat;
        }

        public float[] getSmoothSpherePosition() {
            return this.smoothSpherePosition;
        }

        public float[]  getUnsmoothSpherePosition() {
            return this.unsmoothSpherePosition;
        }

        public void setFrameNo(long frameNo) {
            this.frameNo = frameNo;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setSrcTime(double srcTime) {
            this.srcTime = srcTime;
        }

        public void setFov(float fov) {
            this.fov = fov;
        }

        public void setRect(float[] rect) {
            this.rect = rect;
        }

        public void setSmoothBottonMiddlePosition(float[] sphereMiddlePosition) {
            this.smoothBottonMiddlePosition = sphereMiddlePosition;
        }

        public void setUnsmoothBottonMiddlePosition(float[] unsmoothBottonMiddlePosition) {
            this.unsmoothBottonMiddlePosition = unsmoothBottonMiddlePosition;
        }

        public void setSmoothQuat(float[] smoothQuat) {
            this.smoothQuat = smoothQuat;
        }

        public void setUnsmoothQuat(float[] unsmoothQuat) {
            this.unsmoothQuat = unsmoothQuat;
        }

        public void setSmoothSpherePosition(float[]  smoothSpherePosition) {
            this.smoothSpherePosition = smoothSpherePosition;
        }

        public void setUnsmoothSpherePosition(float[] unsmoothSpherePosition) {
            this.unsmoothSpherePosition = unsmoothSpherePosition;
        }

        /**
         * Reads fixed indices: rect and both quaternions need at least four entries, both sphere
         * positions need at least three, and none may be null, or the call throws.
         */
        public void printInfo() {
            Log.i("arvbmg", "state " + this.state + " srcTime " + this.getSrcTime() + " fov " + this.getFov() + " rect (" + this.getRect()[0] + "," + this.getRect()[1] + "," + this.getRect()[2] + "," + this.getRect()[3] + " " + "smoothQuat (" + this.getSmoothQuat()[0] + "," + this.getSmoothQuat()[1] + "," + this.getSmoothQuat()[2] + "," + this.getSmoothQuat()[3] + ") unsmoothQuat (" + this.getUnsmoothQuat()[0] + "," + this.getUnsmoothQuat()[1] + "," + this.getUnsmoothQuat()[2] + "," + this.getUnsmoothQuat()[3] + ")" + " smoothSpherePosition (" + this.smoothSpherePosition[0] + "," + this.smoothSpherePosition[1] + "," + this.smoothSpherePosition[2] + ")" + " unsmoothSpherePosition (" + this.unsmoothSpherePosition[0] + "," + this.unsmoothSpherePosition[1] + "," + this.unsmoothSpherePosition[2] + ")");
        }

        /**
         * Named values for the state field read through getState.
         */
        public static final class TrackState {
            public static final int TRACK_SUCCESS = 0;
            public static final int TRACK_NEW_PERSON_RECOVERY = 1;

            public TrackState() {
            }
        }
    }

    /**
     * Tracker kind identifiers, numbered 1 through 8 with no zero value.
     */
    public static final class TrackType {
        public static final int STAPLE_LT_BASIC = 1;
        public static final int SIAMRPN_LT_BASIC = 2;
        public static final int STAPLE_LT_PERSON = 3;
        public static final int DETECT_LT_PERSON = 4;
        public static final int STAPLE_ST_BASIC = 5;
        public static final int SIAMRPN_ST_BASIC = 6;
        public static final int SIAMRPN_BALL_BASIC = 7;
        public static final int SIAMRPN_HEAD_BASIC = 8;

        public TrackType() {
        }
    }
}
