package com.torritec.sdk.camera360;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;

import com.torritec.sdk.camera360.v2.R;
import com.torritec.sdk.common.util.ViewUtil;
import com.torritec.sdk.common.view.PermissionHandlerFragment;
import com.torritec.sdk.data.error.TorriTecError;
import com.torritec.sdk.data.error.TorriTecErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class WiFiConnectionHelperBase implements WiFiConnectionHelper {

    protected static final String TAG = "com.torritec.sdk.camera360.WiFiConnectionHelperBase";
    /**
     * Exposed through getDefaultInsta360Password().
     */
    private static final String DEFAULT_INSTA360_PASSWORD = "88888888";

    private static final String X = "X";
    private static final String ONE_R_MODEL_LETTER = "R";

    /**
     * Matches SSIDs like "THETA" + non-digits + digits + ".OSC". Group 2, the digits, serves as
     * the default Theta passphrase.
     */
    private static final Pattern THETA_PATTERN = Pattern.compile("THETA(\\D+)(\\d+)\\.OSC");

    protected Context mContext;
    private Dialog mCurrentDialog;
    protected Listener listener;

    protected boolean isConnected;
    protected int mNetId = -1;
    protected int mPrevNetId = -1;
    protected boolean mAutoConnect;
    protected ConnectionCallback mConnectionCallback;
    protected WifiManager mWifiManager;

    private final List<Pattern> supportedNetworkSsidPatterns;

    /**
     * Connect and disconnect callbacks fire only on a change of the connected state, so repeated
     * broadcasts in the same state are ignored.
     */
    protected BroadcastReceiver mConnectionStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            log("mConnectionStateReceiver invoked");

            boolean oldState = isConnected;
            checkIfConnectedToDevice();

            if (oldState != isConnected) {
                log((isConnected ? "Connected to " : "Disconnected from ") + "WiFi");
                dismissCurrentDialog();

                if (mConnectionCallback != null) {
                    if (isConnected)
                        mConnectionCallback.onConnected();
                    else
                        mConnectionCallback.onDisconnected();
                }
            }
        }
    };

    public WiFiConnectionHelperBase(Context context) {
        mContext = context;
        mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        supportedNetworkSsidPatterns = new ArrayList<>();
        supportedNetworkSsidPatterns.add(THETA_PATTERN);
        // The "XR" class accepts both One X and One R hotspot names.
        supportedNetworkSsidPatterns.add(getInsta360OneDevicePattern("X" + ONE_R_MODEL_LETTER));
    }

    /**
     * Updates and returns whether this device is currently connected to a supported camera's wi-fi hotspot.
     * @return whether this device is currently connected to any supported camera's wi-fi hotspot.
     */
    public boolean checkIfConnectedToDevice() {
        if (isCurrentlyConnectedTo360Wifi()) {
            isConnected = true;
            return true;
        }

        isConnected = false;
        return false;
    }

    @Override
    public void connect(boolean autoConnect, ConnectionCallback connectionCallback, FragmentManager fragmentManager) {
        // A retry is not offered here. The button only opens the location settings, and connect()
        // must be called again afterward.
        mConnectionCallback = connectionCallback;
        boolean locationServicesEnabled = locationServicesEnabled();
        if (!locationServicesEnabled) {
            showErrorDialog(TorriTecErrorCode.LOCATION_SERVICES_DISABLED_ERROR, R.string.error_location_services_disabled, R.string.show_location_settings, new Runnable() {
                @Override
                public void run() {
                    dismissCurrentDialog();
                    mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            });
            return;
        }
        mConnectionCallback = connectionCallback;
        mAutoConnect = autoConnect;

        PermissionHandlerFragment.attach(fragmentManager)
                .requestPermissions((grantResults, permissions, requestCode) -> {
                    // The retry dialog is shown when the number of grant results differs from
                    // requestCode. The retry calls connect() again with the same arguments.
                    if (grantResults.length != requestCode) {
                        showErrorDialog(TorriTecErrorCode.PERMISSIONS_ERROR, R.string.error_permissions_required, R.string.retry, () -> connect(autoConnect, connectionCallback, fragmentManager));
                    } else {
                        // The network in use before the camera is saved, so disconnect() can
                        // switch back to it.
                        mPrevNetId = mWifiManager.getConnectionInfo().getNetworkId();
                        waitForDevice();
                    }
                }, false, getRequiredPermissions());
    }

    @Override
    public void disconnect() {
    }

    /**
     * Only a showing dialog is dismissed and cleared. A dialog that was already dismissed
     * elsewhere stays referenced, so isShowingDialog() keeps returning true for it.
     */
    public void dismissCurrentDialog() {
        if (mCurrentDialog != null && mCurrentDialog.isShowing()) {
            mCurrentDialog.dismiss();
            mCurrentDialog = null;
        }
    }

    @Override
    public Listener getListener() {
        return listener;
    }

    /**
     * The result of this method is used to check if all the currently required permissions were granted,
     * before allowing this connection helper to scan for Wi-Fi networks.
     * @return An array of permissions that this {@link WiFiConnectionHelper} won't be able to work without.
     */
    public String[] getRequiredPermissions() {
        List<String> permissions = new ArrayList<>(Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_NETWORK_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE));
        // WRITE_EXTERNAL_STORAGE has no effect from API 30 (R) onward, so it is not requested
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // From API 33 (Tiramisu), READ_MEDIA_IMAGES takes the place of READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.remove(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        }
        return permissions.toArray(new String[0]);
    }

    public boolean isAInsta360OneDeviceSsid(String wifiName) {
        return getInsta360OneDevicePattern("XR").matcher(wifiName.replaceAll("\"", "")).matches();
    }

    private boolean isAOneRSsid(String wifiName) {
        return getInsta360OneDevicePattern(ONE_R_MODEL_LETTER).matcher(wifiName.replaceAll("\"", "")).matches();
    }

    private boolean isAOneXSsid(String wifiName) {
        return getInsta360OneDevicePattern(X).matcher(wifiName.replaceAll("\"", "")).matches();
    }

    public boolean isAThetaSsid(String wifiName) {
        return THETA_PATTERN.matcher(wifiName.replaceAll("\"", "")).matches();
    }

    /**
     * SSIDs from WifiInfo come wrapped in quotes, so the quotes are stripped before matching.
     */
    public boolean isASupportedSsid(String wifiName) {
        String wifiNameNoQuotes = wifiName.replaceAll("\"", "");
        for (Pattern supportedPattern : supportedNetworkSsidPatterns) {
            if (supportedPattern.matcher(wifiNameNoQuotes).matches()) {
                return true;
            }
        }
        return false;
    }

    private boolean locationServicesEnabled() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            // The network provider is checked only when GPS is off. If the lookup throws, location
            // is treated as disabled.
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gps_enabled) {
                network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception ex) {
        }

        return gps_enabled || network_enabled;
    }

    @Override
    public boolean isConnected() {
        // Each call re-reads the connection state and updates isConnected as a side effect.
        return checkIfConnectedToDevice();
    }

    @Override
    public boolean isConnectedToAInsta360Wifi() {
        return checkIfConnectedToDevice() && isAInsta360OneDeviceSsid(mWifiManager.getConnectionInfo().getSSID());
    }

    @Override
    public boolean isConnectedToAOneRWifi() {
        return checkIfConnectedToDevice() && isAOneRSsid(mWifiManager.getConnectionInfo().getSSID());
    }

    @Override
    public boolean isConnectedToAOneXWifi() {
        return checkIfConnectedToDevice() && isAOneXSsid(mWifiManager.getConnectionInfo().getSSID());
    }

    @Override
    public boolean isConnectedToAThetaWifi() {
        return checkIfConnectedToDevice() && isAThetaSsid(mWifiManager.getConnectionInfo().getSSID());
    }

    @Override
    public boolean isCurrentlyConnectedTo360Wifi() {
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        log("Connection info: " + wifiInfo.toString());
        // The supplicant must be in the COMPLETED state. Then either the network id matches the
        // one this helper connected to, or the SSID matches a supported pattern. Because && binds
        // tighter than ||, an id of -1 falls back to the SSID check.
        return wifiInfo.getSupplicantState() == SupplicantState.COMPLETED &&
                (mNetId != -1 && wifiInfo.getNetworkId() == mNetId || isASupportedSsid(wifiInfo.getSSID()));
    }

    @Override
    public boolean isShowingDialog() {
        return mCurrentDialog != null;
    }

    public void log(String msg) {
        if (listener != null) {
            listener.log(msg);
        }
    }

    public String getDefaultInsta360Password() {
        return DEFAULT_INSTA360_PASSWORD;
    }

    public String getDefaultThetaWifiPassword(String ssid) {
        Matcher matcher = THETA_PATTERN.matcher(ssid.replaceAll("\"", ""));
        if (matcher.matches()) {
            // Returns null when the SSID is not a Theta name.
            return matcher.group(2);
        }
        return null;
    }

    public void onUserCancelled() {
        // nothing to do, for subclasses
    }

    public void setListener(Listener loger) {
        listener = loger;
    }

    /**
     * Replaces any current dialog. Dismiss reports errorCode to the callback. The positive button
     * appears only when a runnable is given, and it does not close the dialog itself.
     */
    public void showErrorDialog(final int errorCode, final int errorId, int buttonId, final Runnable runnable) {
        dismissCurrentDialog();

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext)
                .setTitle(R.string.error_title)
                .setMessage(mContext.getString(errorId))
                .setCancelable(false)
                .setNegativeButton(R.string.dismiss, (dialog, which) -> {
                    if (mConnectionCallback != null) {
                        mConnectionCallback.onError(new TorriTecError(errorCode, mContext.getString(errorId),
                                new Exception()));
                    }
                    dialog.dismiss();
                });

        if (runnable != null) {
            alert.setPositiveButton(buttonId, (dialog1, which) -> runnable.run());
        }

        mCurrentDialog = alert.create();
        mCurrentDialog.show();
        ViewUtil.goFullScreen(mCurrentDialog.getWindow());
    }

    private Pattern getInsta360OneDevicePattern(String modelLetters) {
        // For example, "XR" gives "ONE [XR] (.*).OSC", which matches names like "ONE X 1234.OSC".
        return Pattern.compile(String.format("ONE [%s] (.*).OSC", modelLetters));
    }

    /**
     * The dialog cannot be cancelled by tapping outside or pressing back. Only its cancel button
     * closes it, which reports error 23 and then calls onUserCancelled().
     */
    public void showScanProgress() {
        dismissCurrentDialog();

        mCurrentDialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.waiting_for_360_camera)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (mConnectionCallback != null) {
                        mConnectionCallback.onError(new TorriTecError(TorriTecErrorCode.CANCELED_BY_USER_ERROR, ""));
                    }
                    dialog.dismiss();

                    onUserCancelled();
                })
                .create();
        mCurrentDialog.show();
        ViewUtil.goFullScreen(mCurrentDialog.getWindow());
    }


    /**
     * Called once the required permissions are granted; subclasses wait for the camera hotspot here.
     */
    public void waitForDevice() {
    }

    public interface ConnectionCallback {
        void onConnected();

        void onDisconnected();

        void onError(TorriTecError error);
    }

    public interface Listener {
        void log(String msg);
    }
}
