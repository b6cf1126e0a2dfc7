/*
 * Turns the sensor filter's predicted head pose into a Quaternionf for the player by remapping
 * axes, turning about Y for the display rotation, and optionally rebuilding the result from Euler
 * angles with a fixed roll. setTracking(true) starts the SensorOrientationTracker and enables
 * getOrientation; while disabled, getOrientation returns the last stored orientation instead.
 * After a reset, getOrientation eases from its previous result toward the new pose for
 * resetCountdown calls. destroy stops the tracker and nulls the working buffers, so no enabled
 * getOrientation call may follow it.
 */
package app.stabilizer;

import app.player.video.VideoViewRef;

import android.content.Context;
import android.opengl.Matrix;
import android.util.Log;

import com.melsatra.insbase.joml.Matrix4f;
import com.melsatra.insbase.joml.Quaternionf;
import com.melsatra.insbase.joml.Vector3f;
import com.melsatra.insta360.basemedia.log.MediaLogger;

import kotlin.collections.SetsKt__SetsKt;

public final class HeadTrackerController {

    public static final MediaLogger logger = MediaLogger.getLogger(HeadTrackerController.class);

    private static final String TAG = "HeadTrackerController";

    /**
     * Shared by every instance: the constructor and destroy move the instance count, and
     * setTracking and destroy move the tracking count.
     */
    public static int sInstanceCounter;
    public static int sEnableCounter;

    /**
     * Column-major 4x4 GL buffer that receives the predicted filter matrix times rotationOffset;
     * it is reused on every call.
     */
    public float[] rotationMatrix;
    public Matrix4f poseMatrix;
    public Quaternionf orientation;
    public boolean enabled;
    public final Context context;
    public SensorOrientationTracker sensorTracker;
    public Quaternionf previousOrientation;

    public final int defaultOrientation = 0;
    /**
     * During reset easing, each call moves only 10% of the way from previousOrientation toward the
     * fresh pose.
     */
    public final float slerpFactor = 0.1f;

    public boolean tracking;
    public boolean eulerCorrection = true;
    public int resetCountdown = 0;
    public int resetValue;
    public double rollOffset;

    public VideoViewRef trackerService;

    public HeadTrackerController(Context c) {
        // rollOffset is passed in radians as the Z angle of rotateYXZ when eulerCorrection is on,
        // so -1 fixes the roll near -57.3 degrees.
        rollOffset = -1f;
        // Copying -1 into resetCountdown leaves it non-positive, so no easing happens unless
        // resetValue is set above zero.
        resetValue = -1;

        rotationMatrix = new float[16];
        poseMatrix = new Matrix4f();
        orientation = new Quaternionf();
        previousOrientation = new Quaternionf();
        enabled = false;
        tracking = false;

        context = c;
        if (sensorTracker == null) {
            sensorTracker = new SensorOrientationTracker(context.getApplicationContext());
        }

        sInstanceCounter++;
    }

    public void destroy() {
        try {
            if (tracking) {
                tracking = false;
                sEnableCounter--;
            }
            // Both branches stop and drop the sensor tracker; the counter only decides whether an
            // error is logged.
            if (--sInstanceCounter == 0) {
                if (sensorTracker != null) {
                    sensorTracker.stop();
                    sensorTracker = null;
                }
            } else {
                Log.e("oldtrack", "destroy when sInstanceCounter not 0");
                if (sensorTracker != null) {
                    sensorTracker.stop();
                    sensorTracker = null;
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, e.getMessage());
        }
        // After these are nulled, an enabled getOrientation would dereference null buffers.
        orientation = null;
        poseMatrix = null;
        rotationMatrix = null;
    }

    public Quaternionf getOrientation() {
        Quaternionf ret;
        if (enabled) {
            SensorOrientationTracker tracker = sensorTracker;
            float[] outGLMatrix = rotationMatrix;
            // One frame at 30 fps, added to the time since the last gyro arrival so the filter
            // predicts the pose at the next frame; for example, 10 ms since the last gyro sample
            // gives a prediction of about 0.0433 s.
            final double cadence = 0.03333333333333333;

            if (16 > outGLMatrix.length) {
                throw new IllegalArgumentException("Not enough space to write the result");
            }

            // Locks the same filter object that the sensor thread locks in onSensorChanged, so the
            // prediction never reads a half-applied update; glMatrix is also filled inside the
            // lock.
            synchronized (tracker.orientationFilter) {
                final double predictionInSec =
                        (System.nanoTime() - tracker.lastGyroTime) * 1e-9 + cadence;
                final double[] mat = tracker.orientationFilter.getPredictedGLMatrix(predictionInSec);
                for (int i = 0; i < outGLMatrix.length; ++i) {
                    tracker.glMatrix[i] = (float) mat[i];
                }
            }

            // rotationMatrix = predicted matrix × rotationOffset, so with column vectors the fixed
            // −90° X offset acts first.
            Matrix.multiplyMM(
                    outGLMatrix, 0, tracker.glMatrix, 0, tracker.rotationOffset, 0);

            final Matrix4f ws2head;
            final Matrix4f head2i360;

            poseMatrix.set(rotationMatrix);
            ws2head = poseMatrix;

            // A fixed permutation with sign flips; mulLocal multiplies its inverse onto the left
            // of the pose.
            head2i360 = new Matrix4f(
                    0f, 0f, 1f, 0f,
                    -1f, 0f, 0f, 0f,
                    0f, -1f, 0f, 0f,
                    0f, 0f, 0f, 1f);
            ws2head.mulLocal(head2i360.invert());
            // Builds the final pose by picking and negating single elements of the product, a
            // second fixed axis swap.
            poseMatrix = new Matrix4f(
                    -ws2head.m21(), ws2head.m11(), ws2head.m01(), 0F,
                    ws2head.m20(), -ws2head.m10(), -ws2head.m00(), 0F,
                    -ws2head.m22(), ws2head.m12(), ws2head.m02(), 0F,
                    0F, 0F, 0F, 1F);

            orientation.setFromNormalized(poseMatrix);

            // Display rotation in degrees from the player view, 0 by default; only 90, 180 and 270
            // change the pose, each post-multiplying a turn of that angle about local Y, and any
            // other value leaves it as is.
            int rotation = defaultOrientation;
            if (trackerService != null) {
                rotation = trackerService.view.getHeadTrackerOrientation();
            }
            SetsKt__SetsKt.IL1Iii(orientation);
            float c;
            switch (rotation) {
                case 270: {
                    c = (float) Math.toRadians(270);
                    Quaternionf v = orientation;
                    Matrix4f m = v.get(new Matrix4f());
                    m.rotate((float) c, 0, 1, 0);
                    orientation.setFromNormalized(m);
                    break;
                }
                case 180: {
                    c = (float) Math.toRadians(180);
                    Quaternionf v = orientation;
                    Matrix4f m = v.get(new Matrix4f());
                    m.rotate((float) c, 0, 1, 0);
                    orientation.setFromNormalized(m);
                    break;
                }
                case 90: {
                    c = (float) Math.toRadians(90);
                    Quaternionf v = orientation;
                    Matrix4f m = v.get(new Matrix4f());
                    m.rotate((float) c, 0, 1, 0);
                    orientation.setFromNormalized(m);
                    break;
                }
                default:
                    break;
            }
            if (orientation != null) {
                Quaternionf orientationClone = new Quaternionf();
                orientationClone.set(orientation);
                // In YXZ order, x, y and z hold the angles about X, Y and Z. With eulerCorrection
                // the quaternion becomes rotateYXZ(y, π/2 − z, rollOffset), so the Y angle is
                // kept, the Z angle moves into the X slot and the X angle is replaced by the fixed
                // roll; for example, z = π/2 gives an X angle of 0.
                Vector3f eulerAngles = orientationClone.getEulerAnglesYXZ(new Vector3f());
                float yaw = eulerAngles.z;
                if (eulerCorrection) {
                    orientationClone = new Quaternionf().rotateYXZ(
                            eulerAngles.y(),
                            (float) -(eulerAngles.z - Math.PI / 2.0),
                            (float) rollOffset
                    );
                }
                orientation.set(orientationClone);
            }

            ret = orientation;
            // While resetCountdown is positive, each call slerps from the last returned value
            // toward the current pose and then rebuilds it the same way; a countdown of 3 eases
            // the next three calls. The orientation field keeps the unsmoothed pose.
            if (resetCountdown > 0) {
                resetCountdown--;
                // ease back from the last returned orientation after a reset
                ret = new Quaternionf().set(previousOrientation).slerp(orientation, slerpFactor);
                Vector3f eulerAngles = ret.getEulerAnglesYXZ(new Vector3f());
                double yawDegrees = Math.toDegrees(-(eulerAngles.z - Math.PI / 2.0));
                double rollDegrees = Math.toDegrees(eulerAngles.x);
                if (eulerCorrection) {
                    ret = new Quaternionf().rotateYXZ(
                            eulerAngles.y(),
                            (float) -(eulerAngles.z - Math.PI / 2.0),
                            (float) rollOffset
                    );
                }
            }
            // Saved on every enabled call; it is both the starting point for easing and the value
            // returned while disabled.
            previousOrientation = ret;
            // Float.compare reports NaN as equal to NaN, unlike ==, so this catches any NaN
            // component. When one appears, a new tracker replaces the old one, is restarted if
            // tracking, and easing is re-armed.
            if (Float.compare(Float.NaN, orientation.w) == 0 ||
                    Float.compare(Float.NaN, orientation.x) == 0 ||
                    Float.compare(Float.NaN, orientation.y) == 0 ||
                    Float.compare(Float.NaN, orientation.z) == 0) {
                logger.t(new Exception("HeadTracker obtain NaN, reset"));
                resetCountdown = resetValue;
                if (sensorTracker != null && tracking) {
                    sensorTracker.stop();
                }
                sensorTracker = new SensorOrientationTracker(context);
                if (tracking) {
                    sensorTracker.start();
                }
            }
        } else {
            Log.d(TAG, "HeaderTrackerController is not enable");
            ret = previousOrientation;
        }

        return ret;
    }

    /**
     * The start branch runs only while disabled, and the stop branch only while enabled and
     * tracking. enabled always follows the argument, so a repeated setTracking(true) changes
     * nothing, and setTracking(false) without tracking only clears enabled.
     */
    public void setTracking(boolean startTracking) {
        if (startTracking && !enabled) {
            resetCountdown = resetValue;
            if (!tracking && sensorTracker != null) {
                tracking = true;
                sensorTracker.start();
                sEnableCounter++;
            }
        } else if (enabled && !startTracking && tracking && sensorTracker != null) {
            tracking = false;
            // sEnableCounter is shared by all instances; each instance stops its own tracker.
            if (--sEnableCounter != 0) {
                Log.e("oldtrack", "stopTracking sEnableCounter not 0");
            }
            if (sensorTracker != null) {
                sensorTracker.stop();
            }
            // Reset to identity, so a disabled controller returns the identity orientation until
            // tracking restarts.
            previousOrientation = new Quaternionf();
        }
        enabled = startTracking;
    }
}
