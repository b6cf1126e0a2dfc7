/*
 * Answers, for one camera type and one connection type fixed at construction, which property keys,
 * capture mode codes and multi-video option keys apply. Each query switches on the camera type's
 * ordinal. getPropertyKeys falls back to the shared list in OptionKeys, and
 * getMultiVideoOptionKeys reads String constants off OneDriverInfo.MultiVideoOptions by
 * reflection.
 */
package app.camera.options;

import app.camera.options.keys.OptionKeys;
import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.camera.CameraType;
import com.melsatra.onecamera.OneDriverInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CameraOptionSpec
{
    public final CameraType cameraType;
    public final BaseCamera.ConnectType connectType;

    public CameraOptionSpec (CameraType type, BaseCamera.ConnectType via)
    {
        this.cameraType = type;
        this.connectType = via;
    }

    // Camera types below are matched by their enum ordinal.
    public final List<String>
    getPropertyKeys ()
    {
        // Only a BLE link to the camera at ordinal 8 gets the three-key list. Any other type over
        // BLE, or that type over another link, falls through to the full shared list.
        if (connectType == BaseCamera.ConnectType.BLE) {
            switch (this.cameraType.ordinal ()) {
                case 8:
                    return Arrays .asList("camera_type", "serial_number", "media_offset");
            }
        }

        return OptionKeys .getCameraPropertyKeys ();
    }

    public final int[]
    getSupportedModes ()
    {
        // A fresh array is built on every call, so callers may change it. Ordinal 2 gets seven
        // codes and ordinal 10 gets five. Any other type gets an empty array, never null.
        switch (this.cameraType.ordinal ())
        {
            case 2:
            {
                return new int[]

                {
                    1,
                    6,
                    7,
                    2,
                    9,
                    12,
                    17,
                };
            }

            case 10:
            {
                return new int[]

                {
                    1,
                    6,
                    7,
                    9,
                    17,
                };
            }

            default: {
                return new int[0];
            }
        }
    }

    public final List<String>
    getMultiVideoOptionKeys ()
    {
        switch (this.cameraType.ordinal ())
        {
            case 2:
            case 10:
            {
                List<String> keys = new ArrayList<> ();

                // Only String-typed fields are read, through get(null). The key order follows
                // getDeclaredFields, which the JVM does not specify.
                for (Field field: OneDriverInfo.MultiVideoOptions.class .getDeclaredFields ())
                {
                    if (field.getType () .equals (String.class)) {
                        try {
                            keys.add ((String) field.get (null));
                        } catch (IllegalAccessException e) {
                            // A field that cannot be read is left out, and the loop goes on.
                            e.printStackTrace ();
                        }
                    }
                }

                return keys;
            }

            default: {
                // Collections.emptyList is immutable, so adding to the result for other types
                // throws UnsupportedOperationException.
                return Collections.emptyList();
            }
        }
    }

    public final boolean
    isExtendedModel ()
    {
        // Matching is by enum identity, and the list is rebuilt on every call.
        return Arrays .asList (
            CameraType.AKIKO,
            CameraType.DRONE,
            CameraType.ONERS,
            CameraType.ONEX2,
            CameraType.X3,
            CameraType.GO2)
            .contains (this.cameraType);
    }
}
