/*
 * Defines the actions that camera-settings states consume; in the state code shown, only
 * StartManualModeAction changes state, through its enabled flag.
 */
package com.torritec.sdk.camera.settings.camera.state

import com.torritec.sdk.common.mvi.IAction

sealed class CameraSettingsAction : IAction {
    data class StartManualModeAction(val enabled: Boolean) : CameraSettingsAction()
    /**
     * Each input action carries just a valid flag for one field; consuming it, or
     * StartSavingAction, leaves the manual-mode state as it was.
     */
    data class StartTempInputAction(val valid: Boolean) : CameraSettingsAction()
    data class StartIsoInputAction(val valid: Boolean) : CameraSettingsAction()
    data class StartShutterSpeedInputAction(val valid: Boolean) : CameraSettingsAction()
    data class StartExpCompInputAction(val valid: Boolean) : CameraSettingsAction()
    data class StartSavingAction(val saveButtonEnabled: Boolean) : CameraSettingsAction()
}
