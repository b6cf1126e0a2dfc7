/*
 * Holds a bitmap with its yaw, pitch and roll as boxed Doubles, so any angle may be null. Every
 * field is final and set once by the constructor, and each getter returns its field as stored.
 */
package com.torritec.sdk.camera360.v2.model;

import android.graphics.Bitmap;

/** An equirectangular 360 photo and the camera's attitude (degrees) when it was taken. */
public class Photo {
    private final Bitmap photo;
    private final Double yaw;
    private final Double pitch;
    private final Double roll;

    public Photo(Bitmap photo, Double yaw, Double pitch, Double roll) {
        this.photo = photo;
        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public Double getYaw() {
        return yaw;
    }

    public Double getPitch() {
        return pitch;
    }

    public Double getRoll() {
        return roll;
    }
}
