package com.torritec.sdk.camera360;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.torritec.sdk.camera360.v2.R;
import com.torritec.sdk.data.error.TorriTecError;
import com.torritec.sdk.data.error.TorriTecErrorCode;

import java.util.List;

public class LegacyWiFiConnectionHelper extends WiFiConnectionHelperBase {

    /**
     * Time between scan requests while auto-connecting. A failed startScan retries after 1s
     * instead.
     */
    private static final long WIFI_SCAN_ATTEMPT_INTERVAL = 30 * 1000;
    /**
     * Overall limit of 120000 ms (2 minutes) for the camera hotspot to appear before the "device
     * not found" dialog is shown.
     */
    protected static final int MAX_WAITING_TIME = 2 * 60 * 1000;

    private Handler mRescanHandler;
    protected Handler mScanTimeoutHandler;

    /**
     * Reacts to completed scans only while not yet connected. Once connected, it only cancels the
     * pending scan timeout.
     */
    private final BroadcastReceiver mWifiScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without EXTRA_RESULTS_UPDATED carries stale results, so no connection
            // attempt is made from it.
            if (!isConnected && intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)) {
                searchForWifi();
            } else if (isConnected) {
                clearScanTimeoutHandler();
            }
        }
    };

    public LegacyWiFiConnectionHelper(Context context) {
        super(context);
    }

    /**
     * Starts the timeout, listens for network state changes and, in auto-connect mode, starts the
     * scan loop. The scan loop fires its first scan at once.
     */
    public void scanWifi() {
        // The timeout is armed before any receiver is registered, so the error dialog still fires
        // if no connection event ever arrives.
        mScanTimeoutHandler = new Handler();
        mScanTimeoutHandler.postDelayed(this::stopWaitingForDeviceAndShowError, MAX_WAITING_TIME);

        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mContext.registerReceiver(mConnectionStateReceiver, stateFilter);

        // In manual mode, only the connection state receiver runs, and the user joins the hotspot
        // by hand.
        if (mAutoConnect) {
            IntentFilter scanFilter = new IntentFilter();
            scanFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            mContext.registerReceiver(mWifiScanReceiver, scanFilter);

            startScanningLoop(0);
        }

        showScanProgress();
    }

    @Override
    public void disconnect() {
        // Stops scanning first so a late scan result cannot start a new connection attempt during
        // teardown.
        stopScanningLoop();
        try {
            mContext.unregisterReceiver(mConnectionStateReceiver);
        } catch (Exception e) {
            // nothing to do...
        }
        dismissCurrentDialog();

        if (isConnected) {
            mWifiManager.disconnect();
            mWifiManager.removeNetwork(mNetId);
            // The earlier network is re-enabled only if one was recorded in connect() and it is
            // not the camera network that was just removed.
            if (mPrevNetId != -1 && mPrevNetId != mNetId) {
                mWifiManager.enableNetwork(mPrevNetId, true);
            }
            mWifiManager.reconnect();
        }
        // Resetting both ids makes a later isCurrentlyConnectedTo360Wifi() rely on the SSID check
        // alone.
        mNetId = -1;
        mPrevNetId = -1;
        isConnected = false;

        if (mConnectionCallback != null) {
            mConnectionCallback.onDisconnected();
        }
    }

    @Override
    public void onUserCancelled() {
        stopScanningLoop();
    }

    /**
     * Returns true only when a connection to a supported SSID was started. A new configuration is
     * added only for Theta SSIDs; other supported SSIDs must already be configured on the device.
     */
    private boolean checkNetworkAndConnectIfMatches(ScanResult result) {
        log("Checking network: SSID = " + result.SSID);
        if (!isASupportedSsid(result.SSID)) {
            return false;
        }

        List<WifiConfiguration> wifiConfigurationList = null;
        // getConfiguredNetworks() can throw without the needed permission, or return null. In
        // either case the network is treated as not matching.
        try {
            wifiConfigurationList = mWifiManager.getConfiguredNetworks();
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        }
        if (wifiConfigurationList == null) {
            return false;
        }
        boolean alreadyConfigured = false;
        for (WifiConfiguration configuration : wifiConfigurationList) {
            // Quotes are stripped on both sides because configured SSIDs are stored wrapped in
            // quotes and scan results are not.
            if (result.SSID.replaceAll("\"", "").equals(configuration.SSID.replaceAll("\"", ""))) {
                mNetId = configuration.networkId;
                log("Already configured: SSID = " + result.SSID);
                alreadyConfigured = true;
                break;
            }
        }
        if (!alreadyConfigured && isAThetaSsid(result.SSID)) {
            WifiConfiguration configuration = new WifiConfiguration();
            // WifiConfiguration expects the SSID and passphrase in double quotes.
            configuration.SSID = "\"" + result.SSID + "\"";
            // The passphrase comes from the digit group of the SSID. For example,
            // "THETAXX12345.OSC" gives "12345".
            configuration.preSharedKey = "\"" + getDefaultThetaWifiPassword(result.SSID) + "\"";
            configuration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            configuration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            mNetId = mWifiManager.addNetwork(configuration);
            log("Added network: SSID = " + result.SSID);
        }

        // mNetId is -1 when nothing matched, or when addNetwork failed and returned -1.
        if (mNetId != -1) {
            log("Attempting to connect to: net id " + mNetId);
            // Disconnecting first and enabling with true makes the camera network the one the
            // device joins on reconnect.
            mWifiManager.disconnect();
            mWifiManager.enableNetwork(mNetId, true);
            return mWifiManager.reconnect();
        }
        return false;
    }

    /**
     * Safe to call repeatedly. It also clears the field, so a later call does nothing.
     */
    private void clearScanTimeoutHandler() {
        log("WiFi scan timeout cleared");
        if (mScanTimeoutHandler != null) {
            mScanTimeoutHandler.removeCallbacksAndMessages(null);
        }
        mScanTimeoutHandler = null;
    }

    private void searchForWifi() {
        boolean connected = false;
        // Stops at the first scan result that starts a connection, so with several cameras in
        // range the one listed first wins.
        for (ScanResult result : mWifiManager.getScanResults()) {
            if (checkNetworkAndConnectIfMatches(result)) {
                connected = true;
                break;
            }
        }
        if (connected) {
            stopScanningLoop();
        } else {
            log("WiFi not found...");
        }
    }

    /**
     * Each run reschedules itself on a fresh Handler, so the loop only ends through
     * stopScanningLoop().
     */
    private void startScanningLoop(long delayInMs) {
        mRescanHandler = new Handler();
        mRescanHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mWifiManager.startScan()) {
                    log("WiFi scan failed, retrying in 1s");
                    startScanningLoop(1000);
                } else {
                    startScanningLoop(WIFI_SCAN_ATTEMPT_INTERVAL);
                }
            }
        }, delayInMs);
    }

    /**
     * unregisterReceiver throws if the receiver is not registered, for example in manual mode or
     * on a second call. The catch makes this method safe to call more than once.
     */
    private void stopScanningLoop() {
        try {
            mContext.unregisterReceiver(mWifiScanReceiver);
        } catch (Exception e) {
            // nothing to do...
        }
        if (mRescanHandler != null) {
            mRescanHandler.removeCallbacksAndMessages(null);
        }
        mRescanHandler = null;
        // Once scanning stops, the timeout is no longer needed.
        clearScanTimeoutHandler();
    }

    @Override
    public void waitForDevice() {
        try {
            // setWifiEnabled may return false or throw when the app is not allowed to toggle
            // Wi-Fi. Both cases show a retry dialog that calls this method again.
            if (!mWifiManager.setWifiEnabled(true)) {
                showErrorDialog(TorriTecErrorCode.WIFI_DISABLED_ERROR, R.string.error_wifi_disabled, R.string.retry, () -> waitForDevice());
                return;
            }
        } catch (Exception e) {
            if (mConnectionCallback != null) {
                mConnectionCallback.onError(new TorriTecError(29, mContext.getString(R.string.error_wifi_disabled), e));
            } else {
                log("Set WIFI enabled ERROR " + e.getMessage());
            }
            showErrorDialog(TorriTecErrorCode.WIFI_DISABLED_ERROR, R.string.error_wifi_disabled, R.string.retry, () -> waitForDevice());
            return;
        }

        scanWifi();
    }

    private void stopWaitingForDeviceAndShowError() {
        log("WiFi scan timeout");
        // The scan loop only exists in auto-connect mode.
        if (mAutoConnect) {
            stopScanningLoop();
        }
        showErrorDialog(TorriTecErrorCode.CAMERA_360_NOT_FOUND_ERROR, R.string.error_device_not_found, R.string.retry, this::waitForDevice);
    }

}
