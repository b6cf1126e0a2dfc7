package com.torritec.sdk.camera360;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.MacAddress;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.torritec.sdk.common.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Uses the scan results, network suggestions and a WifiNetworkSpecifier request to reach a
 * supported device's access point. When that fails, it opens the Wi-Fi settings panel after a
 * short delay.
 */
public class Api29WifiConnectionHelper extends WiFiConnectionHelperBase {

    /**
     * Request code passed to BaseActivity.launchActivity so the panel's result can be matched to
     * this helper.
     */
    public static final int RQ_WIFI_PANEL = 8765;

    /**
     *  Timeout for a request to open a WIFI network in milliseconds.
     */
    private static final int REQUEST_NETWORK_TIMEOUT_MS = 15000;

    /**
     * Delay to show the wifi dialog.
     */
    private static final int WIFI_DIALOG_DELAY = 2000;

    /**
     * The no-argument Handler binds to the constructing thread's Looper. The helper must be built
     * on a Looper thread, and the delayed dialog posts run on that thread.
     */
    private final Handler wifiDialogHandler = new Handler();

    /**
     * Suggestions added by the last waitForDevice call, removed on disconnect.
     */
    private List<WifiNetworkSuggestion> mSuggestions;

    /**
     * Callback of the last network request, unregistered on disconnect.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    /**
     * Entry point used by the synthetic lambda class to show the wifi dialog.
     */
    public static void showWifiDialogOf(Api29WifiConnectionHelper helper) {
        helper.showWifiDialog();
    }


    public Api29WifiConnectionHelper(Context context) {
        super(context);
    }


    /**
     * Adds a list of suggestions to the Android device WIFI manager.
     *
     * @param ssids list of SSIDs to be suggested
     */
    private void addSuggestions(List<String> ssids) {
        // Null or empty input makes no WifiManager calls.
        if (ssids == null || ssids.isEmpty()) {
            return;
        }

        List<WifiNetworkSuggestion> suggestions = getWifi360Suggestions(ssids);

        mWifiManager.addNetworkSuggestions(suggestions);
        mSuggestions = suggestions;
    }

    /**
     * Search for all supported device SSIDs and adds the SSIDs to the suggested networks on the
     * Android device WIFI manager.
     */
    private void addSuggestionsFor360Wifis() {
        ArrayList<String> ssids = new ArrayList<>();

        // Uses whatever the last scan returned, so an empty or stale list simply adds no
        // suggestions.
        List<ScanResult> scanResults = mWifiManager.getScanResults();
        for (ScanResult scanResult : scanResults) {
            if (isAThetaSsid(scanResult.SSID) || isAInsta360OneDeviceSsid(scanResult.SSID)) {
                ssids.add(scanResult.SSID);
            }
        }

        addSuggestions(ssids);
    }


    /**
     * Creates a {@link NetworkRequest} to connect to the provided {@param scanResult} SSID.
     * @param scanResult a {@link ScanResult} to the identified supported device SSID
     */
    private void connectToWifi(ScanResult scanResult) {
        // A malformed BSSID makes MacAddress.fromString throw before any request is made.
        log("connectToWifi() SSID " + scanResult.SSID);

        WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder();

        builder.setSsid(scanResult.SSID);
        builder.setBssid(MacAddress.fromString(scanResult.BSSID));
        // If an SSID matches both checks, the Insta360 passphrase set second replaces the Theta
        // one. A name matching neither is requested as an open network.
        if (isAThetaSsid(scanResult.SSID)) {
            builder.setWpa2Passphrase(getDefaultThetaWifiPassword(scanResult.SSID));
        }
        if (isAInsta360OneDeviceSsid(scanResult.SSID)) {
            builder.setWpa2Passphrase(getDefaultInsta360Password());
        }

        WifiNetworkSpecifier wifiNetworkSpecifier = builder.build();

        // Default requests require NET_CAPABILITY_INTERNET. Removing it lets the system match the
        // device's access point even though it has no internet.
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(wifiNetworkSpecifier)
                .build();

        final ConnectivityManager connectivityManager =
                (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The system keeps the matched network up only while this callback stays registered. That
        // is why onAvailable leaves it registered and only onLost, onUnavailable and disconnect
        // unregister it.
        connectivityManager.requestNetwork(networkRequest, mNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                log("onAvailable() " + network);
            }

            @Override
            public void onLost(@NonNull Network network) {
                super.onLost(network);
                connectivityManager.unregisterNetworkCallback(this);
                log("onLost() " + network);
            }

            @Override
            public void onUnavailable() {
                super.onUnavailable();
                connectivityManager.unregisterNetworkCallback(this);
                log("onUnavailable() " + "displaying wifi dialog");
                // onUnavailable fires after the 15000 ms timeout with no match, so the panel opens
                // about 17 seconds after the request.
                wifiDialogHandler.postDelayed(() -> showWifiDialog(), WIFI_DIALOG_DELAY);
            }
        }, REQUEST_NETWORK_TIMEOUT_MS);

    }

    /**
     * Starts the Wi-Fi settings panel, through the {@link BaseActivity} when the context is one.
     */
    private void showWifiDialog() {
        // Any failure to start the panel is logged, never thrown to the posting Handler.
        try {
            Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
            if (mContext instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) mContext;
                // Skips launching once the activity is finishing, since the result could no longer
                // be delivered.
                if (!activity.isFinishing()) {
                    activity.launchActivity(RQ_WIFI_PANEL, panelIntent);
                }
            } else {
                mContext.startActivity(panelIntent);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }


    /**
     * Creates a list of {@link WifiNetworkSuggestion} from a provided list of device SSIDs.
     * @param ssids list of SSIDs
     * @return list of {@link WifiNetworkSuggestion}
     */
    private List<WifiNetworkSuggestion> getWifi360Suggestions(List<String> ssids) {
        final List<WifiNetworkSuggestion> suggestions = new ArrayList<>();

        for (String ssid : ssids) {
            final WifiNetworkSuggestion.Builder builder = new WifiNetworkSuggestion.Builder();
            builder.setSsid(ssid);
            if (isAThetaSsid(ssid)) {
                builder.setWpa2Passphrase(getDefaultThetaWifiPassword(ssid));
            }
            if (isAInsta360OneDeviceSsid(ssid)) {
                builder.setWpa2Passphrase(getDefaultInsta360Password());
            }

            suggestions.add(builder.build());
        }

        return suggestions;
    }

    /**
     * Searches the available WI-Fi networks for a supported device SSID.
     * If a SSID is found, a connection request will be made using this SSID.
     *
     * @return true is a SSID was found and a connection request made.
     */
    @SuppressWarnings("UnusedReturnValue")
    private boolean searchForAndConnectToWifi() {
        // Only the first supported SSID in scan order is requested. An empty scan returns false.
        for (ScanResult scanResult : mWifiManager.getScanResults()) {
            if (isASupportedSsid(scanResult.SSID)) {
                connectToWifi(scanResult);
                return true;
            }
        }

        return false;
    }

    /**
     * Marks the helper as disconnected and removes receivers.
     */
    @Override
    public void disconnect() {
        // unregisterReceiver throws if the receiver is not registered, for example when
        // waitForDevice never ran or disconnect is called twice.
        try {
            mContext.unregisterReceiver(mConnectionStateReceiver);
        }
        catch (Exception ignored) {
        }

        dismissCurrentDialog();
        isConnected = false;
        if (mConnectionCallback != null) {
            mConnectionCallback.onDisconnected();
        }
        // Cancels pending delayed dialog posts, so the panel cannot open after disconnecting.
        wifiDialogHandler.removeCallbacksAndMessages(null);
        if (mNetworkCallback != null) {
            try {
                ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .unregisterNetworkCallback(mNetworkCallback);
            } catch (Exception ignored) {
            }
            mNetworkCallback = null;
        }
        if (mSuggestions != null) {
            mWifiManager.removeNetworkSuggestions(mSuggestions);
            mSuggestions = null;
        }
    }

    @Override
    public void waitForDevice() {
        log("waitForDevice() autoConnect " + mAutoConnect);

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered on every call, so disconnect must run before calling this again.
        mContext.registerReceiver(mConnectionStateReceiver, filter);

        // Suggestions are added before the Wi-Fi checks, so they are offered even when Wi-Fi is
        // off.
        addSuggestionsFor360Wifis();

        // When already connected to a supported device, nothing is posted.
        if (!mWifiManager.isWifiEnabled()) {
            log("waitForDevice() wifi disabled!");
            wifiDialogHandler.postDelayed(this::showWifiDialog, WIFI_DIALOG_DELAY);
        } else if (!isCurrentlyConnectedTo360Wifi()){
            log("waitForDevice() not connected to 360 wifi!");

            if (mAutoConnect) {
                // When a request was made, the panel appears only through onUnavailable.
                if (!searchForAndConnectToWifi()) {
                    log("showWifiDialog()");
                    wifiDialogHandler.postDelayed(this::showWifiDialog, WIFI_DIALOG_DELAY);
                }
            } else {
                log("showWifiDialog()");

                wifiDialogHandler.postDelayed(this::showWifiDialog, WIFI_DIALOG_DELAY);
            }
        }
    }


}
