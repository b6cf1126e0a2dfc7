/*
 * Relays preview callbacks for video frames, exposure values and gyro samples to the listener
 * stored on a camera controller. Data passes only while the controller's OooOo0o status equals
 * PreviewStatus.OPENED, and is dropped silently otherwise. Both the status and the listener are
 * read on each callback, so a change on the controller takes effect at the next callback.
 */
package app.camera.options;

import com.melsatra.camera.listener.ICameraPreviewListener;
import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.camera.BaseCameraController;
import com.melsatra.onestream.Gyro.OneGyroField;

import java.util.List;

public final class CameraPreviewRelay implements ICameraPreviewListener
{
    public final BaseCameraController camera;

    public CameraPreviewRelay (BaseCameraController controller)
    {
        this .camera = controller;
    }

    @Override
    public final void
    onVideoData (byte[] frame, int width, int height, long timestamp)
    {
        if (this.camera.OooOo0o != BaseCamera.PreviewStatus.OPENED)
        { return; }

        // The listener is read once into a local so that the null check and the call use the same
        // reference.
        BaseCameraController.IPreviewStatusChangedListener listener = this.camera.OoooO0O;

        if (listener != null)
        { listener .onVideoData(frame, width, height, timestamp); }
    }

    @Override
    public final void
    onExposureData (double value, long timestamp)
    {
        if (this.camera.OooOo0o != BaseCamera.PreviewStatus.OPENED)
        { return; }

        BaseCameraController.IPreviewStatusChangedListener listener = this.camera.OoooO0O;

        if (listener != null)
        { listener .onExposureData(value, timestamp); }
    }

    @Override
    public final void
    onGyroData (List<OneGyroField> fields)
    {
        if (this.camera.OooOo0o != BaseCamera.PreviewStatus.OPENED)
        { return; }

        BaseCameraController.IPreviewStatusChangedListener listener = this.camera.OoooO0O;

        if (listener != null)
        { listener .onGyroData(fields); }
    }
}
