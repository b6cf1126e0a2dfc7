/*
 * Turns SDK outcomes into user-facing string resource ids and shows them as long toasts. A
 * SdkResult goes through showMessage(context, sdkResult) to getMessageResIdForSdkResult. That
 * method first checks for the server maintenance case and otherwise maps the result's SdkError
 * through getMessageResIdForSdkError. The resolved string then goes to showMessage(context,
 * message), which builds the toast. Thrown errors are mapped separately by
 * getMessageResIdForThrowable, and the object keeps no mutable state.
 */
package com.torritec.sdk.common

import android.content.Context
import android.widget.Toast

import com.torritec.sdk.common.util.ViewUtil
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.SdkError
import com.torritec.sdk.data.SdkResult
import com.torritec.sdk.data.error.TorriTecError

/**
 * A helper object that centralizes the mapping of TorriTec SDK status and errors to their respective string resources.
 */
object MessageHelper {

    /**
     * Only Asset.EXTERIOR_INDEX_GROUP selects exterior_doors_closed; every other value, including
     * null, selects exterior_doors_open.
     */
    @JvmStatic
    fun getTitleResIdForIndexGroup(groupIndex: Int?): Int {
        return when (groupIndex) {
            Asset.EXTERIOR_INDEX_GROUP -> R.string.exterior_doors_closed
            else -> R.string.exterior_doors_open
        }
    }

    /**
     * Maps a numeric TorriTecError code to the same strings getMessageResIdForSdkError uses, so the
     * two tables must be edited together. Unknown codes and any other Throwable fall back to the
     * general error.
     */
    fun getMessageResIdForThrowable(e: Throwable): Int {
        // The branches here are not in the same order as in getMessageResIdForSdkError, so when
        // editing the two tables together, match entries by string resource rather than by
        // position.
        return if (e is TorriTecError) when (e.code) {
            0 -> R.string.no_error
            41 -> R.string.error_removing_account
            39 -> R.string.error_login_failed
            40 -> R.string.error_saving_account
            38 -> R.string.error_loading_account
            42 -> R.string.error_getting_hotspots
            45 -> R.string.error_getting_vehicles
            46 -> R.string.error_getting_features
            48 -> R.string.error_invalid_vin
            49 -> R.string.error_duplicate_spin
            50 -> R.string.error_saving_spin
            51 -> R.string.error_spin_does_not_exist
            52 -> R.string.error_removing_spin
            53 -> R.string.error_invalid_asset_parameters
            54 -> R.string.error_asset_does_not_exist
            55 -> R.string.error_getting_upload_status
            56 -> R.string.error_loading_spin
            57 -> R.string.error_creating_spin_asset
            58 -> R.string.error_uploading_asset
            59 -> R.string.error_empty_spin_upload_attempt
            60 -> R.string.error_upload_cancelled
            61 -> R.string.error_renaming_spin
            62 -> R.string.error_creating_spin
            else -> R.string.error_general
        } else R.string.error_general
    }

    /**
     * A null argument matches no branch and falls to error_general, as does any SdkError value not
     * listed. getMessageResIdForSdkResult passes null here when the result itself is null.
     */
    private fun getMessageResIdForSdkError(e: SdkError?): Int {

        return when (e) {
            SdkError.NO_ERROR -> R.string.no_error
            SdkError.ACCOUNT_REMOVE -> R.string.error_removing_account
            SdkError.ACCOUNT_LOGIN -> R.string.error_login_failed
            SdkError.ACCOUNT_SAVE -> R.string.error_saving_account
            SdkError.ACCOUNT_LOAD -> R.string.error_loading_account
            SdkError.ACCOUNT_GET_HOTSPOTS -> R.string.error_getting_hotspots
            SdkError.ACCOUNT_GET_VEHICLES -> R.string.error_getting_vehicles
            SdkError.ACCOUNT_GET_FEATURES -> R.string.error_getting_features
            SdkError.SPIN_INVALID_VIN -> R.string.error_invalid_vin
            SdkError.SPIN_VIN_DUPLICATE -> R.string.error_duplicate_spin
            SdkError.SPIN_SAVE -> R.string.error_saving_spin
            SdkError.SPIN_NOT_EXISTS -> R.string.error_spin_does_not_exist
            SdkError.SPIN_REMOVE -> R.string.error_removing_spin
            SdkError.SPIN_INVALID_ASSET_PARAMETERS -> R.string.error_invalid_asset_parameters
            SdkError.SPIN_ASSET_NOT_EXISTS -> R.string.error_asset_does_not_exist
            SdkError.SPIN_GET_UPLOAD_STATUS -> R.string.error_getting_upload_status
            SdkError.SPIN_LOAD -> R.string.error_loading_spin
            SdkError.SPIN_ASSET_CREATE -> R.string.error_creating_spin_asset
            SdkError.SPIN_ASSET_UPLOAD -> R.string.error_uploading_asset
            SdkError.SPIN_ASSET_UPLOAD_EMPTY -> R.string.error_empty_spin_upload_attempt
            SdkError.SPIN_ASSET_UPLOAD_CANCELLED -> R.string.error_upload_cancelled
            SdkError.SPIN_RENAME -> R.string.error_renaming_spin
            SdkError.SPIN_CREATE -> R.string.error_creating_spin
            else -> R.string.error_general
        }
    }

    /**
     * Maintenance is recognized only when both conditions hold: status code 503 and a message
     * containing this exact, case-sensitive text. For example, 503 with "Error: Server down due to
     * maintenance" matches, while 503 with any other message, or 500 with this text, is mapped
     * through the SdkError table instead.
     */
    private const val SUITE_MAINTENANCE_MESSAGE = "Server down due to maintenance"
    private const val SERVICE_UNAVAILABLE_HTTP_CODE = 503

    private fun isSuiteMaintenanceMessage(message: String?): Boolean {
        // A null message counts as no match rather than throwing.
        return (message?.contains(SUITE_MAINTENANCE_MESSAGE) ?: false)
    }

    private fun isSuiteMaintenanceSdkResult(sdkResult: SdkResult?): Boolean {
        return sdkResult != null && sdkResult.statusCode == SERVICE_UNAVAILABLE_HTTP_CODE && isSuiteMaintenanceMessage(sdkResult.message)
    }

    fun getMessageResIdForSdkResult(sdkResult: SdkResult?): Int {
        // The maintenance check runs first, so it wins over whatever SdkError the result carries.
        return if (isSuiteMaintenanceSdkResult(sdkResult)) {
            R.string.server_maintenance
        } else {
            getMessageResIdForSdkError(sdkResult?.error)
        }
    }

    @JvmStatic
    fun showMessage(context: Context?, sdkResult: SdkResult?) {
        // With a null context the string lookup is skipped and null is passed on, so the overload
        // below shows nothing.
        showMessage(context, context?.getString(getMessageResIdForSdkResult(sdkResult)))
    }

    @JvmStatic
    fun showMessage(context: Context?, message: String?) {

        if (context != null) {
            // Null or blank messages are replaced by error_general, resolved from the original
            // context, while the toast itself is created with the context returned by
            // ViewUtil.getThemeWrapper.
            Toast.makeText(
                ViewUtil.getThemeWrapper(context),
                if (message.isNullOrBlank()) context.getString(R.string.error_general) else message,
                Toast.LENGTH_LONG
            )
                .show()
        }
    }
}
