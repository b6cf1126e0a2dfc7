/*
 * Adapts BLE scan events into the state and listener of one BaseCamera. A scan start moves
 * scanState to STARTING, or to IDLE if the start failed. Each found device is passed on only if it
 * has a name and a MAC. Finishing the scan returns the state to IDLE. The camera's scanListener is
 * read at every event and may be null.
 */
package app.camera.options;

import android.text.TextUtils;

import com.melsatra.camera.listener.IBleScanListener;
import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * BLE 扫描回调适配器
 */
public final class CameraBleScanListener implements IBleScanListener {

    public final BaseCamera camera;

    public CameraBleScanListener(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onScanStarted(boolean success) {
        if (success) {
            camera.scanState = BaseCamera.ScanState.STARTING;
            if (camera.scanListener != null) {
                camera.scanListener.onScanStartSuccess();
            }
        } else {
            camera.scanState = BaseCamera.ScanState.IDLE;
            if (camera.scanListener != null) {
                camera.scanListener.onScanStartFail();
            }
        }
    }

    @Override
    public void onScanning(BleDevice bleDevice) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so a device missing
        // either value is dropped without any callback.
        if (TextUtils.isEmpty(bleDevice.mCachedName) || TextUtils.isEmpty(bleDevice.mCachedMac)) {
            return;
        }
        if (camera.scanListener != null) {
            camera.scanListener.onScanning(bleDevice);
        }
    }

    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {
        camera.scanState = BaseCamera.ScanState.IDLE;
        if (camera.scanListener != null) {
            camera.scanListener.onScanFinish(scanResultList);
        }
    }
}
