/*
 * Callbacks through which an upgrade reports progress, then failure, cancellation or success.
 */
package com.melsatra.sdkcamera.upgrade;

public interface FwUpgradeListener {

    void onUpgradeProgress(double progress);

    void onUpgradeFail(int errorCode, String message);

    void onUpgradeCancel();

    void onUpgradeSuccess();

}
