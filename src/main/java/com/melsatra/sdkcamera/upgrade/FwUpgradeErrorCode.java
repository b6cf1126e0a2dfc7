/*
 * Integer failure codes handed to FwUpgradeListener.onUpgradeFail; the -100x codes come from
 * FwUpgradeManager's checks before a task starts.
 */
package com.melsatra.sdkcamera.upgrade;

/**
 * 固件升级错误码
 */
public class FwUpgradeErrorCode {

    public static final int UPGRADING = -1000;
    public static final int CAMERA_NOT_CONNECTED = -1001;
    public static final int CAMERA_BATTERY_LOW = -1002;

    public static final int OTHER_HTTP_ERROR = -14004;
    public static final int IO_EXCEPTION = -14005;
    public static final int UPGRADE_CANCEL = -14046;

}
