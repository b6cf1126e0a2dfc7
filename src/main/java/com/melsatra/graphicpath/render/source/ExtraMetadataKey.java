/*
 * String constants naming metadata entries, grouped loosely by topic: camera and device, lens
 * offset, gyro, image processing, file and timing data. The class holds no state and no methods,
 * and each field is a compile-time constant, so the value is inlined into any code that reads it,
 * and that code must be rebuilt if a value changes. Most values are snake_case but not all, and
 * several differ in wording from their constant names, so copy the value rather than a form
 * guessed from the name.
 */
package com.melsatra.graphicpath.render.source;

public class ExtraMetadataKey {

    /**
     * Camera and device keys; camera_type and cam_posture use different prefixes, so each value
     * must be copied exactly.
     */
    public static final String kBatteryType = "battery_type";
    public static final String kCameraPosture = "cam_posture";
    public static final String kCameraType = "camera_type";

    /**
     * Each offset version is its own key string, so data written under one version key stays apart
     * from data under another.
     */
    public static final String kOffset = "offset";
    public static final String kOffsetV2 = "offset_v2";

    public static final String kGyro = "gyro";

    public static final String kEuler = "euler";
    /**
     * The value puts euler first and enable last, the reverse of the constant name.
     */
    public static final String kEnableEuler = "euler_enable";
    public static final String kFilter = "filter";
    public static final String kHdrState = "hdr_state";
    public static final String kHdrIdentifier = "hdr_identifier";
    public static final String kPhotoRot = "photo_rot";
    public static final String kLogoType = "logo_type";
    public static final String kThumbnailGyroInfo = "thumbnail_gyro_info";
    public static final String kCreationTime = "creation_time";
    public static final String kTimelapseInterval = "timelapse_interval";
    public static final String kSweepTime = "sweep_time";
    public static final String kSerialNumber = "serial_number";
    public static final String kEvoStatusId = "evo_status_id";
    public static final String kEvoStatusMode = "evo_status_mode";
    public static final String kAudioMode = "audio_mode";
    public static final String kImageTranslate = "image_translate";
    public static final String kDimension = "dimension";
    /**
     * Value sub_media_type drops the file prefix that the constant name carries.
     */
    public static final String kFileSubMediaType = "sub_media_type";
    public static final String kIsSelfie = "is_selfie";
    public static final String kIsRawGyro = "is_raw_gyro";
    /**
     * Value is gyro_type, shorter than the constant name.
     */
    public static final String kGyroDeviceType = "gyro_type";
    public static final String kGyroDelayTime = "gyro_delay_time";
    public static final String kFovType = "fov_type";
    public static final String kGyroFilterType = "gyro_filter_type";
    public static final String kIsDewarp = "is_dewarp";
    public static final String kFwVersion = "fw_version";
    /**
     * Value is the abbreviation befilter.
     */
    public static final String kBeautifyFilter = "befilter";
    public static final String kGps = "gps";
    public static final String kGpsSources = "gps_sources";
    public static final String kExportTime = "export_time";
    /**
     * One of the few camelCase values; its case must be kept exactly.
     */
    public static final String kFocusSensor = "focusSensor";
    public static final String kFirstFrameTimestamp = "first_frame_timestamp";
    public static final String kFirstGpsTimestamp = "first_gps_timestamp";
    public static final String kTotalFrames = "total_frames";
    public static final String kTotalTime = "total_time";
    public static final String kRemovePurple = "rm_purple";
    public static final String kGammaMode = "gamma_mode";
    public static final String kRawCaptureType = "raw_capture_type";
    public static final String kIsFlowstateOnline = "is_flowstate_online";
    public static final String kResolutionSize = "resolution_size";
    /**
     * Original offset keys parallel the offset keys, with an extra 3d variant that has no plain
     * offset counterpart in this class.
     */
    public static final String kOriginalOffset = "original_offset";
    public static final String kOriginalOffset3d = "original_offset_3d";
    public static final String kOffsetConvertStates = "offset_convert_states";
    public static final String kFrameRate = "frame_rate";
    public static final String kFileGroupInfoIndex = "file_group_info_index";
    public static final String kFileGroupInfoIdentify = "file_group_info_identify";
    public static final String kOffsetV3 = "offset_v3";
    public static final String kOriginalOffsetV3 = "original_offset_v3";
    public static final String kOriginalOffsetV2 = "original_offset_v2";
    public static final String kIp = "ip";
    public static final String kAdjustFilters = "adjust_filters";
    public static final String kLutFilter = "lut_filter";
    public static final String kFileType = "file_type";
    public static final String kOrientation = "orientation";
    public static final String kTriggerSource = "trigger_source";
    public static final String kFileSize = "file_size";
    /**
     * Another camelCase value, unlike most keys here.
     */
    public static final String kExpectOutputType = "expectOutputType";
    public static final String kMediaDataRotateAngel = "media_data_rotate_angel";
    public static final String kWindowCropInfo = "window_crop_info";
    public static final String kGyroCalibrateMode = "gyro_calibrate_mode";

}
