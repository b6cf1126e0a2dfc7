/*
 * Converts between Euler angle vectors and quaternions, using the same Y-X-Z rotation order in
 * both directions.
 */
package com.melsatra.arvbmg.util;

import com.melsatra.insbase.joml.Quaternionf;
import com.melsatra.insbase.joml.Vector3f;

public class QuaternionfUtil {

    /**
     * Components go in y, x, z order to match the YXZ sequence, applied to a fresh identity
     * quaternion.
     */
    public static Quaternionf EulerToEuQaut(Vector3f euler){
        return new Quaternionf().rotateYXZ(euler.y, euler.x, euler.z);
    }

    public static Vector3f QuatToEuler(Quaternionf quaternionf){
        return quaternionf.getEulerAnglesYXZ(new Vector3f());
    }

}
