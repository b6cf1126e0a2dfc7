/*
 * Holds the integer codes that TorriTecError carries in its code field. They are compile-time
 * constants numbered 0 through 62 with no gaps. They fall into blocks for general faults, argument
 * and native-camera problems, account operations and spin operations.
 */
package com.torritec.sdk.data.error

/**
 * Every code is a unique, fixed Int that callers compare against TorriTecError.code.
 */
object TorriTecErrorCode {
    /**
     * Because these are const vals, each value is inlined into calling code at compile time.
     * Renumbering one therefore reaches other modules only after they are rebuilt.
     */
    const val NO_ERROR = 0
    /**
     * Each constant after NO_ERROR is exactly one above the constant before it.
     */
    const val UNKNOWN_ERROR = 1
    const val CAMERA_ERROR = 2
    const val CAMERA_CONFIGURATION_ERROR = 3
    const val CAMERA_ACCESS_ERROR = 4
    const val CAMERA_RECORDING_ERROR = 5
    const val CAMERA_OPEN_ERROR = 6
    const val PERMISSIONS_ERROR = 7
    const val SAVE_MEDIA_ERROR = 8
    const val CAPTURE_MEDIA_ERROR = 9
    const val RICOH360_ERROR = 10
    const val EMPTY_FILE_ERROR = 11
    const val CURRENT_MEDIA_ERROR = 12
    const val CURRENT_ASSET_ERROR = 13
    const val CURRENT_ASSETS_LIST_ERROR = 14
    const val TEXTURE_ERROR = 15
    const val SDK_ERROR = 16
    const val JSON_SYNTAX_ERROR = 17
    const val MEDIA_RECORDER_ERROR = 18
    const val CAMERA_LOCK_TIMEOUT_ERROR = 19
    const val CAMERA_LOCK_INTERRUPT_ERROR = 20
    const val WIFI_DISABLED_ERROR = 21
    const val THETA_NOT_FOUND_ERROR = 22
    const val CANCELED_BY_USER_ERROR = 23
    const val LOCATION_SERVICES_DISABLED_ERROR = 24
    const val SPIN_IS_INVALID_ERROR = 25
    const val IMAGE_EDITOR_SAVE_PHOTO_ERROR = 26
    const val TEMP_SPIN_ERROR = 27
    const val VIN_NULL = 28
    const val CAMERA360_ERROR = 29
    const val CAMERA_360_NOT_FOUND_ERROR = 30
    const val PROCESSING_PHOTO_ERROR = 31
    const val IO_ERROR = 32
    const val EMPTY_ASSET_GROUP = 33
    const val CAMERA_PAUSE_ERROR = 34
    const val CAMERA_RESUME_ERROR = 35

    /**
     * The blank line only groups names; numbering carries on from 35 straight to 36.
     */
    const val INVALID_ARGUMENTS = 36
    const val NATIVE_CAMERA_UNAVAILABLE = 37

    /**
     * Account codes take ten values in a row, 38 through 47.
     */
    const val ACCOUNT_LOAD = 38
    const val ACCOUNT_LOGIN = 39
    const val ACCOUNT_SAVE = 40
    const val ACCOUNT_REMOVE = 41
    const val ACCOUNT_GET_HOTSPOTS = 42
    const val ACCOUNT_GET_SHOT_LISTS = 43
    const val ACCOUNT_GET_ADDITIONAL_VIDEOS = 44
    const val ACCOUNT_GET_VEHICLES = 45
    const val ACCOUNT_GET_FEATURES = 46
    const val ACCOUNT_GET_WIREFRAMES = 47


    /**
     * Spin codes run from 48 to 62, so the next free value is 63. Reusing a taken number would
     * make two names compare equal.
     */
    const val SPIN_INVALID_VIN = 48
    const val SPIN_VIN_DUPLICATE = 49
    const val SPIN_SAVE = 50
    const val SPIN_NOT_EXISTS = 51
    const val SPIN_REMOVE = 52
    const val SPIN_INVALID_ASSET_PARAMETERS = 53
    const val SPIN_ASSET_NOT_EXISTS = 54
    const val SPIN_GET_UPLOAD_STATUS = 55
    const val SPIN_LOAD = 56
    const val SPIN_ASSET_CREATE = 57
    const val SPIN_ASSET_UPLOAD = 58
    const val SPIN_ASSET_UPLOAD_EMPTY = 59
    const val SPIN_ASSET_UPLOAD_CANCELLED = 60
    const val SPIN_RENAME = 61
    const val SPIN_CREATE = 62
}
