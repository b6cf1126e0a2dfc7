/*
 * Animates a view transform over one second between two Transform values. The caller assigns
 * startTransform, endTransform, interpolator and startTimeMillis. Each frame, getElapsedProgress
 * turns the time since startTimeMillis into a progress ratio, and interpolate uses that ratio to
 * build the current Transform. Once the ratio reaches 1, getElapsedProgress resets the start time
 * to -1, meaning idle. interpolate then returns the end values and clears all four fields, so a
 * new animation needs them set again.
 */
package app.player.viewport;

import android.view.animation.Interpolator;

import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.insta360.basemedia.log.MediaLogger;

/**
 * 视角变换的插值工具：持有起始/目标 Transform 与插值器，按进度输出当前帧的 Transform。
 */
public final class TransformAnimator {
    public Transform endTransform;
    public Interpolator interpolator;
    public Transform startTransform;
    /**
     * -1 means no animation is running; both methods write it back to -1 once progress reaches 1.
     */
    public long startTimeMillis = -1L;

    /**
     * Below 1, each of the five components is blended as start plus (end minus start) times the
     * interpolated fraction. For example, yaw 10 to 30 at fraction 0.5 gives 20. All three object
     * fields must be non-null here.
     */
    public final Transform interpolate(float ratio) {
        Transform out;
        if (ratio < 1.0f) {
            float t = interpolator.getInterpolation(ratio);
            float yaw = (endTransform.getYaw() - startTransform.getYaw()) * t + startTransform.getYaw();
            float pitch = (endTransform.getPitch() - startTransform.getPitch()) * t + startTransform.getPitch();
            float roll = (endTransform.getRoll() - startTransform.getRoll()) * t + startTransform.getRoll();
            float distance = (endTransform.getDistance() - startTransform.getDistance()) * t + startTransform.getDistance();
            float fov = (endTransform.getFov() - startTransform.getFov()) * t + startTransform.getFov();
            out = new Transform(yaw, pitch, roll, distance, fov);
        } else {
            float yaw = endTransform.getYaw();
            float pitch = endTransform.getPitch();
            float roll = endTransform.getRoll();
            float distance = endTransform.getDistance();
            float fov = endTransform.getFov();
            out = new Transform(yaw, pitch, roll, distance, fov);
            startTimeMillis = -1L;
            startTransform = null;
            endTransform = null;
            interpolator = null;
        }
        return out;
    }

    /** 返回自动画开始经过的秒数作为进度，-1 表示动画未进行；进度达到 1 时结束动画。 */
    public final float getElapsedProgress() {
        if (startTimeMillis == -1L) {
            return -1.0f;
        }
        // For example, 250 ms elapsed gives 0.25, and progress reaches 1 after 1000 ms.
        float ratio = (System.currentTimeMillis() - startTimeMillis) * 1.0f / 1000;
        if (ratio >= 1.0f) {
            startTimeMillis = -1L;
        }
        return ratio;
    }

    static {
        MediaLogger.getLogger(TransformAnimator.class);
    }
}
