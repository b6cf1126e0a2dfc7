/*
 * Small logging helpers: buildMessage joins five strings into a StringBuilder left open for
 * further appends, and appendStatus adds a capture status and logs it via sw.
 */
package app.template.blender.io;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.log.CameraLogger;

public final class MessageBuilderHelper {

    public static StringBuilder buildMessage(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder(s1).append(s2).append(s3).append(s4).append(s5);
    }

    public static void appendStatus(StringBuilder sb, BaseCamera.CaptureStatus status, CameraLogger logger) {
        sb.append(status);
        logger.sw(sb.toString());
    }
}
