package com.torritec.sdk.camera360;

import androidx.fragment.app.FragmentManager;

/**
 * Common interface for different ways of handling connection to the 360 camera wi-fi hotspot.
 */
public interface WiFiConnectionHelper {

    /**
     * Connect to the 360 camera hotspot.
     *
     * @param autoConnect if true, automatically connects to the 360 camera, if the wi-fi hotspot is visible.
     *                    Otherwise, waits for the user to connect manually.
     * @param callback A callback will be invoked on connection change.
     * @param fragmentManager fragment manager
     */
    void connect(boolean autoConnect, WiFiConnectionHelperBase.ConnectionCallback callback, FragmentManager fragmentManager);

    /**
     * Disconnects from the 360 camera hotspot.
     */
    void disconnect();

    /**
     * The currently set {@link WiFiConnectionHelperBase.Listener}.
     *
     * @return listener
     */
    WiFiConnectionHelperBase.Listener getListener();

    /**
     * Returns if the device is currently connected to a supported 360 camera wi-fi hotspot.
     *
     * @return whether this device is currently connected to a supported camera hotspot.
     */
    boolean isConnected();

    /**
     * Returns whether this device is currently connected to a supported camera Insta360 wi-fi hotspot.
     *
     * @return whether we're currently connected to a supported camera hotspot.
     */
    boolean isConnectedToAInsta360Wifi();

    /**
     * Returns whether this device is currently connected to a supported camera Insta360 One R wi-fi hotspot.
     *
     * @return whether we're currently connected to a supported camera hotspot.
     */
    boolean isConnectedToAOneRWifi();

    /**
     * Returns whether this device is currently connected to a supported camera Insta360 One X wi-fi hotspot.
     *
     * @return whether we're currently connected to a supported camera hotspot.
     */
    boolean isConnectedToAOneXWifi();

    /**
     * Returns whether this device is currently connected to a supported camera Theta wi-fi hotspot.
     *
     * @return whether this device is currently connected to a supported camera Theta wi-fi hotspot.
     */
    boolean isConnectedToAThetaWifi();

    /***
     * Returns whether this device is currently connected to a supported 360 camera wi-fi hotspot.
     * @return whether this device is currently connected to a supported 360 camera wi-fi hotspot.
     */
    boolean isCurrentlyConnectedTo360Wifi();

    /**
     * Returns whether we're currently showing some kind of dialog (like a connecting dialog or an error dialog).
     * @return whether we're currently showing some kind of dialog
     */
    boolean isShowingDialog();

    /**
     * Sets the receiver of log messages. While this is null, log() does nothing.
     */
    void setListener(WiFiConnectionHelperBase.Listener listener);
}
