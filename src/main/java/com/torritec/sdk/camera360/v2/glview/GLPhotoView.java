package com.torritec.sdk.camera360.v2.glview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torritec.sdk.camera360.v2.model.Photo;
import com.torritec.sdk.camera360.v2.model.RotateInertia;

/**
 * A plain stand-in, written for this build, for the OpenGL sphere renderer of 360 photos: it
 * shows the equirectangular photo flat, fitted to the view, and keeps the inertia setting.
 */
public class GLPhotoView extends AppCompatImageView {

    private RotateInertia mRotateInertia = RotateInertia.INERTIA_50;
    private Photo texture;

    public GLPhotoView(Context context) {
        this(context, null);
    }

    public GLPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setTexture(Photo photo) {
        texture = photo;
        setImageBitmap(photo == null ? null : photo.getPhoto());
    }

    public Photo getTexture() {
        return texture;
    }

    public void setmRotateInertia(RotateInertia rotateInertia) {
        mRotateInertia = rotateInertia;
    }

    public RotateInertia getmRotateInertia() {
        return mRotateInertia;
    }
}
