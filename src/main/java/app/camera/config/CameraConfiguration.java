/*
 * Supplies the camera library's CameraManager with a fixed policy. It declares a set list of
 * supported camera types, and it returns empty lists for activation checks, forbidden cameras and
 * authorization cameras. Authorization and saving of preview stream and gyro data are both turned
 * off. When cameras are opened, those on a different connection type are destroyed. A VPN check
 * reads the network state through the ConnectivityManager taken from CameraModule's application
 * context.
 */
package app.camera.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.melsatra.insta360.basecamera.CameraModule;
import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.camera.CameraManager;
import com.melsatra.insta360.basecamera.camera.CameraType;
import com.melsatra.insta360.basecamera.camera.check.ICameraCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Camera configuration
 */
public final class CameraConfiguration implements CameraManager.IConfiguration {

    /**
     * Set the list of activation related validation items for cameras.
     */
    @Override
    public List<ICameraCheck> getCameraCheckActivationList(String SerialNumber, BaseCamera.ConnectType connectType) {
        // No activation checks
        return new ArrayList<ICameraCheck>();
    }

    @Override
    public List<CameraType> getSupportCamera() {
        // Arrays.asList returns a fixed-size list, so a caller that adds or removes types gets an
        // UnsupportedOperationException.
        return Arrays.asList(CameraType.NANOS, CameraType.AKIKO, CameraType.ONERS, CameraType.ONEX, CameraType.ONEX2, CameraType.GO2, CameraType.DRONE,CameraType.X3);
    }

    @Override
    public List<CameraType> getForbidActiveCamera() {
        return new ArrayList<CameraType>();
    }

    @Override
    public boolean isAuthorized(String type) {
        // Every type string is reported as unauthorized.
        return false;
    }

    @Override
    public List<CameraType> getAuthorizationCamera() {
        return new ArrayList<CameraType>();
    }

    /**
     * Checks whether any of the current networks is a VPN.
     *
     * @return true if a VPN network is present
     */
    @Override
    public boolean isVpnEstablishedByOtherApp() {
        // Any Throwable, such as a missing context or a denied system call, is printed and turns
        // the answer into false.
        try {
            boolean IS_VPN = false;
            final ConnectivityManager connectivityManager = (ConnectivityManager) CameraModule.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                final Network[] networks = connectivityManager.getAllNetworks();
                for (final Network network : networks) {
                    // Networks with no NetworkInfo are skipped, and the first network of type
                    // TYPE_VPN ends the loop with true.
                    final NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_VPN) {
                        IS_VPN = true;
                        return IS_VPN;
                    }
                }
            }
            return IS_VPN;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onOpenCamera(BaseCamera.ConnectType connectType, List<BaseCamera> cameras) {
        // Only cameras on the requested connection type survive, so opening over WIFI with a WIFI
        // camera and a USB camera in the list destroys the USB one.
        for (BaseCamera baseCamera : cameras) {
            if (baseCamera.getConnectType() != connectType) {
                CameraManager.getInstance().destroyCamera(baseCamera);
            }
        }
        // The open is accepted in every case.
        return true;
    }

    @Override
    public boolean savePreviewStreamAndGyroData() {
        return false;
    }
}
