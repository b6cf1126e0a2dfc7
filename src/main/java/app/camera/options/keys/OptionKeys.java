/*
 * Static helpers for option handling. One remaps a few driver error codes to other codes. One
 * returns the fixed list of camera property key names that CameraOptionSpec uses as its default.
 * One collects photography option key names by reflection.
 */
package app.camera.options.keys;

import com.melsatra.onecamera.OneDriverInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class OptionKeys
{
    /**
     * Exactly five codes are remapped, for example -500 becomes -14172 and -213 becomes -14175.
     * Every other value, including 0, positive codes and close misses such as -499, is returned
     * unchanged.
     */
    public static int mapErrorCode (int error_code)
    {
        switch (error_code)
        {
            case -214: {
                return -14041;
            }

            case -213: {
                return -14175;
            }

            case -502: {
                return -14169;
            }

            case -501: {
                return -14173;
            }

            case -500: {
                return -14172;
            }

            default: {
                return error_code;
            }
        }
    }

    public static List<String> getCameraPropertyKeys ()
    {
        // Arrays.asList gives a new fixed-size list each call: set works, but add or remove throws
        // UnsupportedOperationException. Each name appears once, and the list includes
        // camera_type, serial_number and media_offset, the three keys of the short BLE list in
        // CameraOptionSpec.
        return Arrays.asList (
                  "video_resolution-width",
                  "video_resolution-height",
                  "video_resolution-fps",
                  "video_bitrate",
                  "photo_size-width",
                  "photo_size-height",
                  "image_flicker",
                  "origin_offset",
                  "battery_status-power_type",
                  "battery_status-battery_level",
                  "battery_status-battery_scale",
                  "battery_status-battery_type",
                  "chargebox_connected_state",
                  "chargingbox_battery_status-battery_type",
                  "chargingbox_battery_status-power_type",
                  "chargingbox_battery_status-battery_level",
                  "chargingbox_battery_status-battery_scale",
                  "local_time",
                  "time_zone_seconds_from_gmt",
                  "mute",
                  "serial_number",
                  "activate_time",
                  "pressoptions-click",
                  "pressoptions-doubleclick",
                  "pressoptions-tripleclick",
                  "pressoptions-longpress",
                  "pressoptions-shutdown_click",
                  "pressoptions-shutdown_double_click",
                  "pressoptions-shutdown_triple_click",
                  "pressoptions-shutdown_long_press",
                  "pressoptions-shutdown_short_press",
                  "storage_state-card_state",
                  "storage_state-card_location",
                  "storage_state-free_space",
                  "storage_state-total_space",
                  "media_offset",
                  "media_offset_v2",
                  "media_offset_v3",
                  "firmwarerevision",
                  "wifi_ssid",
                  "wifi_password",
                  "wifi_channel",
                  "wifi_mode",
                  "wifi_channel_country",
                  "authorization_id",
                  "second_stream_res",
                  "photo_sub_mode",
                  "video_sub_mode",
                  "camera_type",
                  "bt_remote_version",
                  "bt_remote_type",
                  "video_encode_type",
                  "sensor0_serial_vr360",
                  "sensor1_serial_vr360",
                  "sensor_serial_vr180",
                  "is_selfie",
                  "camera_posture",
                  "expect_output",
                  "focus_sensor",
                  "gyro_time_stamp",
                  "sensor_type",
                  "camera_language"
                  );
    }

    public static ArrayList
    getPhotographyOptionKeys ()
    {
        // The raw ArrayList holds only Strings, so callers may cast each element to String.
        ArrayList keys = new ArrayList ();

        // This works like CameraOptionSpec.getMultiVideoOptionKeys, but over
        // OneDriverInfo.PhotographyOptions. Only String-typed fields are read, through get(null),
        // in the unspecified order of getDeclaredFields.
        for (Field field: OneDriverInfo.PhotographyOptions.class .getDeclaredFields ())
        {
            if (field.getType () .equals (String.class)) {
                try {
                    keys.add ((String) field.get (null));
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is skipped after the trace is printed, so the
                    // list can have fewer entries than the class has String fields.
                    e.printStackTrace ();
                }
            }
        }

        return keys;
    }
}
