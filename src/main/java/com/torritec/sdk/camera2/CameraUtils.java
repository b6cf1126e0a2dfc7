/*
 * Converts between Camera2 white-balance gain vectors and colour temperatures in kelvin, and reads
 * field of view and mode support out of CameraCharacteristics. The two conversions are rough
 * inverses built on the same curve constants. convertTemperatureToRggb turns kelvin into
 * per-channel gains, and convertRggbToTemperature maps gains back into kelvin clamped to
 * 1000–15000. The other helpers each query one characteristic and treat a missing value as
 * unsupported or, for field of view, as -1.
 */
package com.torritec.sdk.camera2;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.RggbChannelVector;
import android.util.SizeF;

public class CameraUtils {
    private final static int max_white_balance_temperature_c = 15000;
    private final static int min_white_balance_temperature_c = 1000;

    public static int convertRggbToTemperature(RggbChannelVector vector) {
        float red = vector.getRed();
        float greenEven = vector.getGreenEven();
        float greenOdd = vector.getGreenOdd();
        float blue = vector.getBlue();

        // The two green gains are averaged, then capped at the larger of red and blue before
        // scaling so every channel lands in 0–255.
        float green = 0.5f * (greenEven + greenOdd);

        float max = Math.max(red, blue);
        // Scales whichever of red or blue is larger to 255. For example, gains red 2, greens 1 and
        // 1, blue 1 give scale 127.5 and channels 255, 127, 127, and the red-heavy branch below
        // averages about 1811 and 3262 into roughly 2536 K.
        float scale = 255.0f / max;

        // Convert RGGB values to RGB
        int _red = (int) (red * scale);
        int _green = (int) ((green > max ? max : green) * scale);
        int _blue = (int) (blue * scale);

        // Compute temperature
        int temp;
        // Equal red and blue is read as 6600 K, the point where convertTemperatureToRggb also
        // makes the red and blue gains equal.
        if (_red == _blue) {
            temp = 6600;
        } else if (_red > _blue) {
            temp = (int) (100 * Math.exp((_green + 161.1195681661) / 99.4708025861));
            // With blue at 0 only the green-based estimate is used; otherwise it is averaged with
            // a blue-based one.
            if (_blue != 0) {
                temp += (int) (100 * (Math.exp((_blue + 305.0447927307) / 138.5177312231) + 10));
                temp /= 2;
            }
        } else {
            // Blue-heavy gains average two power-law estimates from red and green; red or green at
            // 1 or below skips them and reports the upper bound.
            if (_red > 1 && _green > 1) {
                temp = (int) (100 * (Math.pow(_red / 329.698727446, -7.507239275877164) + 60));
                temp += (int) (100 * (Math.pow(_green / 288.1221695283, -13.24242861627803) + 60));
                temp /= 2;
            } else {
                temp = max_white_balance_temperature_c;
            }
        }
        // Equation might result in a temperature out of the bounds
        return Math.min(Math.max(temp, min_white_balance_temperature_c), max_white_balance_temperature_c);
    }

    public static RggbChannelVector convertTemperatureToRggb(int whiteBalanceK) {
        // Integer division happens before the float conversion, so 6550 K becomes 65, not 65.5.
        float temp = whiteBalanceK / 100;
        float red, green, blue;

        if (temp <= 66) {
            red = 255;
        } else {
            red = (float) (329.698727446 * Math.pow(temp - 60, -0.1332047592));
            if (red < 0) {
                red = 0;
            }

            if (red > 255) {
                red = 255;
            }
        }

        if (temp <= 66) {
            green = (float) (99.4708025861 * Math.log(temp) - 161.1195681661);
            if (green < 0) {
                green = 0;
            }

            if (green > 255) {
                green = 255;
            }
        } else {
            green = (float) (288.1221695283 * Math.pow(temp - 60, -0.0755148492));
            if (green < 0) {
                green = 0;
            }

            if (green > 255) {
                green = 255;
            }
        }

        if (temp >= 66) {
            blue = 255;
        } else if (temp <= 19) {
            blue = 0;
        } else {
            blue = (float) (138.5177312231 * Math.log(temp - 10) - 305.0447927307);
            if (blue < 0) {
                blue = 0;
            }

            if (blue > 255) {
                blue = 255;
            }
        }

        // Red and blue are doubled relative to green; at 6600 K all three channels reach 255,
        // giving gains 2, 1, 1, 2.
        return new RggbChannelVector(2f * red / 255, green / 255, green / 255, 2f * blue / 255);
    }

    /**
     * Horizontal field of view in degrees from the sensor width and the last listed focal length.
     * Width 6.4 mm and focal length 4 mm give 2·atan(3.2/4), about 77.3. Returns -1 if either
     * characteristic is missing or no focal length is listed.
     */
    public static double getFov(CameraCharacteristics cameraCharacteristics) {
        double fov;
        float[] focalLength = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        SizeF f = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        if (focalLength != null && focalLength.length > 0 && f != null) {
            fov = 0.5 * f.getWidth();
            float length = focalLength[focalLength.length - 1];
            fov = Math.atan(fov / length) * 2f;
            fov = Math.toDegrees(fov);
        } else {
            fov = -1;
        }
        return fov;
    }

    /**
     * Returns true only if CONTROL_AWB_MODE_AUTO is among the listed modes; a null list counts as
     * no support, as in the two methods below.
     */
    public static boolean hasAutomaticWhiteBalanceMode(CameraCharacteristics cameraCharacteristics) {
        int[] awbAvailableModes = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        if (awbAvailableModes != null) {
            for (int awbAvailableMode : awbAvailableModes) {
                if (awbAvailableMode == CameraCharacteristics.CONTROL_AWB_MODE_AUTO) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasContinuousAutofocusMode(CameraCharacteristics cameraCharacteristics) {
        int[] buffer = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (buffer != null) {
            for (int i : buffer) {
                if (i == CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasVideoStabilizationMode(CameraCharacteristics cameraCharacteristics) {
        int[] buffer = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
        if (buffer != null) {
            for (int i : buffer) {
                if (i == CameraCharacteristics.CONTROL_VIDEO_STABILIZATION_MODE_ON) {
                    return true;
                }
            }
        }
        return false;
    }
}
