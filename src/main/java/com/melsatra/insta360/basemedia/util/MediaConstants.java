/*
 * Holds shared constants: preference keys for debug switches, and integer error codes returned by
 * playback, export, thumbnail, permission, transcode, model download and template code. OK is 0
 * and every failure is negative, grouped by range. The player uses -10000 onward; export, shadow
 * export, thumbnails and stop motion use the -13000s and -31000s; transcode uses the -15000s;
 * permits the -20000s; works the -23000s; pureshot and templates the -35000s. Codes are compared
 * as plain ints, so each value must stay unique. Several groups are declared out of numeric order,
 * so scan the whole class before taking a number.
 */
package com.melsatra.insta360.basemedia.util;

public class MediaConstants {

    /**
     * Keys for shared preferences that hold debug switches forcing copy mode, TextureView, color
     * adjust, image fusion and dynamic stitch. Changing a key string leaves values saved under the
     * old key unread.
     */
    public static class SharePreferenceKey {

        public static final String DEBUG_PARAMS_FORCE_ENABLED_COPY_MODE     = "debug_params_force_enabled_copy_mode";
        public static final String DEBUG_PARAMS_FORCE_ENABLED_TEXTURE_VIEW  = "debug_params_force_enabled_texture_view";
        public static final String DEBUG_PARAMS_FORCE_ENABLED_COLOR_ADJUST  = "debug_params_force_enabled_color_adjust";
        public static final String DEBUG_PARAMS_FORCE_ENABLED_IMAGE_FUSION  = "debug_params_force_enabled_image_fusion";
        public static final String DEBUG_PARAMS_FORCE_ENABLED_DYNAMIC_STITCH  = "debug_params_force_enabled_dynamic_stitch";
    }

    public static class ErrorCode {
        /**
         * A general failure value that lies outside every grouped range below.
         */
        public static final int ERROR = -9999;

        public static final int OK = 0;

        /**
         * 播放器错误码
         */

        // 玩法层专用初始化错误
        // 拼接数据错误
        public static final int PLAYER_LOAD_STABILIZER_FAIL = -10000;
        /**
         * Has an export counterpart at -31012, so the same condition reports distinct codes for
         * playback and export.
         */
        public static final int PLAYER_TERMINATED_BY_WORK_REFERENCE_RELEASABLE = -10001;

        // smartTrack 初始化失败
        public static final int PLAYER_SMART_TRACK_INIT_FAILED = -10002;

        /**
         * Returned by GPUUtil.detectGPUSupport when frame width or height exceeds the GPU limit.
         * EXPORT_GPU_TEXTURE_NOT_SUPPORT is the export-side code for a texture size limit.
         */
        public static final int RENDER_GPU_TEXTURE_SIZE_NOT_SUPPORT = -10003;

        public static final int PLAYER_INIT_FLASH_FAIL = -10004;

        /**
         * Returned by GPUUtil.detectGPUSupport when the environment query answers 0; that check
         * runs before the size check.
         */
        public static final int RENDER_ENV_INVALID = -10005;

        public static final int RECORD_CALLBACK_STATE_POINT_PROVIDER_NULL = -10006;

        public static final int PLAYER_SCREEN_CAPTURE_FAIL_FOR_MODEL_UPDATING = -10007;

        public static final int PLAYER_LOAD_CANCEL = -10008;

        /**
         * 播放器做播放前置判断使用的错误码
         * 承接篇播放器错误码
         */
        // params 为null
        public static final int PLAYER_FAIL_PROJECT_PARAMS_NULL = -10009;

        /**
         * The pre-play check codes continue the player sequence directly after -10008, so the
         * player block stays contiguous from -10000 to -10011.
         */
        public static final int PLAYER_FAIL_PLAY_PARAMS_NULL = -10010;

        public static final int PLAYER_FAIL_LIFE_CYCLE_NULL = -10011;

        /** 导出专用错误码 */
        // OpenGL 纹理大小局限错误
        public static final int EXPORT_GPU_TEXTURE_NOT_SUPPORT = -13020;

        /**
         * Lies in the -31000 block even though it is declared among the -13000 export codes.
         */
        public static final int EXPORT_TERMINATED_BY_WORK_REFERENCE_RELEASABLE = -31012;

        // 导出已经取消
        public static final int EXPORT_CANCEL = -13017;
        // 导出已经超出最大时间，认为失败
        public static final int EXPORT_TIMEOUT = -13016;
        public static final int EXPORT_OPEN_HARDWARE_ENCODE_FAIL = -13021;

        public static final int SHADOW_EXPORT_INIT_SHADOW_CLONE_FAIL = -13018;
        public static final int SHADOW_EXPORT_PREPRARE_FRAME_EXPORTER_FAIL = -13023;
        public static final int SHADOW_EXPORT_INPUT_TARGET_FAIL = -13024;
        // 导出影子素材准备出错，请稍后重试
        public static final int SHADOW_EXPORT_PREPARE_EXPORT_INFO_FAIL = -13019;
        // stop motion select：key为空
        public static final int STOP_MOTION_SELECT_KEY_NULL = -13028;
        // 生成缩略图：影子素材的stabilizer更新有错误
        public static final int EXPORT_THUMBNAIL_ERROR_STABILIZER_UPDATE = -13035;

        // drop pose的出错情况：传入的clip为null
        public static final int STOP_MOTION_SELECT_POSE_CLIP_NULL = -13025;

        // image denoise：安卓版图片压缩失败
        public static final int IMAGE_DENOISE_BITMAP_COMPRESS_FAIL = -13030;

        // 导出失败：帧导出工具准备失败
        public static final int EXPORT_ERROR_FRAME_EXPORTER_PREPARE_FAILED    = -13031;
        public static final int EXPORT_DUAL_STREAM_FRAME_FORMAT_DIFFERENT     = -13034;
        /**
         * Width, height, fps and bitrate each have their own zero-value code, -13036 to -13039, so
         * a caller can tell which export setting was zero.
         */
        public static final int EXPORT_VIDEO_WIDTH_0                          = -13038;
        public static final int EXPORT_VIDEO_HEIGHT_0                         = -13039;

        public static final int IMAGE_DENOISE_BITMAP_DECODE_FAIL              = -13032;
        public static final int EXPORT_REVERSE_PARSE_VIDEO_FAIL               = -13033;

        public static final int EXPORT_VIDEO_FPS_0                            = -13036;
        public static final int EXPORT_VIDEO_BITRATE_0                        = -13037;

        /**
         * stop motion select 相关错误
         */
        public static final int STOP_MOTION_SELECT_CLIP_NOT_MATCH          = -13026; // 可能是子片段不在子素材里面
        public static final int STOP_MOTION_SELECT_LOAD_STABILIZER_FAIL    = -13027; // 导入 stabilizer 之前的检测不通过
        /**
         * Belongs to the -31000 block although it sits next to the stop motion codes.
         */
        public static final int EXPORT_RENAME_FAIL                                = -31002;

        /**
         * 缩略图生成错误码
         */
        public static final int GENERATE_THUMBNAIL_LOAD_EXTRA_THUMBNAIL_STITCH_DUAL_STREAM_EXCEPTION = -31004;
        public static final int GENERATE_THUMBNAIL_LOAD_EXTRA_THUMBNAIL_SAVE_EXCEPTION = -31005;
        public static final int GENERATE_THUMBNAIL_LOAD_EXTRA_THUMBNAIL_CANCEL = -31006;

        public static final int EXPORT_SAVE_VIDEO_FRAME_ERROR                 = -31001;
        public static final int GENERATE_THUMBNAIL_LOAD_EXTRA_THUMBNAIL_WORK_INVALID = -31003;
        public static final int GENERATE_THUMBNAIL_LOAD_EXTRA_THUMBNAIL_WORK_NO_EXTRA_THUMB = -31007;
        public static final int GENERATE_THUMBNAIL_LOAD_EXTRA_THUMBNAIL_WORK_NO_OFFSET = -31008;
        public static final int GENERATE_THUMBNAIL_LOAD_EXTRA_THUMBNAIL_WORK_WIDTH_HEIGHT_ZERO = -31009;

        public static final int EXPORT_LOAD_STABILIZER_FAIL                   = -31011;
        public static final int EXPORT_LOAD_EXTRA_INFO_CANCEL                 = -31010;
        public static final int GENERATE_THUMBNAIL_SUB_THUMBNAIL_CENTER_CROP_FAILED = -31013;
        public static final int GENERATE_THUMBNAIL_STITCHED_THUMBNAIL_SAVE_FAILED = -31014;
        public static final int LOAD_WORK_THUMBNAIL_FAILED                    = -31015;
        public static final int EXPORT_POST_EXECUTE_FAILED                    = -31016;
        /**
         * The -31000 block runs from -31000 to -31016 and mixes export and thumbnail failures in
         * no numeric order; this code takes the first value, -31000.
         */
        public static final int EXPORT_ALREADY_EXPORTING                      = -31000;


        /**
         * 权限错误码
         */
        public static final int PERMIT_REGISTER_FAIL_THREAD_INTERRUPT = -20000;
        public static final int PERMIT_REGISTER_FAIL_WAIT_TIME_OUT    = -20001;
        public static final int PERMIT_REGISTER_CANCEL                = -20002;


        /**
         * work错误码
         */
        public static final int WORK_GPS_LOAD_FAIL       = -23000;
        public static final int WORK_THUMBNAIL_LOAD_FAIL = -23001;
        
        /**
         * transcode error code
         */
        public static final int TRANSCODE_ERROR_REMUX_PANO_INFO_FAILED = -15063;
        /**
         * The unknown transcode code is -15062, one below the remux codes declared around it.
         */
        public static final int  TRANSCODE_ERROR_UNKNOWN                  = -15062;
        public static final int TRANSCODE_ERROR_REMUX_PANO_INFO_RENAME_FAILED = -15064;
        public static final int TRANSCODE_ERROR_ORIGINAL_EXPORT_LENGTH_NOT_ONE = -15065;
        
        //DOWNLOAD MODEL
        public static final int PURESHOT_ERROR_WORK_NOT_SUPPORT                 = -35100;
        public static final int PURESHOT_ERROR_INVALID_DNG_PATH                 = -35101;
        public static final int PURESHOT_ERROR_DOWNLOAD_FAIL                    = -35102;
        public static final int PURESHOT_ERROR_LUT_FILE_NOT_EXIST               = -35103;
        public static final int PURESHOT_ERROR_MODEL_FILE_NOT_EXIST             = -35104;
        /**
         * TEMPLATE ERROR CODE
         */
        public static final int TEMPLATE_ERROR_DOWNLOAD_FAIL                    = -35002;
        public static final int TEMPLATE_ERROR_MERGE_SUB_OFFSET                 = -35006;
        public static final int TEMPLATE_ERROR_INVALID_FILE_TYPE                = -35000;
        public static final int TEMPLATE_ERROR_INVALID_OFFSET                   = -35001;
        public static final int TEMPLATE_ERROR_PARSE_FAIL                       = -35003;
        public static final int TEMPLATE_ERROR_INIT_FAIL                        = -35004;
        public static final int TEMPLATE_ERROR_BLENDER_FAIL                     = -35005;
    }
}
