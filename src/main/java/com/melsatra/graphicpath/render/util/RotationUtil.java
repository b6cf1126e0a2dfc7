/*
 * Rotates the axis (0,0,1) by the given orientation, then hands that direction to setLookAtCompat
 * on the same object; both overloads change and return their argument.
 */
package com.melsatra.graphicpath.render.util;

import com.melsatra.insbase.joml.Matrix4f;
import com.melsatra.insbase.joml.Quaternionf;
import com.melsatra.insbase.joml.Vector3f;
import com.melsatra.insbase.joml.Vector4f;

public class RotationUtil {

    public static Quaternionf removeRoll(Quaternionf quaternionf){
        Vector3f vector = new Vector3f(0,0,1);
        vector.rotate(quaternionf);
        quaternionf.setLookAtCompat(vector);
        return quaternionf;
    }

    public static Matrix4f removeRoll(Matrix4f matrix4f){
        // A w of 0 keeps the matrix translation out of the transformed direction.
        Vector4f vector4f = new Vector4f(0,0,1,0);
        vector4f.mul(matrix4f);
        matrix4f.setLookAtCompat(new Vector3f(vector4f.x,vector4f.y,vector4f.z));
        return matrix4f;
    }
}
